package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import feedfiles.FileItem2

/** Rows of the attached-files screen: one title per attached file. */
class AttachedFilesAdapter(files: List<Any?>) : RecyclerView.Adapter<AttachedFilesAdapter.Holder>() {

    private val items = ArrayList(files)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.attachedFileTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.sf_attached_file_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = (items[position] as FileItem2?)?.title
    }

    override fun getItemCount(): Int = items.size

    fun itemCount(): Int = items.size

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /** The rows from [position] on ([count] of them) are drawn again. */
    fun notifyChanged(position: Int, count: Int) {
        notifyItemRangeChanged(position, count)
    }
}
