/*
 * Puts award, profile and generic images into image views. In setAwardIcon, only withBg == false
 * loads awardIcon through UiUtils with a recognition placeholder and no background. True or null
 * draws a tinted white circle behind a padded, centered built-in icon chosen by key. The two
 * overloads differ only in where the tint and the loader come from.
 */
package app.awards

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.bootstrap.AppBootstrap
import app.ui.ViewUtils
import com.bumptech.glide.load.engine.t_2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import kotlinx.coroutines.a0_2

@JvmField
val uiUtils = UiUtils(0, 0)

fun setAwardIcon(img: ImageView, awardIcon: String, withBg: Boolean?) {
    // Null counts like true, so withBg = null draws the circle.
    if (withBg != null && withBg != true) {
        img.background = null
        UiUtils.loadImageWithPlaceholder(
            img,
            awardIcon,
            AppBootstrap.imageClient,
            ContextCompat.getDrawable(img.context, R.drawable.ic_recognition)
        )
    } else {
        // If getDrawable returns null, the background is cleared and no tint is set.
        img.background =
            ContextCompat.getDrawable(img.context, R.drawable.circle_white)?.apply { setTint(a0_2.w()) }
        img.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // getDimension gives pixels as a Float. A missing context or resources yields 0, which
        // means no padding.
        val paddingDp = img.context?.run {
            resources?.getDimension(R.dimen.dp_8)
        } ?: 0
        // The value is truncated: 8dp at density 2.625 is 21.0 px, which gives 21.
        val paddingDpInt = paddingDp.toInt()
        img.setPadding(paddingDpInt, paddingDpInt, paddingDpInt, paddingDpInt)
        // Keys match exactly and case-sensitively. An unknown key sets no image, so the view keeps
        // its previous one while its background and padding still change.
        when (awardIcon) {
            "EXCELLENCE" -> {
                img.setImageResource(R.drawable.ic_recognition_excellence)
            }
            "TEAMWORK" -> {
                img.setImageResource(R.drawable.ic_recognition_team_work)
            }
            "ACHIEVEMENT" -> {
                img.setImageResource(R.drawable.ic_recognition_achievement)
            }
            "LEADERSHIP" -> {
                img.setImageResource(R.drawable.ic_recognition_leadership)
            }
            "INNOVATION" -> {
                img.setImageResource(R.drawable.ic_recognition_innovation)
            }
            "ABOVE_AND_BEYOND" -> {
                img.setImageResource(R.drawable.ic_recognition_above_and_beyond)
            }
            else -> {
            }
        }
    }
}

fun setAwardIcon(
    img: ImageView,
    awardIcon: String,
    withBg: Boolean?,
    brandColor: Int,
    picasso: Picasso
) {

    // This follows the same flow as the overload above, but the tint is brandColor and the loader
    // is the given picasso.
    if (withBg != null && withBg != true) {
        img.background = null
        UiUtils.loadImageWithPlaceholder(
            img,
            awardIcon,
            picasso,
            ContextCompat.getDrawable(img.context, R.drawable.ic_recognition)
        )
    } else {
        img.background = ContextCompat.getDrawable(img.context, R.drawable.circle_white)?.apply {
            setTint(brandColor)
        }
        img.scaleType = ImageView.ScaleType.CENTER_INSIDE
        val paddingDp =
            img.context?.run { resources?.getDimension(R.dimen.dp_8) } ?: 0
        val paddingDpInt = paddingDp.toInt()
        img.setPadding(paddingDpInt, paddingDpInt, paddingDpInt, paddingDpInt)
        when (awardIcon) {
            "EXCELLENCE" -> {
                img.setImageResource(R.drawable.ic_recognition_excellence)
            }
            "TEAMWORK" -> {
                img.setImageResource(R.drawable.ic_recognition_team_work)
            }
            "ACHIEVEMENT" -> {
                img.setImageResource(R.drawable.ic_recognition_achievement)
            }
            "LEADERSHIP" -> {
                img.setImageResource(R.drawable.ic_recognition_leadership)
            }
            "INNOVATION" -> {
                img.setImageResource(R.drawable.ic_recognition_innovation)
            }
            "ABOVE_AND_BEYOND" -> {
                img.setImageResource(R.drawable.ic_recognition_above_and_beyond)
            }
            else -> {
            }
        }
    }
}


/**
 * The placeholder and grey tint are set first, so a null or empty imgUrl leaves them showing.
 */
fun loadProfileImage(imageView: CircleImageView, imgUrl: String?, picasso: Picasso) {
    imageView.setImageResource(R.drawable.profile_redesign_placeholder)
    ViewUtils.setImageTint(
        imageView,
        ContextCompat.getColor(imageView.context, R.color.systemgrey2)
    )
    if (!imgUrl.isNullOrEmpty()) {
        val request = picasso.load(imgUrl)
        // Picasso requires fit() or a resize before centerCrop(), and fit also waits until the
        // view is laid out.
        request.fit()
        request.centerCrop()
        // t_2(imageView, 0) receives Picasso's success or error callback.
        request.into(imageView, t_2(imageView, 0))
    }
}

/**
 * Forwards everything to the shared uiUtils instance.
 */
fun bindImage(view: AppCompatImageView, url: String?, picasso: Picasso, tint: Int, placeholder: Drawable?) {
    uiUtils.loadImageOrPlaceholder(view, url, picasso, tint, placeholder)
}
