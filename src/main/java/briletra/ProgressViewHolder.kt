/*
 * RecyclerView holder keeping a progress-bar binding for the adapter's loader rows.
 */
package briletra

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

class ProgressViewHolder(val binding: ProgressBarItemBinding) : RecyclerView.ViewHolder(binding.root)
