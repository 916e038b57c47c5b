/*
 * Builds confirm dialogs on the framework AlertDialog. Setters store texts, colors, listeners and
 * options, and show() turns them into buttons, applies the slide animation and colors the buttons
 * once they exist. AlertPopup subclasses the same dialog with other setter names and a colored
 * title band. Button settings take effect only if they are set before show().
 */
package com.quanovex.glcear.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.widget.TextView
import com.quanovex.glcear.R

interface DialogClickListener {
    fun onClick()
}

enum class DialogSide { SIDE }

enum class DialogVisibility { Visible }

object DialogBox {
    /** A confirm dialog on the framework's AlertDialog; a button runs its listener and closes it. */
    open class ConfirmDialog(activity: Activity) {
        /**
         * Protected so AlertPopup can restyle it. Padding and drawable padding are in pixels; text
         * size is in sp.
         */
        protected val title = TextView(activity).apply {
            setPadding(48, 32, 48, 16)
            textSize = 20f
            compoundDrawablePadding = 24
        }
        /**
         * Message and cancelable go straight to this builder, while button texts and listeners
         * wait in fields until show().
         */
        private val builder = AlertDialog.Builder(activity).setCustomTitle(title)
        private var positiveText = ""
        private var negativeText = ""
        private var positiveColor = Color.BLACK
        private var negativeColor = Color.BLACK
        private var positiveListener: DialogClickListener? = null
        private var negativeListener: DialogClickListener? = null
        private var side: DialogSide? = null

        fun setTitle(text: String) { title.text = text }
        fun setTitleColor(color: Int) = title.setTextColor(color)
        fun setMessage(text: String) { builder.setMessage(text) }
        fun setPositiveText(text: String) { positiveText = text }
        fun setNegativeText(text: String) { negativeText = text }
        fun setPositiveColor(color: Int) { positiveColor = color }
        fun setNegativeColor(color: Int) { negativeColor = color }
        fun setPositiveListener(listener: DialogClickListener) { positiveListener = listener }
        fun setNegativeListener(listener: DialogClickListener) { negativeListener = listener }
        fun setSide(side: DialogSide) { this.side = side }
        fun setCancelable(cancelable: Boolean) { builder.setCancelable(cancelable) }
        fun setIcon(drawable: Int, visibility: DialogVisibility) {
            if (visibility == DialogVisibility.Visible) {
                title.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            }
        }

        fun show() {
            // Each button runs its listener if one is set, and the AlertDialog closes itself after
            // the click.
            val dialog = builder
                .setPositiveButton(positiveText) { _, _ -> positiveListener?.onClick() }
                .setNegativeButton(negativeText) { _, _ -> negativeListener?.onClick() }
                .create()
            if (side == DialogSide.SIDE) {
                // With SIDE the window uses the SlideSide style's animations; a null side keeps
                // the default ones.
                dialog.window!!.setWindowAnimations(R.style.SlideSide)
            }
            dialog.show()
            // Colors are set after show() because getButton has the buttons only once the dialog
            // is shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor)
        }
    }
}

object AlertPopup {
    /** DialogBox's confirm dialog under the names DrawerActivity calls. */
    class ConfirmDialog(activity: Activity) : DialogBox.ConfirmDialog(activity) {
        /**
         * This also forces white title text, which a later setTitleColor call replaces.
         */
        fun setBackgroundColor(color: Int) {
            title.setBackgroundColor(color)
            title.setTextColor(Color.WHITE)
        }
        fun setOkText(text: String) = setPositiveText(text)
        fun setOkColor(color: Int) = setPositiveColor(color)
        fun setCancelText(text: String) = setNegativeText(text)
        fun setCancelColor(color: Int) = setNegativeColor(color)
        /**
         * The dismiss listener belongs to the negative button only, so closing the dialog with
         * Back or an outside touch runs neither listener.
         */
        fun setConfirmListener(listener: DialogClickListener) = setPositiveListener(listener)
        fun setDismissListener(listener: DialogClickListener) = setNegativeListener(listener)
    }
}
