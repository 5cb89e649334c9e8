package app.awards.people

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PeopleAwardListItemBinding

/** A row of a person's awards. */
class PeopleAwardViewHolder(val binding: PeopleAwardListItemBinding) : RecyclerView.ViewHolder(binding.root)
