/*
 * Holds a NavigationDrawerProfileBinding whose root becomes this holder's itemView.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.NavigationDrawerProfileBinding

class FooterViewHolder(val binding: NavigationDrawerProfileBinding) : RecyclerView.ViewHolder(binding.root)
