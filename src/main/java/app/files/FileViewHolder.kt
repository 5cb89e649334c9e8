package app.files

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BaseItemBinding

/** File row of the content list adapter's file mode. */
class FileViewHolder(val binding: BaseItemBinding) : RecyclerView.ViewHolder(binding.root)
