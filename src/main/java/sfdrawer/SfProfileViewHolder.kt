package sfdrawer

import androidx.recyclerview.widget.RecyclerView
import sfdatabinding.SfNavigationDrawerProfileBinding

/** Type-1 drawer row holding its SfNavigationDrawerProfileBinding. */
class SfProfileViewHolder(val binding: SfNavigationDrawerProfileBinding) : RecyclerView.ViewHolder(binding.root)
