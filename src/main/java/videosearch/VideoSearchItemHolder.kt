package videosearch

import androidx.recyclerview.widget.o1_2
import app.databinding2.VideoSearchRowBinding

/** A video row of the video search results. */
class VideoSearchItemHolder(val binding: VideoSearchRowBinding) : o1_2(binding.root)
