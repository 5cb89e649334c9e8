package videosearch

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.VideoSearchRowBinding

/** A video row of the video search results. */
class VideoSearchItemHolder(val binding: VideoSearchRowBinding) : RecyclerView.ViewHolder(binding.root)
