/*
 * Holds a NavigationDrawerFooterAppVersionBinding and passes its root to RecyclerView.ViewHolder
 * as itemView.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.NavigationDrawerFooterAppVersionBinding

class ItemViewHolder(val binding: NavigationDrawerFooterAppVersionBinding) : RecyclerView.ViewHolder(binding.root)
