package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecognizeUserSingleSelectionListItemBinding

/**
 * Row holder that keeps the people row binding for later binding.
 */
class ItemBindingHolder(val binding: RecognizeUserSingleSelectionListItemBinding) : RecyclerView.ViewHolder(binding.root)
