package app.content.adapter2

import androidx.recyclerview.widget.o1_2
import app.databinding2.UserItemBinding

/** A person row of the content adapter's people mode. */
class PeopleViewHolder(val binding: UserItemBinding) : o1_2(binding.root)
