package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

/**
 * Row holder that keeps the ItemBinding for later binding.
 */
class ItemBindingHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
