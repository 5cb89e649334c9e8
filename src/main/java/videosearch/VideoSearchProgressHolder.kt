package videosearch

import androidx.recyclerview.widget.o1_2
import app.databinding2.ProgressBarItemBinding

/** The loading row at the end of the video search results. */
class VideoSearchProgressHolder(val binding: ProgressBarItemBinding) : o1_2(binding.root)
