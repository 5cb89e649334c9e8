package app.zeusattendees

import androidx.recyclerview.widget.RecyclerView
import yp.ItemProgressBarBinding

/** The loading row at the end of a type-2 event's attendee list. */
class ZeusAttendeeProgressViewHolder(val binding: ItemProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
