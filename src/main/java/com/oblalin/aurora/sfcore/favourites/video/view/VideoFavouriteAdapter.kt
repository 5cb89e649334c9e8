/*
 * Draws the favourite-video rows straight from the fragment's view-model list, reading it again on
 * every call instead of keeping its own copy. This means the fragment's notifyDataSetChanged calls
 * are all that keep the rows in step.
 */
package com.oblalin.aurora.sfcore.favourites.video.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import databinding.SfVideoFavoriteRowBinding

/**
 * Rows of the favourite videos: thumbnail, title and the favourite mark, faded for a video
 * un-favourited elsewhere ([VideoFavouriteFragment.unfavoritedVideoIds]); a tap plays the video.
 */
class VideoFavouriteAdapter(private val fragment: VideoFavouriteFragment) :
    RecyclerView.Adapter<VideoFavouriteAdapter.Holder>() {

    class Holder(val binding: SfVideoFavoriteRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This is recomputed on each access, and filterNotNull drops null entries, so positions count
     * only non-null videos; for example, items [a, null, b] gives a size of 2, and position 1 is
     * b.
     */
    private val videos get() = fragment.viewModel.items.filterNotNull()

    /** The screen told of a favourite change (ClickHandler kind 10). */
    val sourceScreen: com.oblalin.aurora.sfcore.favourites.FavouriteListener get() = fragment
    val context get() = fragment.context

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_video_favorite_row, parent, false)
        return Holder(SfVideoFavoriteRowBinding(null, view))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val video = videos[position]
        holder.binding.title.text = video.title
        // A null or empty thumbnail URL shows the placeholder directly; otherwise Picasso shows
        // the placeholder until the image loads.
        if (!video.thumbnailImg.isNullOrEmpty()) {
            Picasso.get().load(video.thumbnailImg).placeholder(R.drawable.album_placeholder_content).into(holder.binding.thumbnail)
        } else {
            holder.binding.thumbnail.setImageResource(R.drawable.album_placeholder_content)
        }
        // A row counts as favourite only when the item says so and the fragment has not recorded
        // its id as un-favourited; the alpha and the tag both carry that state.
        val favourite = video.isFavorited && !fragment.unfavoritedVideoIds.contains(video.id)
        holder.binding.favouriteIcon.alpha = if (favourite) 1f else 0.3f
        holder.binding.favouriteIcon.tag = if (favourite) "enabled" else "disabled"
        holder.binding.favouriteIcon.setOnClickListener(app.adapter.ClickHandler(10, this, video))
        holder.itemView.setOnClickListener {
            // A video without an id does nothing on tap.
            val id = video.id ?: return@setOnClickListener
            it.context.startActivity(Intent(it.context, KalturaVideoActivity::class.java).putExtra("ENTERY_ID", id))
        }
    }
}
