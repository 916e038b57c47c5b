/*
 * Screens for the drawer: NamedFragment builds, in code, a centered 24sp TextView showing its
 * name. Each subclass fixes that name, which gives it the no-argument constructor the framework
 * uses to recreate fragments.
 */
package com.quanovex.glcear.frag

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

/** The drawer's screens, each showing its own name. */
open class NamedFragment(private val name: String) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        TextView(inflater.context).apply {
            text = name
            textSize = 24f
            gravity = Gravity.CENTER
        }
}

class GlacierFrag : NamedFragment("Task")

class WalletFragment : NamedFragment("Wallet")

class FragmentHistory : NamedFragment("History")

class GroupFragment : NamedFragment("Group")
