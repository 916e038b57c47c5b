/*
 * ArrayAdapter that fills each row's title and message from a Notice, reached through two lookups
 * by the same position.
 */
package com.quanovex.glcear.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quanovex.glcear.R
import com.quanovex.glcear.model.NotiResponce

/** Row i shows notice i of the list that entry i carries. */
class NotificationAdapter(context: Context, private val resource: Int, items: ArrayList<NotiResponce>) :
    ArrayAdapter<NotiResponce>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        // Position 2 needs a non-null third NotiResponce whose list holds at least three notices;
        // otherwise the !! or the index throws.
        val notice = getItem(position)!!.getNotificationlists()!![position]
        row.findViewById<TextView>(R.id.tv_title).text = notice.title
        row.findViewById<TextView>(R.id.tv_message).text = notice.message
        return row
    }
}
