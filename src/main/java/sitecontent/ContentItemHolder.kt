package sitecontent

import androidx.recyclerview.widget.RecyclerView
import app.content.adapter2.ContentAdapter
import app.databinding2.SiteContentItemsBinding

/** A content row of a site's content list; [adapter] is the list's adapter. */
class ContentItemHolder(val adapter: ContentAdapter, val binding: SiteContentItemsBinding) : RecyclerView.ViewHolder(binding.root)
