package sfdrawer

import androidx.recyclerview.widget.RecyclerView
import sfdatabinding.SfNavigationDrawerFooterAppVersionBinding

/** Type-1 drawer row holding its SfNavigationDrawerFooterAppVersionBinding. */
class SfAppVersionViewHolder(val binding: SfNavigationDrawerFooterAppVersionBinding) : RecyclerView.ViewHolder(binding.root)
