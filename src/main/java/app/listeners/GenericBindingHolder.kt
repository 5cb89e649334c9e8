package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.GenericBinding

/**
 * Row holder keeping a GenericBinding; the root comes from getRoot().
 */
class GenericBindingHolder(val binding : GenericBinding) : RecyclerView.ViewHolder(binding.getRoot())
