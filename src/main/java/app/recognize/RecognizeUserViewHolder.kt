package app.recognize

import androidx.recyclerview.widget.RecyclerView
import app.sfbinding.RecognizeUserItemBinding

/** A person row of the type-1 recognition people picker. */
class RecognizeUserViewHolder(val binding: RecognizeUserItemBinding) : RecyclerView.ViewHolder(binding.root)
