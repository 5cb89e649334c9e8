/*
 * Holds the progress-row binding so the adapter can reach its progress bar.
 */
package app.contentlist

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

class ProgressViewHolder(val binding: ProgressBarItemBinding) : RecyclerView.ViewHolder(binding.root)
