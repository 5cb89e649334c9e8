package sitecontent

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

/** The loading row at the end of a site's content list. */
class ContentProgressHolder(val binding: ProgressBarItemBinding) : RecyclerView.ViewHolder(binding.root)
