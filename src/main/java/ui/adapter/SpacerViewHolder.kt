package ui.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import databinding.SfItemProgressBarBinding

/** The dashboard's loading row, shown for a section type it does not know. */
class SpacerViewHolder(val binding: SfItemProgressBarBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root)
