package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileRecurringAwardListItemBinding

/** Recurring award row holder of the profile awards list. */
class AwardViewHolder(val binding: ProfileRecurringAwardListItemBinding) : RecyclerView.ViewHolder(binding.root)
