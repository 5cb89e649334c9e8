package videosearch

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ProgressBarItemBinding

/** The loading row at the end of the video search results. */
class VideoSearchProgressHolder(val binding: ProgressBarItemBinding) : RecyclerView.ViewHolder(binding.root)
