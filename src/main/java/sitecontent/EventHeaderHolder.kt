package sitecontent

import androidx.recyclerview.widget.o1_2
import app.databinding2.EventHeaderBinding

/** A section header row (with its "show all" link) of a site's content list. */
class EventHeaderHolder(val binding: EventHeaderBinding) : o1_2(binding.root)
