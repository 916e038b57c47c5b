/*
 * RecyclerView adapter that binds, for each position, the icon resource and the title at that
 * index of two parallel arrays.
 */
package com.quanovex.glcear.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quanovex.glcear.R

/** The drawer grid: one item per title, with its icon. */
class DrawerAdapter(private val drawableIds: IntArray, private val titles: Array<String>) :
    RecyclerView.Adapter<DrawerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_drawer, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * Views are looked up on each bind because Holder keeps no references. drawableIds needs
         * at least as many entries as titles, or this throws.
         */
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(drawableIds[position])
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = titles[position]
    }

    override fun getItemCount() = titles.size
}
