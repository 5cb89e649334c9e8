package app.content.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.UserItemBinding

/** A person row of the content adapter's people mode. */
class PeopleViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)
