/*
 * Shows video search results as a list in which a null entry becomes a spinner row and each map
 * entry becomes a row with title, duration and thumbnail. setItems replaces the list,
 * getItemViewType picks the row kind per entry, and onBindViewHolder reads the map's keys, trying
 * a second key for title and thumbnail.
 */
package com.oblalin.aurora.zeus.videosearch.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPreferences
import bindings.VideoSearchDetailRowBinding
import com.simpplr.cb.envestnet.R
import imaging.PicassoProvider

/**
 * The rows of the video search results as the back end sends them (title, thumbnailImg, duration,
 * id); a null entry is the loading row at the end. A tap hands the row to [onVideoClick].
 */
class VideoResultsAdapter(private val onVideoClick: (Map<*, *>) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any?>()

    /**
     * Replaces every entry and redraws all rows; a null list leaves the adapter empty.
     */
    fun setItems(list: List<*>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * For entries [map, map, null] the types are ROW, ROW, LOADER, so only the last position shows
     * a spinner.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] == null) LOADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == LOADER) return object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        val root = LayoutInflater.from(parent.context).inflate(R.layout.video_search_detail_row, parent, false)
        return RowHolder(VideoSearchDetailRowBinding(null, root))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Entries that aren't maps, such as the null loader entry, leave the row unbound.
        val video = items[position] as? Map<*, *> ?: return
        val binding = (holder as? RowHolder)?.binding ?: return
        binding.titleText.text = (video["title"] ?: video["name"])?.toString() ?: ""
        binding.durationText.text = video["duration"]?.toString() ?: ""
        val img = (video["thumbnailImg"] ?: video["img"])?.toString()
        // A relative thumbnail such as "/img/a.jpg" is joined to the base url; a missing or empty
        // one gives null, and the placeholder stays.
        val url = when {
            img.isNullOrEmpty() -> null
            img.startsWith("http") -> img
            else -> AppPreferences.getBaseUrl() + img
        }
        PicassoProvider.getPicasso().load(url).placeholder(R.drawable.album_placeholder_content).into(binding.thumbnailImage)
        binding.itemLayout.setOnClickListener { onVideoClick(video) }
    }

    private class RowHolder(val binding: VideoSearchDetailRowBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val ROW = 0
        const val LOADER = 1
    }
}
