package app.listeners

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemProgressBarCommonBinding

/**
 * Row holder keeping an ItemProgressBarCommonBinding; the root comes from getRoot().
 */
class GenericBindingHolder(val binding : ItemProgressBarCommonBinding) : RecyclerView.ViewHolder(binding.getRoot())
