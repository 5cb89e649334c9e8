package app.hometiles

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import databinding.SfListItemTileMediaBinding

/** The home media tile: one image or video thumbnail. */
class MediaViewHolder(
    val binding: SfListItemTileMediaBinding,
    val callback: IRecyclerViewClickListener<Any>,
    val picasso: Picasso,
    val container: ConstraintLayout
) : RecyclerView.ViewHolder(binding.root) {

    /** The image height the layout gives, kept for image tiles after a video tile resized the view. */
    val defaultHeight: Int = binding.imgMedia.layoutParams.height

    /** Held here because Picasso keeps its targets only weakly. */
    var imageTarget: MediaImageLoadListener? = null

    /** Shows the placeholder for an image, or for a video (isImage false) with its play button. */
    fun showPlaceholder(isImage: Boolean?) {
        binding.imgMedia.scaleType = ImageView.ScaleType.CENTER_CROP
        if (isImage == false) {
            binding.imgMedia.setImageResource(R.drawable.album_placeholder_content)
            ViewUtils.visible(binding.videoPlayButton)
        } else {
            binding.imgMedia.setImageResource(R.drawable.url_placeholder)
            ViewUtils.gone(binding.videoPlayButton)
        }
    }
}
