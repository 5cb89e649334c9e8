/*
 * Wraps an ItemProgressBarBinding, imported as FeedItemBinding, as a RecyclerView row holder.
 */
package app.awards.filter

import androidx.recyclerview.widget.RecyclerView
import yp.ItemProgressBarBinding as FeedItemBinding

class FeedItemViewHolder (val binding: FeedItemBinding) : RecyclerView.ViewHolder(binding.root)
