package results

import androidx.recyclerview.widget.RecyclerView

import yp.ContentAdapterLayoutNewdesignBinding

/** A content search result row; its binding is reached by the image callbacks. */
class ContentResultViewHolder(val binding: ContentAdapterLayoutNewdesignBinding) : RecyclerView.ViewHolder(binding.root)
