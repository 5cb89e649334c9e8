package app.sfexpertise

import androidx.recyclerview.widget.RecyclerView
import app.sfbinding.CalriZoItemBinding

/** An expertise row of the type-1 expertise search. */
class ExpertiseViewHolder(val binding: CalriZoItemBinding) : RecyclerView.ViewHolder(binding.root)
