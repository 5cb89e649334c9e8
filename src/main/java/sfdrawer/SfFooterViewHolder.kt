package sfdrawer

import androidx.recyclerview.widget.RecyclerView
import sfdatabinding.SfNavigationDrawerFooterBinding

/** Type-1 drawer row holding its SfNavigationDrawerFooterBinding. */
class SfFooterViewHolder(val binding: SfNavigationDrawerFooterBinding) : RecyclerView.ViewHolder(binding.root)
