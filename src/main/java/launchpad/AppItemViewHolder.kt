package launchpad

import androidx.recyclerview.widget.RecyclerView
import bindings.FragmentAppsAdapterBinding

/** An app card of the type-2 launchpad. */
class AppItemViewHolder(val binding: FragmentAppsAdapterBinding) : RecyclerView.ViewHolder(binding.root)
