/*
 * Recycler view holder that exposes a progress bar item binding as its row.
 */
package app.callbacks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

class ContextViewHolder(val binding: ProgressBarItemBinding, context: Context)
    : RecyclerView.ViewHolder(binding.root)
