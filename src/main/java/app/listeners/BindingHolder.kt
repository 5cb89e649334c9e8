package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleItemBinding

/**
 * Row holder that keeps the SimpleItemBinding for later binding.
 */
class BindingHolder(val binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root)
