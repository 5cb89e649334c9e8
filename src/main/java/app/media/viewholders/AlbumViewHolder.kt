/*
 * Holds a bound content item row together with its click callback, context and optional c0_2
 * instance, and on creation passes five placeholder drawables to AppUtils tint helpers.
 */
package app.media.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.c0_2
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.binding.ContentItemBinding

class AlbumViewHolder(
    val binding: ContentItemBinding,
    val callback: IRecyclerViewClickListener<*>,
    val context: Context,
    val picasso: c0_2?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs for every new holder, so the tint helpers are called again each time the adapter
     * creates one.
     */
    init {
        AppUtils.tintBlackDrawable(R.drawable.url_placeholder, context)
        AppUtils.tintResourceDrawable(R.drawable.external_carousal, context)
        AppUtils.tintResourceDrawable(R.drawable.album_placeholder_content, context)
        AppUtils.tintResourceDrawable(R.drawable.page_placeholder_content, context)
        AppUtils.tintResourceDrawable(R.drawable.blog_placeholder_content, context)
    }
}
