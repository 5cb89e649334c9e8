/*
 * Shows a mixed list of Confluence results and loader entries that the owning screen fills through
 * the public items list, which is read directly with no copy. Each position yields a view type: a
 * null entry, or one whose itemType is empty, becomes the loader; any other becomes a row.
 * onCreateViewHolder builds an indeterminate ProgressBar for a loader or inflates the row layout,
 * and onBindViewHolder fills only row holders. Any non-null element must be a
 * ListOfConfluenceItem, since the casts here assume it.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.confulence

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.model.ListOfConfluenceItem
import databinding.SfConfluenceFileAdapterRowBinding

/** The Confluence results: a row per page or file (tap opens its url), and the loader row (empty itemType) while [hasMore]. */
class ConfluenceFilesAdapter(var items: ArrayList<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var hasMore = false

    class RowHolder(val binding: SfConfluenceFileAdapterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val context: android.content.Context get() = itemView.context
    }
    class LoaderHolder(view: ProgressBar) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    /**
     * The default ListOfConfluenceItem() has itemType "", so it gives LOADER (2); an entry with
     * itemType "page" gives ROW (1).
     */
    override fun getItemViewType(position: Int): Int =
        if ((items[position] as ListOfConfluenceItem?)?.itemType.isNullOrEmpty()) LOADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == LOADER) LoaderHolder(ProgressBar(parent.context).apply { isIndeterminate = true })
        else RowHolder(SfConfluenceFileAdapterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader holders need no binding, because the indeterminate bar animates by itself.
        if (holder !is RowHolder) return
        // A row holder always sits on a non-null entry, so this cast holds; its item may still be
        // null, which leaves both texts empty.
        val item = (items[position] as ListOfConfluenceItem).item
        holder.binding.confluenceTitle.text = item?.title
        holder.binding.confluenceSpaceName.text = item?.spaceName
        // Opens the page's url (ClickHandler kind 11).
        holder.itemView.setOnClickListener(if (item?.url.isNullOrEmpty()) null else app.adapter.ClickHandler(11, item, holder))
    }

    companion object {
        private const val ROW = 1
        private const val LOADER = 2
    }
}
