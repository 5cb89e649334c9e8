/*
 * A generic one-line list adapter: it keeps the list it is given, calls label to get each row's
 * text and calls onClick with that row's item when the row is tapped.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A show-all list of the hub: one row per item with its [label]; a tap goes to [onClick]. */
class ShowAllListAdapter<T>(
    private val items: List<T>,
    private val label: (T) -> String?,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<ShowAllListAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        /**
         * A null label shows as empty text.
         */
        holder.text.text = label(item).orEmpty()
        /**
         * The listener is reset on each bind, so a recycled row reports its current item and not
         * an earlier one.
         */
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
