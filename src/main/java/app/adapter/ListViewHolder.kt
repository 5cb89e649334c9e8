/*
 * Holds a ListViewItemRowBinding whose root becomes this holder's itemView.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ListViewItemRowBinding

class ListViewHolder(val binding: ListViewItemRowBinding) : RecyclerView.ViewHolder(binding.root)
