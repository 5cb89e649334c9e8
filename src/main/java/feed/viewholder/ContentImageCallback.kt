package feed.viewholder

import android.view.View
import app.ui.AppUtils
import com.oblalin.aurora.commons.utils.PicassoUtility
import com.simpplr.cb.envestnet.R

/**
 * How the picture load of a related-content card (ContentViewHolder) ended. kind gives the
 * content's placeholder: 0 album, 1 page, any other blog. A failed load hides the picture and
 * shows the tinted placeholder; a page picture that loads hides the placeholder under it.
 */
class ContentImageCallback(private val holder: ContentViewHolder, private val kind: Int) :
    PicassoUtility.PicassoLoadingCallBacks {

    override fun success() {
        if (kind == 1) {
            holder.imagePlaceholderFrame?.visibility = View.GONE
        }
    }

    override fun error(exception: Exception) {
        val placeholder = when (kind) {
            0 -> R.drawable.album_placeholder_content
            1 -> R.drawable.page_placeholder_content
            else -> R.drawable.blog_placeholder_content
        }
        holder.titleImage?.visibility = View.GONE
        holder.imagePlaceholderFrame?.visibility = View.VISIBLE
        val placeholderImage = holder.placeholderImage ?: return
        placeholderImage.visibility = View.VISIBLE
        placeholderImage.setBackgroundResource(placeholder)
        AppUtils.setBackgroundTinted(holder.itemView.context, placeholderImage, placeholder)
    }
}
