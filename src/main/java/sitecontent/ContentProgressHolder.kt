package sitecontent

import androidx.recyclerview.widget.o1_2
import app.databinding2.ProgressBarItemBinding

/** The loading row at the end of a site's content list. */
class ContentProgressHolder(val binding: ProgressBarItemBinding) : o1_2(binding.root)
