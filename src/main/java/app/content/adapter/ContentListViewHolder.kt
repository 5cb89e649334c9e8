/*
 * Wraps the binding imported as FeedItemBinding so a list row can reach its views.
 */
package app.content.adapter

import androidx.recyclerview.widget.RecyclerView

import yp.ItemProgressBarBinding as FeedItemBinding

class ContentListViewHolder(val binding: FeedItemBinding): RecyclerView.ViewHolder(binding.root)
