/*
 * Row holder whose item view is the progress bar item binding's root.
 */
package app.feed3

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

class TopicViewHolder(val binding: ProgressBarItemBinding) :
    RecyclerView.ViewHolder(binding.root)
