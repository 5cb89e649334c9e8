package app.devicetoken

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.config2.AppPreferences
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso

/** Small helpers of the feed rows: text checks, avatars and the like icon's tint. */
object UiHelper {

    @JvmStatic
    fun isValidText(text: String?): Boolean = AppUtils.isNonEmpty(text)

    @JvmStatic
    fun isNonEmptyText(text: String?): Boolean = AppUtils.hasText(text)

    /** Avatars are fetched only while the network is up; offline rows keep the placeholder. */
    @JvmStatic
    fun shouldLoadAvatars(): Boolean = AppUtils.isNetworkAvailable()

    /** Loads an avatar into view over the grey profile placeholder. */
    @JvmStatic
    fun loadImage(url: String?, context: Context, view: ImageView, picasso: Picasso) {
        AppUtils.loadProfileImage(url, context, view, picasso)
    }

    /** Tints the "liked" icon in the brand colour (the drawable's shared state, so every row). */
    @JvmStatic
    fun applyLikedTint(context: Context) {
        ContextCompat.getDrawable(context, R.drawable.content_liked)
            ?.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_ATOP)
    }

    /** Tints an unliked icon grey. */
    @JvmStatic
    fun applyUnlikedTint(drawableId: Int, context: Context) {
        ContextCompat.getDrawable(context, drawableId)
            ?.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP)
    }
}
