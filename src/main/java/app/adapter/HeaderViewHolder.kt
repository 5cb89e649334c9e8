/*
 * Holds a NavigationDrawerFooterBinding and passes its root up as itemView.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.NavigationDrawerFooterBinding

class HeaderViewHolder(val binding: NavigationDrawerFooterBinding) : RecyclerView.ViewHolder(binding.root)
