package sitecontent

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.EventHeaderBinding

/** A section header row (with its "show all" link) of a site's content list. */
class EventHeaderHolder(val binding: EventHeaderBinding) : RecyclerView.ViewHolder(binding.root)
