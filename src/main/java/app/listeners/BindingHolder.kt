/*
 * Row holder keeping a feed type list item binding for later binding.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedTypeListItemBinding

class BindingHolder(val binding: FeedTypeListItemBinding) : RecyclerView.ViewHolder(binding.root)
