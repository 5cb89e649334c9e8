/*
 * Provides view-binding, drawable, image-loading, date, network and string helpers for carousel
 * and feed screens. Most instance methods split on the mode field, with mode 3 using AppUtils and
 * AppPreferences and every other mode using ZeusUtils and e_2. loadImageOrPlaceholder,
 * loadGlideImageOrPlaceholder and setRecyclerData split on 0 (and 4) instead. bindSliderImages is
 * the main path: it picks and tints a placeholder, then either hands the URL to Picasso or falls
 * back to bindCampaignViews, which calls applyCampaignBackground. applyTheme and the two send
 * methods share the flags g_2.g and g_2.h, so one theme event goes out per change of g_2.g. The
 * companion helpers read the process-wide MainApplication.instance, and several date helpers
 * swallow failures and return "" or 0.
 */
package app.awards

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import analytics.events.AnalyticsEvent as TrackingEvent
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.config2.AppPreferences
import app.image.AuthInterceptor
import app.image.ImageLoadCallback
import app.image.ImageRequest
import app.image.PicassoImageRequest
import imaging.PicassoProvider
import app.image.RoundedTransformation
import app.util4.StringChecks
import app.tasks.Utils
import app.ui.AppUtils
import app.ui.ViewUtils
import app.util.CommonUtils
import app.devicetoken.MyUtility as ZeusUtils
import app.context.BaseApplication as MainApplication
import callbacks.SilentCallback
import carousel.CarouselBinder
import carousel.CarouselImageCallback
import carousel.SliderImageCallback
import i2.FontCache
import graphics.DrawableTint as TintHelper
import helpers.ConnectionHelper
import app.bootstrap.DialogHelper
import app.bootstrap.AppRouter as LocaleHelper
import logging.Logger
import network.NetworkChecker as ConnectivityChecker
import styling.ThemeColors as SpanUtils
import styling.ThemeColors
import time.TimeUtils
import ui.album.actions.ClickableLinkSpan
import app.util.ListUtils
import zeuscarousel.ZeusCarouselBinder
import zeuscarousel.ZeusCarouselImageCallback

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.t_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.commons.utils.AspectRatioImageViewWithCorner
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import com.oblalin.aurora.zeus.views.CircleImageView

import java.io.File
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlinx.coroutines.a0_2
import okhttp3.Cache
import okhttp3.OkHttpClient
import okio.v
import org.json.JSONObject

// The instance methods pick their look and helpers from [mode].
class UiUtils(@JvmField var mode: Int) {

    // Any mode outside 1..6 falls back to 0; the second argument is not used.
    constructor(mode: Int, variant: Int) : this(if (mode in 1..6) mode else 0)

    /**
     * Acts only when campaignType matches this mode's keyword, ignoring case: "campaign" for mode
     * 3 and "social_campaign" for every other mode. A null campaignType fails Kotlin's nullable
     * equals, so every view is left untouched. On a match it hides both top icons and lets
     * applyCampaignBackground style icon and textView. That method's preconditions therefore hold
     * here too: icon must be a RoundedImageView or an AspectRatioImageViewWithCorner, and textView
     * must be non-null.
     */
    fun bindCampaignViews(
        icon: ImageView?,
        campaignType: String?,
        textView: ImageView?,
        hasCover: Boolean,
        isSquareMedia: Boolean,
        mediaTopLeft1: ImageView?,
        mediaTopRight1: ImageView?,
        context: Context?,
    ) {
        when (mode) {
            3 -> {
                if (campaignType.equals("campaign", ignoreCase = true)) {
                    ViewUtils.hideView(mediaTopLeft1)
                    ViewUtils.hideView(mediaTopRight1)
                    applyCampaignBackground(icon, textView, hasCover, isSquareMedia, context)
                }
            }

            else ->
                if (campaignType.equals("social_campaign", ignoreCase = true)) {
                    // Same steps as the mode 3 branch; only the keyword being matched differs.
                    ViewUtils.hideView(mediaTopLeft1)
                    ViewUtils.hideView(mediaTopRight1)

                    applyCampaignBackground(icon, textView, hasCover, isSquareMedia, context)
                }
        }
    }

    /**
     * SRC_ATOP keeps the image's alpha and paints the color over its opaque pixels. API 29 and
     * later take a BlendModeColorFilter, while older versions use the PorterDuff overload, which
     * API 29 deprecates. The same version split recurs in several tinting steps below.
     */
    fun tintImage(target: ImageView, color: Int) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            target.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            target.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Without an image URL, the cover placeholder view is hidden and media shows
     * placeholderDrawableId as its background. With a URL, all three views are shown with that
     * background while the image loads into coverImagePlaceholder. The load uses a callback that
     * receives the same three views and drawable id. Mode 3 queues an ImageRequest through
     * Utils.startTask, whereas other modes build a PicassoImageRequest and call into() directly.
     */
    fun bindImagePlaceholder(
        contentImage: String?,
        coverImagePlaceholder: ImageView,
        coverImageBg: FrameLayout,
        media: ImageView,
        placeholderDrawableId: Int,
    ) {
        when (mode) {
            3 -> {
                // Null and empty strings take the no-image path; a string of spaces counts as a
                // URL and goes on to loading.
                if (contentImage == null || contentImage.isEmpty()) {
                    ViewUtils.hideView(coverImagePlaceholder)
                    ViewUtils.showView(coverImageBg)
                    ViewUtils.showView(media)
                    AppUtils.setBackgroundTinted(coverImagePlaceholder.context, media, placeholderDrawableId)
                    media.setBackgroundResource(placeholderDrawableId)
                } else {
                    ViewUtils.showView(coverImagePlaceholder)
                    ViewUtils.showView(coverImageBg)
                    ViewUtils.showView(media)
                    AppUtils.setBackgroundTinted(coverImagePlaceholder.context, media, R.drawable.album_placeholder_content)
                    AppUtils.setBackgroundTinted(coverImagePlaceholder.context, media, placeholderDrawableId)
                    media.setBackgroundResource(placeholderDrawableId)

                    // The third constructor argument is 1 here and 0 in the other branch. This
                    // branch runs the request through Utils.startTask instead of loading it
                    // inline.
                    val imageRequest = ImageRequest(contentImage, coverImagePlaceholder, 1)
                    imageRequest.picasso = PicassoProvider.getPicasso()
                    imageRequest.callback = CarouselImageCallback(media, coverImagePlaceholder, coverImageBg, placeholderDrawableId)
                    Utils.startTask(imageRequest)
                }
            }

            else ->
                if (contentImage == null || contentImage.isEmpty()) {
                    ViewUtils.hideView(coverImagePlaceholder)
                    ViewUtils.showView(coverImageBg)
                    ViewUtils.showView(media)
                    ZeusUtils.setIconTintedGray(coverImagePlaceholder.context, media, placeholderDrawableId)
                    media.setBackgroundResource(placeholderDrawableId)
                } else {
                    ViewUtils.showView(coverImagePlaceholder)
                    ViewUtils.showView(coverImageBg)
                    ViewUtils.showView(media)
                    ZeusUtils.setIconTintedGray(coverImagePlaceholder.context, media, R.drawable.album_placeholder_content)
                    ZeusUtils.setIconTintedGray(coverImagePlaceholder.context, media, placeholderDrawableId)
                    media.setBackgroundResource(placeholderDrawableId)

                    val imageRequest = ImageRequest(contentImage, coverImagePlaceholder, 0)
                    imageRequest.picasso = PicassoProvider.getPicasso()
                    imageRequest.callback = ZeusCarouselImageCallback(media, coverImagePlaceholder, coverImageBg, placeholderDrawableId)
                    val picassoImageRequest = PicassoImageRequest(imageRequest)
                    // The !! requires the built request to carry a non-null url. An empty url is
                    // replaced with a fixed default address before load, so Picasso is never
                    // handed an empty path. The request then loads into its own target with an
                    // ImageLoadCallback using code 1.
                    if (picassoImageRequest.url!!.isEmpty()) {
                        picassoImageRequest.url = "https://intranet.example"
                    }
                    val requestCreator: com.squareup.picasso.i0_2 = picassoImageRequest.load(picassoImageRequest.url)
                    requestCreator.into(picassoImageRequest.target, ImageLoadCallback(picassoImageRequest, 1))
                }
        }
    }

    /**
     * Gives the view the card drawable from createCardDrawable: rounded top corners, square bottom
     * corners, and a brand-colored fill and stroke chosen by mode.
     */
    fun applyCornerBackground(imageView: RoundedImageView) {
        imageView.background = createCardDrawable()
    }

    /**
     * Same as applyCornerBackground, for the aspect-ratio view type.
     */
    fun applyCornerBackgroundAspect(imageView: AspectRatioImageViewWithCorner) {
        imageView.background = createCardDrawable()
    }

    /**
     * Sizes a carousel cell from the screen width minus a dp margin, keeping a 16:9 picture
     * height. Wide cells take half the remaining width. Narrow cells take a quarter of it for
     * width but keep the half-width height. Example, where the margin converts to 165 px on a 1080
     * px screen: wide gives (1080 − 165) / 2 = 457 wide and 457 × 9 / 16 = 257 high; narrow gives
     * 915 / 4 = 228 wide and still 257 high.
     */
    fun sizeCarouselImage(displayMetrics: DisplayMetrics, image: RoundedImageView, caption: RelativeLayout, wide: Boolean, events: Int, cover: LinearLayout) {
        when (mode) {
            3 -> {
                val width = displayMetrics.widthPixels
                val iWidth: Int
                val iHeight: Int
                if (wide) {
                    // When wide is true and events is 2, the margin shrinks to 50 dp; any other
                    // events value uses 60 dp. Each division truncates toward zero.
                    iWidth = (width - AppUtils.dpToPxScaled(if (events == 2) 50f else 60f, MainApplication.instance).toInt()) / 2
                    iHeight = iWidth * 9 / 16
                } else {
                    val halfWidth = (width - AppUtils.dpToPxScaled(60f, MainApplication.instance).toInt()) / 2
                    iWidth = (width - AppUtils.dpToPxScaled(60f, MainApplication.instance).toInt()) / 4
                    iHeight = halfWidth * 9 / 16
                }

                // The cast requires image to sit in a RelativeLayout, and the cast at the caption
                // step requires caption to sit in a LinearLayout. Any other parent type throws
                // ClassCastException.
                val pictureParams = image.layoutParams as RelativeLayout.LayoutParams
                pictureParams.height = iHeight
                // Only the height goes into the params; the width is applied just as a minimum,
                // next to a matching minimum height.
                image.minimumWidth = iWidth
                image.minimumHeight = iHeight

                // Assigning the params back already triggers a layout request; the explicit
                // requestLayout repeats it.
                image.layoutParams = pictureParams
                image.requestLayout()

                val captionParams = caption.layoutParams as LinearLayout.LayoutParams
                captionParams.height = iHeight
                caption.minimumWidth = iWidth
                caption.minimumHeight = iHeight

                caption.layoutParams = captionParams
                caption.requestLayout()

                // The cover takes the computed width in its params but gets only a minimum height,
                // so its params height stays as it was.
                cover.minimumWidth = iWidth
                cover.minimumHeight = iHeight
                cover.layoutParams.width = iWidth
                cover.requestLayout()
            }

            else -> {
                val width = displayMetrics.widthPixels
                val iWidth: Int
                val iHeight: Int
                if (wide) {
                    // Same arithmetic as mode 3, with ZeusUtils.dpToPxWithDensity doing the dp
                    // conversion.
                    iWidth = (width - ZeusUtils.dpToPxWithDensity(if (events == 2) 50f else 60f, MainApplication.instance).toInt()) / 2
                    iHeight = iWidth * 9 / 16
                } else {
                    val halfWidth = (width - ZeusUtils.dpToPxWithDensity(60f, MainApplication.instance).toInt()) / 2
                    iWidth = (width - ZeusUtils.dpToPxWithDensity(60f, MainApplication.instance).toInt()) / 4
                    iHeight = halfWidth * 9 / 16
                }

                val pictureParams = image.layoutParams as RelativeLayout.LayoutParams
                pictureParams.height = iHeight
                image.minimumWidth = iWidth
                image.minimumHeight = iHeight

                image.layoutParams = pictureParams
                image.requestLayout()

                val captionParams = caption.layoutParams as LinearLayout.LayoutParams
                captionParams.height = iHeight
                caption.minimumWidth = iWidth
                caption.minimumHeight = iHeight

                caption.layoutParams = captionParams
                caption.requestLayout()

                cover.minimumWidth = iWidth
                cover.minimumHeight = iHeight
                cover.layoutParams.width = iWidth
                cover.requestLayout()
            }
        }
    }

    /**
     * Binds one slider cell in four stages. It checks the view type, picks a placeholder drawable
     * from type and campaignType, and chooses between the play overlay and the placeholder view.
     * It then either loads imageUrl with Picasso or falls back to bindCampaignViews. Every string
     * test ignores case and treats null as no match. The mode 3 branch tints with
     * AppUtils.tintDrawableWithTheme and tests the URL with StringChecks.isValid. Other modes use
     * ZeusUtils.tintDrawableGray2 and v.J, and pass callback code 1 instead of 0.
     */
    fun bindSliderImages(
        picasso: Picasso?,
        imageUrl: String?,
        sliderImage: ImageView,
        type: String?,
        coverImagePlaceholder: ImageView,
        placeholder: ImageView,
        mediaTopLeft: ImageView,
        campaignType: String?,
        isAurora: Boolean,
        isSquareMedia: Boolean,
        supportSquareMedia: Boolean,
        context: Context,
    ) {
        when (mode) {
            3 -> {
                // The cast result is discarded; the line only throws ClassCastException when
                // sliderImage is not a RoundedImageView (with square media support) or not a
                // ShapeableImageView (without it).
                if (supportSquareMedia) sliderImage as RoundedImageView else sliderImage as ShapeableImageView

                // Starts from a neutral state, with the overlay, placeholder and cover hidden and
                // no drawable chosen, so each later step only shows what it needs.
                ViewUtils.hideView(mediaTopLeft)
                var placeholderDrawable: Drawable? = null
                ViewUtils.hideView(placeholder)
                ViewUtils.hideView(coverImagePlaceholder)
                if (type.equals("content", ignoreCase = true)) {
                    // For "content" items the drawable follows campaignType. Page, album and blog
                    // post (in either spelling) get their own drawables. Video gets the play
                    // overlay and a black_20 dim over the image, and any other value gets the
                    // external drawable.
                    if (campaignType.equals("page", ignoreCase = true)) placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.page_placeholder_content) else if (campaignType.equals("album", ignoreCase = true)) placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.album_placeholder_content) else if (campaignType.equals("blog_post", ignoreCase = true) || campaignType.equals("BlogPost", ignoreCase = true)) placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.blog_placeholder_content) else if (campaignType.equals("video", ignoreCase = true) || (campaignType.equals("album", ignoreCase = true) && isSquareMedia)) {
                        // Show the play button for these conditions
                        ViewUtils.showView(mediaTopLeft)
                        ViewUtils.hideView(placeholder)
                        val color: Int = ContextCompat.getColor(context, R.color.black_20)
                        sliderImage.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
                    } else {
                        placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.external_carousal)
                    }
                }

                // This check runs for every type, not only content. Video, or album with square
                // media, shows the play overlay and dims the image; every other case shows the
                // placeholder view instead. Example: type "external" with campaignType "album" and
                // isSquareMedia true shows the overlay here, and the next step shows the
                // placeholder as well.
                if (campaignType.equals("video", ignoreCase = true) || (campaignType.equals("album", ignoreCase = true) && isSquareMedia)) {  // show the play button
                    ViewUtils.showView(mediaTopLeft)
                    ViewUtils.hideView(placeholder)
                    val color: Int = ContextCompat.getColor(context, R.color.black_20)
                    sliderImage.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
                } else {
                    ViewUtils.hideView(mediaTopLeft)
                    ViewUtils.showView(placeholder)
                }

                // An "external" type always ends with the external drawable and a visible
                // placeholder, replacing what the earlier steps chose.
                if (type.equals("external", ignoreCase = true)) {
                    ViewUtils.showView(placeholder)
                    placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.external_carousal)
                }
                // Only a chosen drawable is tinted and installed. A content video chooses none, so
                // the placeholder keeps its previous background, but it is hidden on that path
                // anyway.
                if (placeholderDrawable != null) {
                    AppUtils.tintDrawableWithTheme(MainApplication.instance, placeholderDrawable)
                    placeholder.background = placeholderDrawable
                }
                // With a usable URL and a non-null picasso, the image is fitted, center-cropped
                // and loaded with a SliderImageCallback built from all the views. A null picasso
                // skips loading and keeps the visibility set above.
                if (StringChecks.isValid(imageUrl)) {
                    if (picasso != null) {
                        val request: RequestCreator = picasso.load(imageUrl)
                        request.fit()
                        request.centerCrop()
                        request.into(sliderImage, SliderImageCallback(coverImagePlaceholder, placeholder, sliderImage, type, isAurora, supportSquareMedia, mediaTopLeft, context, 0))
                    }
                } else {
                    // With no usable URL, the cell goes to bindCampaignViews. It passes type as
                    // the campaign type, coverImagePlaceholder as textView, isAurora as hasCover,
                    // and supportSquareMedia as isSquareMedia. It also passes placeholder and
                    // mediaTopLeft as the two icons to hide. Nothing changes there unless type
                    // matches the mode's campaign keyword.
                    bindCampaignViews(sliderImage, type, coverImagePlaceholder, isAurora, supportSquareMedia, placeholder, mediaTopLeft, context)
                }
            }

            else -> {
                // Same stages as the mode 3 branch; only the tint helper, the URL test and the
                // callback code differ.
                if (supportSquareMedia) sliderImage as RoundedImageView else sliderImage as ShapeableImageView

                ViewUtils.hideView(mediaTopLeft)
                var placeholderDrawable: Drawable? = null
                ViewUtils.hideView(placeholder)
                ViewUtils.hideView(coverImagePlaceholder)

                if (type.equals("content", ignoreCase = true)) {
                    if (campaignType.equals("page", ignoreCase = true)) placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.page_placeholder_content) else if (campaignType.equals("album", ignoreCase = true)) placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.album_placeholder_content) else if (campaignType.equals("blog_post", ignoreCase = true) || campaignType.equals("BlogPost", ignoreCase = true)) placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.blog_placeholder_content) else if (campaignType.equals("video", ignoreCase = true) || (campaignType.equals("album", ignoreCase = true) && isSquareMedia)) {
                        // Show the play button for these conditions
                        ViewUtils.showView(mediaTopLeft)
                        ViewUtils.hideView(placeholder)
                        val color: Int = ContextCompat.getColor(context, R.color.black_20)
                        sliderImage.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
                    } else {
                        placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.external_carousal)
                    }
                }

                if (campaignType.equals("video", ignoreCase = true) || (campaignType.equals("album", ignoreCase = true) && isSquareMedia)) {  // show the play button
                    ViewUtils.showView(mediaTopLeft)
                    ViewUtils.hideView(placeholder)
                    val color: Int = ContextCompat.getColor(context, R.color.black_20)
                    sliderImage.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
                } else {
                    ViewUtils.hideView(mediaTopLeft)
                    ViewUtils.showView(placeholder)
                }

                if (type.equals("external", ignoreCase = true)) {
                    ViewUtils.showView(placeholder)
                    placeholderDrawable = ListUtils.getDrawable(MainApplication.instance, R.drawable.external_carousal)
                }

                if (placeholderDrawable != null) {
                    ZeusUtils.tintDrawableGray2(MainApplication.instance, placeholderDrawable)
                    placeholder.background = placeholderDrawable
                }

                // v.J makes the decision here, where the mode 3 branch uses StringChecks.isValid.
                if (v.J(imageUrl)) {
                    if (picasso != null) {
                        val request: RequestCreator = picasso.load(imageUrl)
                        request.fit()
                        request.centerCrop()
                        request.into(sliderImage, SliderImageCallback(coverImagePlaceholder, placeholder, sliderImage, type, isAurora, supportSquareMedia, mediaTopLeft, context, 1))
                    }
                } else {
                    bindCampaignViews(sliderImage, type, coverImagePlaceholder, isAurora, supportSquareMedia, placeholder, mediaTopLeft, context)
                }
            }
        }
    }

    /**
     * Tints placeholder with colorRes and shows it at once. colorRes goes straight into the filter
     * as a color int. It then loads url when url is non-empty and picasso is non-null. Both
     * requests fit and center-crop and report to a PicassoFallbackCallback; the one with a
     * placeholder also shows it while loading. The three mode branches are the same apart from the
     * callback codes: 0 and 1 for mode 0, 7 and 8 for mode 4, and 13 and 14 otherwise.
     */
    fun loadImageOrPlaceholder(view: ImageView, url: String?, picasso: Picasso?, colorRes: Int, placeholder: Drawable?) {
        when (mode) {
            0 -> {
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        // The filter is set on the placeholder Drawable object itself, so the tint
                        // stays on that object wherever else it is used.
                        placeholder?.setColorFilter(BlendModeColorFilter(colorRes, BlendMode.SRC_ATOP))
                    } else {
                        placeholder?.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP)
                    }

                    // Because the placeholder is set before any load, a null or empty url or a
                    // null picasso leaves the tinted placeholder in the view.
                    view.setImageDrawable(placeholder)

                    // Null and empty url values stop here, with the placeholder already set.
                    if (url == null || url.isEmpty()) {
                        view.setImageDrawable(placeholder)
                    } else if (placeholder != null) {
                        if (picasso != null) {
                            val request: RequestCreator = picasso.load(url)
                            request.fit()
                            request.placeholder(placeholder)
                            request.centerCrop()
                            request.into(view, PicassoFallbackCallback(view, placeholder, 0))
                        }
                    } else if (picasso != null) {
                        val request: RequestCreator = picasso.load(url)
                        request.fit()
                        request.centerCrop()
                        request.into(view, PicassoFallbackCallback(view, placeholder, 1))
                    }
                } catch (e: NullPointerException) {
                    // A NullPointerException anywhere in the block ends with the placeholder shown
                    // and the stack trace printed; other exceptions propagate to the caller.
                    view.setImageDrawable(placeholder)
                    e.printStackTrace()
                }
            }
            // Mode 4 repeats the mode 0 steps with callback codes 7 and 8.
            4 -> {
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        placeholder?.setColorFilter(BlendModeColorFilter(colorRes, BlendMode.SRC_ATOP))
                    } else {
                        placeholder?.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP)
                    }

                    view.setImageDrawable(placeholder)

                    if (url == null || url.isEmpty()) {
                        view.setImageDrawable(placeholder)
                    } else if (placeholder != null) {
                        if (picasso != null) {
                            val request: RequestCreator = picasso.load(url)
                            request.fit()
                            request.placeholder(placeholder)
                            request.centerCrop()
                            request.into(view, PicassoFallbackCallback(view, placeholder, 7))
                        }
                    } else if (picasso != null) {
                        val request: RequestCreator = picasso.load(url)
                        request.fit()
                        request.centerCrop()
                        request.into(view, PicassoFallbackCallback(view, placeholder, 8))
                    }
                } catch (e: NullPointerException) {
                    view.setImageDrawable(placeholder)
                    e.printStackTrace()
                }
            }
            else -> {
                // Every remaining mode repeats the same steps with callback codes 13 and 14.
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        placeholder?.setColorFilter(BlendModeColorFilter(colorRes, BlendMode.SRC_ATOP))
                    } else {
                        placeholder?.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP)
                    }

                    view.setImageDrawable(placeholder)

                    if (url == null || url.isEmpty()) {
                        view.setImageDrawable(placeholder)
                    } else if (placeholder != null) {
                        if (picasso != null) {
                            val request: RequestCreator = picasso.load(url)
                            request.fit()
                            request.placeholder(placeholder)
                            request.centerCrop()
                            request.into(view, PicassoFallbackCallback(view, placeholder, 13))
                        }
                    } else if (picasso != null) {
                        val request: RequestCreator = picasso.load(url)
                        request.fit()
                        request.centerCrop()
                        request.into(
                            view,
                            PicassoFallbackCallback(view, placeholder, 14)
                        )
                    }
                } catch (e: NullPointerException) {
                    view.setImageDrawable(placeholder)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Glide counterpart of loadImageOrPlaceholder: it tints and shows the placeholder, then loads
     * the model from StringChecks.toGlideModel(url) with that placeholder and a
     * GlideFallbackListener. Glide.with on the application instance ties the request to the
     * application's lifecycle, not to a screen. Mode 0 passes listener code 0 and every other mode
     * passes 1.
     */
    fun loadGlideImageOrPlaceholder(view: ImageView, url: String?, colorRes: Int, placeholder: Drawable?) {
        when (mode) {
            0 -> {
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        placeholder?.setColorFilter(BlendModeColorFilter(colorRes, BlendMode.SRC_ATOP))
                    } else {
                        placeholder?.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP)
                    }

                    view.setImageDrawable(placeholder)

                    // Only a null or empty url skips Glide; the placeholder is already in place
                    // either way.
                    if (url == null || url.isEmpty()) {
                        view.setImageDrawable(placeholder)
                    } else {
                        (Glide.with(MainApplication.instance).load(StringChecks.toGlideModel(url)).placeholder(placeholder) as RequestBuilder<Drawable>)
                            .listener(GlideFallbackListener(view, placeholder, 0)).into(view)
                    }
                } catch (e: NullPointerException) {
                    view.setImageDrawable(placeholder)
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        placeholder?.setColorFilter(BlendModeColorFilter(colorRes, BlendMode.SRC_ATOP))
                    } else {
                        placeholder?.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP)
                    }

                    view.setImageDrawable(placeholder)

                    if (url == null || url.isEmpty()) {
                        view.setImageDrawable(placeholder)
                    } else {
                        (Glide.with(MainApplication.instance).load(StringChecks.toGlideModel(url)).placeholder(placeholder) as RequestBuilder<Drawable>)
                            .listener(GlideFallbackListener(view, placeholder, 1)).into(view)
                    }
                } catch (e: NullPointerException) {
                    view.setImageDrawable(placeholder)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Styles a campaign tile. icon gets a rounded rectangle with 4 dp corners filled with the
     * brand color, and textView is made visible. With a cover, the fill turns systemgrey6 and
     * textView shows the album placeholder. Without a cover, a 1 dp brand stroke is added and
     * textView shows the campaign rocket drawable tinted white.
     */
    fun applyCampaignBackground(icon: ImageView?, textView: ImageView?, hasCover: Boolean, isSquareMedia: Boolean, context: Context?) {
        when (mode) {
            3 -> {
                // icon must be a RoundedImageView when isSquareMedia is true and an
                // AspectRatioImageViewWithCorner otherwise. A wrong type or a null icon makes the
                // cast throw.
                val campaignImage: ImageView = if (isSquareMedia) icon as RoundedImageView else icon as AspectRatioImageViewWithCorner
                val corner = AppUtils.dpToPixels(4f)
                val backgroundDrawable: GradientDrawable = Utils.createGradientDrawable(0)

                if (!hasCover) {
                    // The stroke is drawn only on tiles without a cover.
                    backgroundDrawable.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
                }
                // cornerRadii takes x and y radii for top-left, top-right, bottom-right and
                // bottom-left in that order, so eight equal values round all four corners.
                backgroundDrawable.cornerRadii = floatArrayOf(corner.toFloat(), corner.toFloat(),
                        corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat())
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
                backgroundDrawable.setColor(AppPreferences.getBrandColor())
                campaignImage.background = backgroundDrawable

                // textView must be non-null, or the !! throws. context is read only on the cover
                // path, where it is also forced non-null.
                textView!!.visibility = View.VISIBLE

                if (hasCover) {
                    // Recoloring the drawable that is already the background updates the tile; the
                    // next line sets the same object as background again.
                    backgroundDrawable.setColor(context!!.getColor(R.color.systemgrey6))
                    campaignImage.background = backgroundDrawable
                    textView.background = ListUtils.getDrawable(MainApplication.instance, R.drawable.album_placeholder_content)
                } else {
                    val rocketTinted: Drawable? = ListUtils.getDrawable(MainApplication.instance, R.drawable.socialcampaign_big)
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        // -0x1 is the color int 0xFFFFFFFF, which is opaque white.
                        rocketTinted?.setColorFilter(BlendModeColorFilter(-0x1, BlendMode.SRC_ATOP))
                    } else {
                        rocketTinted?.setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
                    }
                    textView.background = rocketTinted
                }
            }

            else -> {
                val campaignImage: ImageView = if (isSquareMedia) icon as RoundedImageView else icon as AspectRatioImageViewWithCorner
                // Same steps as mode 3, using ZeusUtils for dp conversion and e_2.g() where mode 3
                // calls AppPreferences.getBrandColor().
                val corner = ZeusUtils.dpToPxScaled(4f)
                val backgroundDrawable: GradientDrawable = Utils.createGradientDrawable(0)

                if (!hasCover) {
                    backgroundDrawable.setStroke(ZeusUtils.dpToPxScaled(1f), e_2.g())
                }
                backgroundDrawable.cornerRadii = floatArrayOf(corner.toFloat(), corner.toFloat(),
                        corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat())
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
                backgroundDrawable.setColor(e_2.g())
                campaignImage.background = backgroundDrawable

                textView!!.visibility = View.VISIBLE

                if (hasCover) {
                    backgroundDrawable.setColor(context!!.getColor(R.color.systemgrey6))
                    campaignImage.background = backgroundDrawable

                    textView.background = ListUtils.getDrawable(MainApplication.instance, R.drawable.album_placeholder_content)
                } else {
                    val rocketTinted: Drawable? = ListUtils.getDrawable(MainApplication.instance, R.drawable.socialcampaign_big)
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        rocketTinted?.setColorFilter(BlendModeColorFilter(-0x1, BlendMode.SRC_ATOP))
                    } else {
                        rocketTinted?.setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
                    }
                    textView.background = rocketTinted
                }
            }
        }
    }

    /**
     * Builds a rectangle whose top-left and top-right corners are rounded by 4 dp while the bottom
     * corners stay square, since the last four radii are 0. Fill and 1 dp stroke share one color,
     * so the stroke does not stand out. Mode 3 takes that color from
     * AppPreferences.getBrandColor() and other modes take it from e_2.g().
     */
    fun createCardDrawable(): GradientDrawable {
        val backgroundDrawable: GradientDrawable
        when (mode) {
            3 -> {
                val corner = AppUtils.dpToPixels(4f)

                backgroundDrawable = Utils.createGradientDrawable(0)
                backgroundDrawable.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
                backgroundDrawable.cornerRadii = floatArrayOf(corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), 0.toFloat(), 0.toFloat(), 0.toFloat(), 0.toFloat())
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
                backgroundDrawable.setColor(AppPreferences.getBrandColor())
            }

            else -> {
                val corner = ZeusUtils.dpToPxScaled(4f)

                backgroundDrawable = Utils.createGradientDrawable(0)
                backgroundDrawable.setStroke(ZeusUtils.dpToPxScaled(1f), e_2.g())
                backgroundDrawable.cornerRadii = floatArrayOf(corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), 0.toFloat(), 0.toFloat(), 0.toFloat(), 0.toFloat())
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
                backgroundDrawable.setColor(e_2.g())
            }
        }
        return backgroundDrawable
    }

    /**
     * Like createCardDrawable, but radius is given in dp and applied to all four corners. Example:
     * if 8 dp converts to 22 px, radius 8 yields eight radii of 22.
     */
    fun createRoundedDrawable(radius: Int): GradientDrawable {
        val backgroundDrawable: GradientDrawable
        when (mode) {
            3 -> {
                backgroundDrawable = Utils.createGradientDrawable(0)

                val corner = AppUtils.dpToPixels(radius.toFloat())

                backgroundDrawable.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
                backgroundDrawable.setColor(AppPreferences.getBrandColor())
                backgroundDrawable.cornerRadii = floatArrayOf(corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat())
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
            }

            else -> {
                backgroundDrawable = Utils.createGradientDrawable(0)

                val corner = ZeusUtils.dpToPxScaled(radius.toFloat())

                backgroundDrawable.setStroke(ZeusUtils.dpToPxScaled(1f), e_2.g())
                backgroundDrawable.setColor(e_2.g())
                backgroundDrawable.cornerRadii = floatArrayOf(corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat())
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
            }
        }
        return backgroundDrawable
    }

    /**
     * Hands data to the adapter only when data is non-null and the adapter is a BindableAdapter;
     * anything else is a silent no-op. Both branches do the same thing, so mode has no effect
     * here.
     */
    fun setRecyclerData(view: RecyclerView, data: ArrayList<Any?>?) {
        when (mode) {
            0 -> {
                if (data != null && view.adapter is BindableAdapter) {
                    (view.adapter as BindableAdapter).setData(data)
                }
            }

            else -> if (data != null && view.adapter is BindableAdapter) {
                (view.adapter as BindableAdapter).setData(data)
            }
        }
    }

    /**
     * Outline-only variant with a 1 dp stroke and 4 dp radii on all four corners. This method sets
     * no fill color, so the fill is whatever Utils.createGradientDrawable(0) starts with.
     */
    fun createStrokeDrawable(): GradientDrawable {
        val backgroundDrawable: GradientDrawable
        when (mode) {
            3 -> {
                backgroundDrawable = Utils.createGradientDrawable(0)

                val corner = AppUtils.dpToPixels(4f)

                backgroundDrawable.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
                backgroundDrawable.cornerRadii = floatArrayOf(corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat())
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
            }

            else -> {
                backgroundDrawable = Utils.createGradientDrawable(0)

                val corner = ZeusUtils.dpToPxScaled(4f)

                backgroundDrawable.setStroke(ZeusUtils.dpToPxScaled(1f), e_2.g())
                backgroundDrawable.cornerRadii = floatArrayOf(corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat(), corner.toFloat())
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
            }
        }
        return backgroundDrawable
    }

    /**
     * Chooses the message from four exact, case-sensitive audience keys. "everyone" fills in the
     * app name, and the three site keys fill in component. A null or unknown audience leaves text
     * empty, which clears any earlier message. Mode 3 reads the app name from AppPreferences;
     * other modes use e_2.c().
     */
    fun bindContentMessage(message: CustomTextView_Regular, component: String?, audience: String?) {
        when (mode) {
            3 -> {
                var text = ""
                if (audience != null) when (audience) {
                    "everyone" -> text = message.context.getString(R.string.content_message_for_everyone_at, AppPreferences.getAppName())

                    "site_members" -> text = message.context.getString(R.string.content_message_because_you_are_a_member_of, component)

                    "site_followers" -> text = message.context.getString(R.string.content_message_because_you_are_a_follower_of, component)

                    "site_members_and_followers" -> text = message.context.getString(R.string.content_message_because_you_are_a_member_and_follower_of, component)
                }
                message.text = text
            }

            else -> {
                var text = ""
                if (audience != null) when (audience) {
                    "everyone" -> text = message.context.getString(R.string.content_message_for_everyone_at, e_2.c())

                    "site_members" -> text = message.context.getString(R.string.content_message_because_you_are_a_member_of, component)

                    "site_followers" -> text = message.context.getString(R.string.content_message_because_you_are_a_follower_of, component)

                    "site_members_and_followers" -> text = message.context.getString(R.string.content_message_because_you_are_a_member_and_follower_of, component)
                }
                message.text = text
            }
        }
    }

    companion object {
        /** The store of the media files picked for an answer, emptied at logout. */
        @JvmStatic
        fun getAnswerMediaFileStore(): app.ui.AppUtils = app.ui.AppUtils.getInstance()

        /** Loads [url] into [view] with [placeholder] shown until it comes (and kept when it fails). */
        @JvmStatic
        fun loadImageWithPlaceholder(view: ImageView, url: String?, picasso: Picasso, placeholder: Drawable?) {
            // Setting the placeholder first replaces any earlier image at once; with no url this
            // is the final state.
            view.setImageDrawable(placeholder)
            if (url.isNullOrEmpty()) return
            val request = picasso.load(url)
            if (placeholder != null) request.placeholder(placeholder).error(placeholder)
            request.into(view)
        }

        /** True for a string that is there and not empty. */
        @JvmStatic
        fun hasText(text: String?): Boolean = !text.isNullOrEmpty()

        /**
         * Delegates to AppUtils, whereas isTable below reads the R.bool.isTablet resource
         * directly.
         */
        @JvmStatic
        fun isTablet(): Boolean = AppUtils.isTablet()

        /** Whether the device has a network connection. */
        @JvmStatic
        fun hasActiveNetwork(): Boolean = AppUtils.isNetworkAvailable()

        /**
         * Parses a timestamp in the yyyy-MM-dd'T'HH:mm:ss form in the LocaleHelper locale, shifts
         * it by TimeUtils.getTimezoneOffset(), and formats it as "MMM dd, yyyy".
         * DateFormat.parse(String) may stop before the end of the text, so trailing fractions or
         * zone text are ignored. Null or unparsable input is caught and returns an empty string.
         */
        @JvmStatic
        fun formatShortDate(isoDateString: String?): String {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(MainApplication.instance))
            return try {
                var parsedDate: Date = dateFormatter.parse(isoDateString)!!
                parsedDate = Date(parsedDate.time + TimeUtils.getTimezoneOffset())
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = parsedDate
                Calendar.getInstance().add(Calendar.DAY_OF_MONTH, -1)
                SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale(MainApplication.instance)).format(parsedDate)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Same parse and shift as formatShortDate, formatted as "MMM dd" without the year.
         */
        @JvmStatic
        fun formatMonthDay(isoDateString: String?): String {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(MainApplication.instance))
            return try {
                var parsedDate: Date = dateFormatter.parse(isoDateString)!!
                parsedDate = Date(parsedDate.time + TimeUtils.getTimezoneOffset())
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = parsedDate
                Calendar.getInstance().add(Calendar.DAY_OF_MONTH, -1)
                SimpleDateFormat("MMM dd", LocaleHelper.getLocale(MainApplication.instance)).format(parsedDate)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Reads a timestamp whose 'Z' is a literal in the pattern, so the zone comes from the JVM
         * default. The default is switched to UTC before either formatter is built, so both
         * parsing and output use UTC. The finally block restores the previous default on every
         * path. The TimeUtils offset is added only when launchCount is 1. Failures are logged
         * through Logger and return an empty string.
         */
        @JvmStatic
        fun formatUtcDate(inputDateString: String?): String {
            val defaultTimeZone: TimeZone = TimeZone.getDefault()
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleHelper.getLocale(MainApplication.instance))
            return try {
                var parsedDate: Date = dateFormatter.parse(inputDateString)!!
                if (MainApplication.instance.launchCount == 1) parsedDate = Date(parsedDate.time + TimeUtils.getTimezoneOffset())
                val outputFormat = SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale(MainApplication.instance))
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = parsedDate
                outputFormat.format(parsedDate)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
                ""
            } finally {
                TimeZone.setDefault(defaultTimeZone)
            }
        }

        /**
         * Counts whole days from the start of today, taken from getServerTime, to the start of the
         * parsed day, using the device default zone. The target is parsed in that zone because the
         * 'Z' in the pattern is literal. Example: any time tomorrow gives 1, yesterday −1, and
         * today 0. The division truncates toward zero. Math.toIntExact throws on overflow, and the
         * catch turns that into 0, like any parse failure.
         */
        @JvmStatic
        fun daysFromToday(inputDateString: String?): Int {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleHelper.getLocale(MainApplication.instance))
            return try {
                var targetDate = Date(dateFormatter.parse(inputDateString)!!.time)
                targetDate = Date(targetDate.time + TimeUtils.getTimezoneOffset())
                targetDate = startOfDay(targetDate)
                val todayDate = Date(targetDate.time)
                val todayStart: Date = startOfDay(getServerTime())
                val diffMillis: Long = todayDate.time - todayStart.time
                val diffDays: Long = diffMillis / (1000L * 60 * 60 * 24)
                Math.toIntExact(diffDays)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
                0
            }
        }

        /**
         * Formats the time part of a timestamp as "h:mma" with the am/pm strings from resources,
         * so 15:05 becomes 3:05 followed directly by the pm string. No TimeUtils offset is added
         * here, unlike formatShortDate. If parsing fails, outputFormat stays null and the result
         * is an empty string.
         */
        @JvmStatic
        fun formatTimeAmPm(inputDateString: String?): String {
            var parsedDate: Date? = null
            var outputFormat: SimpleDateFormat? = null
            try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(MainApplication.instance))
                parsedDate = inputFormat.parse(inputDateString)
                parsedDate = Date(parsedDate!!.time)
                val inputCalendar: Calendar = Calendar.getInstance()
                inputCalendar.time = parsedDate
                val calendar: Calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -1)
                outputFormat = SimpleDateFormat("h:mma", LocaleHelper.getLocale(MainApplication.instance))
                val symbols = DateFormatSymbols(Locale.getDefault())
                symbols.amPmStrings = arrayOf<String>(
                    MainApplication.instance.getString(R.string.am),
                    MainApplication.instance.getString(R.string.pm)
                )
                outputFormat.dateFormatSymbols = symbols
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }
            return outputFormat?.format(parsedDate) ?: ""
        }

        /**
         * Builds a new OkHttpClient on each call. It has a disk cache in the app cache directory
         * capped at 10485760 bytes, which is 10 × 1024 × 1024. Its AuthInterceptor receives 0 when
         * launchCount is 2 and 1 otherwise.
         */
        @JvmStatic
        fun buildHttpClient(): OkHttpClient {
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            val cacheDir: File = MainApplication.instance.cacheDir
            builder.cache(Cache(cacheDir, 10485760L))
            builder.addInterceptor(AuthInterceptor(if (MainApplication.instance.launchCount == 2) 0 else 1))
            return builder.build()
        }

        /**
         * Reads the night bits of uiMode (0x30 is UI_MODE_NIGHT_MASK) and records the result in
         * g_2.g, clearing g_2.h whenever g_2.g flips. Trace starting from both false: a night call
         * sets g true and sends "dark", which sets h. A second night call finds h set and sends
         * nothing. A light call then sees g true, clears h, sets g false and sends "light". The
         * undefined case sets g false and reports "dark" without clearing h.
         */
        @JvmStatic
        fun applyTheme(context: Context) {
            when (context.resources.configuration.uiMode and 0x30) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    if (!g_2.g) {
                        g_2.h = false
                    }
                    g_2.g = true

                    // launchCount 1 sends through AnalyticsTracker via sendDarkLightEvent; any
                    // other count goes through ListUtils.trackEvent. TrackingEvent is an import
                    // alias of AnalyticsEvent, so both paths receive the same event value.
                    if (MainApplication.instance.launchCount == 1) {
                        sendDarkLightEvent(AnalyticsEvent.themeStatus, "dark")
                    } else {
                        sendThemeStatusEvent(TrackingEvent.themeStatus, "dark")
                    }
                }

                Configuration.UI_MODE_NIGHT_NO -> {
                    if (g_2.g) {
                        g_2.h = false
                    }
                    g_2.g = false

                    if (MainApplication.instance.launchCount == 1) {
                        sendDarkLightEvent(AnalyticsEvent.themeStatus, "light")
                    } else {
                        sendThemeStatusEvent(TrackingEvent.themeStatus, "light")
                    }
                }

                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    g_2.g = false
                    if (MainApplication.instance.launchCount == 1) {
                        sendDarkLightEvent(AnalyticsEvent.themeStatus, "dark")
                    } else {
                        sendThemeStatusEvent(TrackingEvent.themeStatus, "dark")
                    }
                }
            }
        }

        /**
         * Sends at most one event until g_2.h is cleared again. The flag is set before the payload
         * is built, so even when the put fails the event still goes out with whatever payload
         * exists.
         */
        @JvmStatic
        fun sendDarkLightEvent(event: AnalyticsEvent, status: String?) {
            if (!g_2.h) {
                g_2.h = true
                val payload = JSONObject()
                try {
                    payload.put("theme", status)
                } catch (jsonException: Exception) {
                    jsonException.printStackTrace()
                    Logger.logException(jsonException)
                }
                AnalyticsTracker.trackEvent(event, payload)
            }
        }

        /**
         * Same gate and payload as sendDarkLightEvent, but it reports through ListUtils.trackEvent
         * and accepts a null event.
         */
        @JvmStatic
        fun sendThemeStatusEvent(event: TrackingEvent?, status: String?) {
            if (!g_2.h) {
                g_2.h = true
                val payload = JSONObject()
                try {
                    payload.put("theme", status)
                } catch (jsonException: Exception) {
                    jsonException.printStackTrace()
                    Logger.logException(jsonException)
                }
                ListUtils.trackEvent(event, payload)
            }
        }

        /**
         * Reads R.bool.isTablet from the application's resources, so the value follows the current
         * configuration.
         */
        @JvmStatic
        fun isTable(): Boolean {
            return MainApplication.instance.resources.getBoolean(R.bool.isTablet)
        }

        /**
         * Like isNetworkAvailable, with v.J(a0_2.t()) as an extra condition before any network
         * check. It returns false when that condition fails, when the instance is null, or when
         * ConnectionHelper finds no network info. Otherwise ConnectivityChecker decides.
         * "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
         */
        @JvmStatic
        fun isConnected(): Boolean {
            if (MainApplication.instance != null && v.J(a0_2.t())) {
                val cm: ConnectivityManager = MainApplication.instance.getSystemService("connectivity") as ConnectivityManager
                if (ConnectionHelper.getNetworkInfo(MainApplication.instance) != null) {
                    return ConnectivityChecker.isConnected(cm)
                }
            }
            return false
        }

        /**
         * Returns false without a context or without network info from ConnectionHelper; otherwise
         * ConnectivityChecker decides from the ConnectivityManager.
         */
        @JvmStatic
        fun isNetworkAvailable(): Boolean {
            val context: Context? = MainApplication.instance
            if (context != null) {
                val cm: ConnectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                if (ConnectionHelper.getNetworkInfo(MainApplication.instance) != null) {
                    return ConnectivityChecker.isConnected(cm)
                }
            }
            return false
        }

        /**
         * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so this is true only for a tablet
         * held in landscape.
         */
        @JvmStatic
        fun isTabletLandscape(context: Context): Boolean {
            return isTable() && context.resources.configuration.orientation == 2
        }

        /**
         * Formats the current time in UTC and reparses the text in the device zone. This shifts
         * the instant by the device's UTC offset, so the Date's local fields read UTC wall time;
         * TimeUtils.getTimezoneOffset() is then added. Example at UTC+2 when it is 10:00 UTC: the
         * text 10:00 reparses as 10:00 local, which is 08:00 UTC, before the offset is added. The
         * seconds pattern drops milliseconds, and any failure returns the plain current Date.
         */
        @JvmStatic
        fun getServerTime(): Date {
            try {
                val dateFormat = "yyyy-MMM-dd HH:mm:ss"
                val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val startTime: String = sdf.format(Date().time)

                val dateServer = SimpleDateFormat(dateFormat, Locale.getDefault())
                val d: Date = dateServer.parse(startTime)!!
                val calMillis: Long = d.time + TimeUtils.getTimezoneOffset()
                return Date(calMillis)
            } catch (e: Exception) {
                return Date()
            }
        }

        /**
         * Maps a content type to a route name by exact, case-sensitive match. "page" gives
         * "news_detail" only when sub is "news" and "knowledge_detail" for any other sub,
         * including null. "blogpost" and "blog_post" both give "blog_detail". Any unlisted type,
         * such as "Album", gives "".
         */
        @JvmStatic
        fun resolveDetailRoute(type: String?, sub: String?): String {
            when (type) {
                "page" -> {
                    return if (sub == "news") "news_detail" else "knowledge_detail"
                }

                "album" -> return "album_detail"
                "blogpost" -> return "blog_detail"
                "blog_post" -> return "blog_detail"
                "event" -> return "event_detail"
                else -> return ""
            }
        }

        /**
         * When v.J(instance) holds, it appends the fixed file-content path with no separator, so
         * instance must already end in a slash. Example: "X/" with id "F1" gives
         * "X/services/data/v43.0/connect/files/F1/content". Otherwise a non-empty instance is
         * returned unchanged, and null gives "".
         */
        @JvmStatic
        fun buildFileContentUrl(fileId: String?, instance: String?): String {
            if (instance != null) {
                if (v.J(instance)) return (instance + "services/data/" + "v43.0" + "/connect/files/"
                        + fileId + "/content")
                if (instance.length > 0) return instance
            }
            return ""
        }

        /**
         * When v.H(raw) holds, it returns CommonUtils.concatTwo("", raw); otherwise it returns "",
         * which covers null input.
         */
        @JvmStatic
        fun prefixIfPresent(raw: String?): String {
            if (v.H(raw)) return CommonUtils.concatTwo("", raw) else return ""
        }

        /**
         * Same test, with a leading space on the result. The fallback is a single space, never an
         * empty string.
         */
        @JvmStatic
        fun spaceIfPresent(raw: String?): String {
            if (v.H(raw)) return CommonUtils.concatTwo(" ", raw) else return " "
        }

        /**
         * Uses a Calendar in the default zone, so the result is the device's local midnight; for
         * example, 14:37:12.500 becomes 00:00:00.000 on the same day. The fields are zeroed before
         * calendar.time recomputes, so their order does not matter.
         */
        @JvmStatic
        fun startOfDay(inputDate: Date): Date {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = inputDate
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            calendar[Calendar.HOUR_OF_DAY] = 0
            return calendar.time
        }

        /**
         * Collapses two adjacent single quotes into one, so it''s becomes it's. Null and strings
         * without the pair come back unchanged.
         */
        @JvmStatic
        fun stripDoubleQuotes(raw: String?): String? {
            if (raw != null && raw.contains("''")) return CommonUtils.regexReplace("''", raw, "'")
            return raw
        }

        /**
         * Uses the application-wide input method service with the field's application window token
         * and no flags; a null field is ignored.
         */
        @JvmStatic
        fun hideKeyboard(input: EditText?) {
            if (input != null) {
                val manager: InputMethodManager = MainApplication.instance.getSystemService("input_method") as InputMethodManager
                manager.hideSoftInputFromWindow(input.applicationWindowToken, 0)
            }
        }

        /**
         * Keeps the soft keyboard hidden whenever the dialog's window gains focus; a dialog
         * without a window is left alone.
         */
        @JvmStatic
        fun adjustDialogInput(dialog: Dialog) {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        /**
         * Masks off the alpha byte and prints six lowercase hex digits, so 0xFF336699 gives
         * "#336699" and 0x0000000A gives "#00000a".
         */
        @JvmStatic
        fun formatHexColor(colorInput: Int): String {
            return String.format("#%06x", 0xFFFFFF and colorInput)
        }

        @JvmStatic
        fun debugPrint(message: String) {
            // Does nothing with the message.
        }

        /**
         * Takes the first 10 characters of a random UUID string. The result keeps the UUID's first
         * hyphen in ninth place, as in 123e4567-e, so it holds nine hex digits.
         */
        @JvmStatic
        fun randomId(): String {
            val newUUID: String = UUID.randomUUID().toString()
            val maxLen = 10
            val substr: String = newUUID.substring(0, if (newUUID.length < maxLen) newUUID.length else maxLen)

            val sb = StringBuilder(substr)
            while (sb.length < maxLen) sb.append("0")

            return sb.toString()
        }

        /**
         * A value failing v.J is false without any comparison; otherwise it must equal
         * "sharepoint" exactly, ignoring case.
         */
        @JvmStatic
        fun isSharePointType(value: String): Boolean {
            if (!v.J(value)) return false
            return value.equals("sharepoint", ignoreCase = true)
        }

        /**
         * Plain concatenation with one space. A null part is written as the text null, so
         * spanApply(null, "B") gives "null B".
         */
        @JvmStatic
        fun spanApply(first: String?, last: String?): String {
            return first + " " + last
        }

        /**
         * Joins head and tail around " - " through CommonUtils.concatStrings3; how null parts come
         * out depends on that helper.
         */
        @JvmStatic
        fun concatDash(head: String?, tail: String?): String {
            return CommonUtils.concatStrings3(head, " - ", tail)
        }

        /**
         * Example: buildLink("u", "Read more") returns "<a href='u'>Read&nbsp;more</a> ".
         */
        @JvmStatic
        fun buildLink(url: String, label: String): String {
            // Spaces become &nbsp; so the label stays on one line. The href is single-quoted, so
            // url must not contain a single quote. A trailing space follows the closing tag.
            return "<a href='" + url + "'>" + label.replace(" ", "&nbsp;") + "</a> "
        }

        /**
         * Works on clones, so the caller's calendars are never moved. The result does not depend
         * on which argument is the earlier date.
         */
        @JvmStatic
        fun daysBetweenCalendars(a: Calendar, b: Calendar): Int {
            var date1 = a.clone() as Calendar
            var date2 = b.clone() as Calendar

            // Within one year, the result is the absolute difference of the day-of-year numbers.
            if (date1[Calendar.YEAR] == date2[Calendar.YEAR]) {
                // Same year
                val day1 = date1[Calendar.DAY_OF_YEAR]
                val day2 = date2[Calendar.DAY_OF_YEAR]
                return Math.abs(day2 - day1)
            } else {
                // The swap makes date1 the calendar in the later year, so the loop below only ever
                // steps it back.
                if (date2[Calendar.YEAR] > date1[Calendar.YEAR]) {
                    // swap them
                    val temp = date1
                    date1 = date2
                    date2 = temp
                }
                var extraDays = 0

                val dayOne = date1[Calendar.DAY_OF_YEAR]
                val dayTwo = date2[Calendar.DAY_OF_YEAR]

                while (date1[Calendar.YEAR] > date2[Calendar.YEAR]) {
                    date1.add(Calendar.YEAR, -1)
                    // getActualMaximum() important for leap years
                    extraDays += date1.getActualMaximum(Calendar.DAY_OF_YEAR)
                }
                // Example: date1 on day 5 of year Y+1 and date2 on day 364 of a 365-day year Y.
                // One loop pass adds 365, giving 365 − 364 + 5 = 6. getActualMaximum makes a leap
                // year count 366.
                return extraDays - dayTwo + dayOne
            }
        }

        /**
         * Produces "<MMM d, yyyy> <at> <h:mm a> (<edited>)", with "at", "edited" and the am/pm
         * markers taken from resources. It uses the raw parsed time with no TimeUtils offset. A
         * parse failure is printed and returns an empty string.
         */
        @JvmStatic
        fun formatEditedDate(context: Context, createdAt: String): String {
            val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
            val isoFormatterPost = SimpleDateFormat(dateFormat, LocaleHelper.getLocale(MainApplication.instance))
            try {
                val createdAtDate: Date? = isoFormatterPost.parse(createdAt)
                val createdDate = Date(createdAtDate?.time ?: System.currentTimeMillis())
                val dateFormatterPostRecent = SimpleDateFormat("MMM d, yyyy", LocaleHelper.getLocale(MainApplication.instance))
                val tf = SimpleDateFormat("h:mm a", LocaleHelper.getLocale(MainApplication.instance))
                val symbols = DateFormatSymbols(Locale.getDefault())
                symbols.amPmStrings = arrayOf<String>(context.getString(R.string.am), context.getString(R.string.pm))
                tf.dateFormatSymbols = symbols
                val formattedDate: String = dateFormatterPostRecent.format(createdDate)
                val formattedTime: String = tf.format(createdDate)
                return formattedDate + " " + context.resources.getString(R.string.common_at) + " " + formattedTime + " (" + context.resources.getString(R.string.common_edited) + ")"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun ensureHttps(url: String): String {
            var url = url
            if (v.J(url)) {
                if (!url.lowercase(Locale.getDefault()).contains("https")) {
                    if (url.lowercase(Locale.getDefault()).contains("http")) {
                        url = CommonUtils.regexReplace("http", url, "https")
                    } else {
                        url = "https:$url"
                    }
                }
            } else {
                url = "https://intranet.example"
            }
            return url
        }

        /**
         * Rejects null, empty, and the literal word null in any case, so "NULL" is false while " "
         * is true.
         */
        @JvmStatic
        fun isUsableText(raw: String?): Boolean {
            return raw != null && raw.isNotEmpty() && !raw.equals("null", ignoreCase = true)
        }

        /**
         * Lower-cases with the device locale and returns true when any of four fixed domain
         * substrings appears; a value failing v.J is false.
         */
        @JvmStatic
        fun isSalesforceUrl(raw: String): Boolean {
            if (v.J(raw)) {
                if (raw.lowercase(Locale.getDefault()).contains("force.com")) return true
                if (raw.lowercase(Locale.getDefault()).contains("salesforce.com")) return true
                if (raw.lowercase(Locale.getDefault()).contains("documentforce.com")) return true
                if (raw.lowercase(Locale.getDefault()).contains("visualforce.com")) return true
            }
            return false
        }

        /**
         * Fills one carousel caption line. Hidden entities hide the view. For content items,
         * events show their time text, blog posts show a "shared by" line with the author made
         * clickable, and other content shows the site name and publish date with the site made
         * clickable. Entities whose itemType is not content leave the view exactly as it was, text
         * and visibility included.
         */
        @JvmStatic
        fun bindSiteLinkContentAlt(
            view: com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold,
            entity: HomeCarousalEntity,
            callback: com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface,
            context: Context,
        ) {
            if (entity.isHidden()) {
                ViewUtils.hideView(view)
            } else {
                val itemType: String? = entity.itemType
                if (itemType != null && itemType.equals("content", ignoreCase = true)) {
                    if (entity.contentType.equals("event", ignoreCase = true)) {
                        // The view is visible only when both start and end pass v.J; otherwise it
                        // is gone but keeps the text. A null eventTimeText becomes "".
                        view.text = entity.eventTimeText ?: ""
                        if (v.J(entity.eventStartsAt) && v.J(entity.eventEndsAt)) {
                            view.visibility = View.VISIBLE
                        } else {
                            view.visibility = View.GONE
                        }
                    } else if (entity.contentType.equals("blog_post", ignoreCase = true) || entity.contentType.equals("BlogPost", ignoreCase = true)) {
                        ViewUtils.showView(view)
                        val siteShareContent: String = MainApplication.instance.resources.getString(R.string.common_share_by, entity.authorName)
                        val spannableString = SpannableString(siteShareContent)
                        val siteLinkSpan = ThemeColors.createPeopleShare(entity.authorId)
                        val clickableSpan = ClickableLinkSpan(siteLinkSpan, callback, AppPreferences.getBrandColor(), 1)
                        // The clickable range starts at the first occurrence of the author's name
                        // in the formatted string. A null name becomes "", whose indexOf is 0,
                        // giving the range 0 to 0.
                        val startIndex: Int = siteShareContent.indexOf(entity.authorName ?: "")
                        var endIndex: Int = siteShareContent.indexOf(entity.authorName ?: "")
                        endIndex = endIndex + (entity.authorName ?: "").length
                        // ThemeColors.applySpanStyle receives the click span, the range, the
                        // black_90 color and the Roboto-Bold typeface from FontCache.
                        ThemeColors.applySpanStyle(clickableSpan, spannableString, startIndex, endIndex, ContextCompat.getColor(context, R.color.black_90), FontCache.getInstance(MainApplication.instance).getTypeface("Roboto-Bold.ttf"))

                        view.text = spannableString
                        // LinkMovementMethod is what lets a ClickableSpan inside a TextView react
                        // to taps.
                        view.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        ViewUtils.showView(view)
                        // Other content formats the shared-content string from the site name and
                        // the short publish date; the site name's first occurrence becomes the
                        // clickable range.
                        val siteShareContent: String = MainApplication.instance.resources.getString(
                            R.string.feed_shared_content,
                            entity.siteName ?: "",
                            AppUtils.formatDateShort(entity.publishedAt ?: "")
                        )
                        val spannableString = SpannableString(siteShareContent)
                        val siteLinkSpan = ThemeColors.createSiteShare(entity.siteName, entity.siteId)
                        val clickableSpan = ClickableLinkSpan(siteLinkSpan, callback, AppPreferences.getBrandColor(), 1)
                        val startIndex: Int = siteShareContent.indexOf(entity.siteName ?: "")
                        var endIndex: Int = siteShareContent.indexOf(entity.siteName ?: "")
                        endIndex = endIndex + (entity.siteName ?: "").length
                        ThemeColors.applySpanStyle(clickableSpan, spannableString, startIndex, endIndex, ContextCompat.getColor(context, R.color.black_90), FontCache.getInstance(MainApplication.instance).getTypeface("Roboto-Bold.ttf"))
                        view.text = spannableString
                        view.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }

        /**
         * Same flow as bindSiteLinkContentAlt. SpanUtils is an import alias of ThemeColors, so the
         * span helpers are identical. Only the link color differs, e_2.g() instead of
         * AppPreferences.getBrandColor(), along with the ClickableLinkSpan code, 3 instead of 1.
         */
        @JvmStatic
        fun bindSiteLinkContent(
            view: CustomTextView_Semibold,
            entity: HomeCarousalEntity,
            callback: SharedPostSpan.SharedSpanClickInterface,
            context: Context,
        ) {
            if (entity.isHidden()) {
                ViewUtils.hideView(view)
            } else {
                val itemType: String? = entity.itemType
                if (itemType != null && itemType.equals("content", ignoreCase = true)) {
                    if (entity.contentType.equals("event", ignoreCase = true)) {
                        view.text = entity.eventTimeText ?: ""
                        if (v.J(entity.eventStartsAt) && v.J(entity.eventEndsAt)) {
                            view.visibility = View.VISIBLE
                        } else {
                            view.visibility = View.GONE
                        }
                    } else if (entity.contentType.equals("blog_post", ignoreCase = true) || entity.contentType.equals("BlogPost", ignoreCase = true)) {
                        ViewUtils.showView(view)
                        val siteShareContent: String = MainApplication.instance.resources.getString(R.string.common_share_by, entity.authorName)
                        val spannableString = SpannableString(siteShareContent)
                        val siteLinkSpan = SpanUtils.createPeopleShare(entity.authorId)
                        val clickableSpan = ClickableLinkSpan(siteLinkSpan, callback, e_2.g(), 3)
                        val startIndex: Int = siteShareContent.indexOf(entity.authorName ?: "")
                        var endIndex: Int = siteShareContent.indexOf(entity.authorName ?: "")
                        endIndex = endIndex + (entity.authorName ?: "").length
                        SpanUtils.applySpanStyle(clickableSpan, spannableString, startIndex, endIndex, ContextCompat.getColor(context, R.color.black_90), FontCache.getInstance(MainApplication.instance).getTypeface("Roboto-Bold.ttf"))

                        view.text = spannableString
                        view.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        ViewUtils.showView(view)
                        val siteShareContent: String = MainApplication.instance.resources.getString(
                            R.string.feed_shared_content,
                            entity.siteName ?: "",
                            AppUtils.formatDateShort(entity.publishedAt ?: "")
                        )
                        val spannableString = SpannableString(siteShareContent)
                        val siteLinkSpan = SpanUtils.createSiteShare(entity.siteName, entity.siteId)
                        val clickableSpan = ClickableLinkSpan(siteLinkSpan, callback, e_2.g(), 3)
                        val startIndex: Int = siteShareContent.indexOf(entity.siteName ?: "")
                        var endIndex: Int = siteShareContent.indexOf(entity.siteName ?: "")
                        endIndex = endIndex + (entity.siteName ?: "").length
                        SpanUtils.applySpanStyle(clickableSpan, spannableString, startIndex, endIndex, ContextCompat.getColor(context, R.color.black_90), FontCache.getInstance(MainApplication.instance).getTypeface("Roboto-Bold.ttf"))
                        view.text = spannableString
                        view.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }

        /** A person's title and department on one line, as the profile shows them: "Title - Dept". */
        @JvmStatic
        fun joinWithDash(title: String?, department: String?): String = "$title - $department"

        /**
         * Builds a Slack user deep link from the team and user ids. It starts the link only when
         * some activity resolves the intent, which avoids ActivityNotFoundException; otherwise it
         * shows the cannot-open error dialog.
         */
        @JvmStatic
        fun openSlackChat(context: FragmentActivity, slackTenantId: String, slackUserId: String) {
            val uri: Uri = Uri.parse("slack://user?team=" + slackTenantId + "&id=" + slackUserId)
            val intent = Intent("android.intent.action.VIEW", uri)
            val list: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, 0)
            if (ListUtils.hasItems(list)) {
                context.startActivity(intent)
            } else {
                DialogHelper.showMessage(context, context.resources.getString(R.string.error_message_can_not_open_slack),
                        context.resources.getString(R.string.common_error))
            }
        }

        /**
         * Same pattern as openSlackChat, using an https Teams chat link addressed to
         * microsoftTeamsConnectedAs.
         */
        @JvmStatic
        fun openTeamsChat(context: FragmentActivity, microsoftTeamsConnectedAs: String) {
            val uri: Uri = Uri.parse("https://teams.microsoft.com/l/chat/0/0?users=" + microsoftTeamsConnectedAs)
            val intent = Intent("android.intent.action.VIEW", uri)
            val list: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, 0)
            if (ListUtils.hasItems(list)) {
                context.startActivity(intent)
            } else {
                DialogHelper.showMessage(context, context.resources.getString(R.string.error_message_can_not_open_teams),
                        context.resources.getString(R.string.common_error))
            }
        }

        /**
         * Forwards every argument in order to CarouselBinder.helper.bindSliderImages, inserting
         * false before context.
         */
        @JvmStatic
        fun bindSliderImage(
            picasso: Picasso?,
            imageUrl: String?,
            sliderImage: AspectRatioImageViewWithCorner,
            type: String?,
            placeholder: ImageView,
            coverImagePlaceholder: ImageView,
            mediaTopLeft: ImageView,
            campaignType: String?,
            isAurora: Boolean,
            isSquareMedia: Boolean,
            context: Context,
        ) {
            CarouselBinder.helper.bindSliderImages(
                picasso,
                imageUrl,
                sliderImage,
                type,
                placeholder,
                coverImagePlaceholder,
                mediaTopLeft,
                campaignType,
                isAurora,
                isSquareMedia,
                false,
                context
            )
        }

        /**
         * Same forwarding, to ZeusCarouselBinder.helper.
         */
        @JvmStatic
        fun bindZeusSliderImage(
            picasso: Picasso?,
            imageUrl: String?,
            sliderImage: AspectRatioImageViewWithCorner,
            type: String?,
            placeholder: ImageView,
            coverImagePlaceholder: ImageView,
            mediaTopLeft: ImageView,
            campaignType: String?,
            isAurora: Boolean,
            isSquareMedia: Boolean,
            context: Context,
        ) {
            ZeusCarouselBinder.helper.bindSliderImages(
                picasso,
                imageUrl,
                sliderImage,
                type,
                placeholder,
                coverImagePlaceholder,
                mediaTopLeft,
                campaignType,
                isAurora,
                isSquareMedia,
                false,
                context
            )
        }

        /**
         * Width in pixels for the current configuration, so it changes when the device rotates.
         */
        @JvmStatic
        fun screenWidth(context: Context): Int {
            val displayMetrics: DisplayMetrics = context.resources.displayMetrics
            return displayMetrics.widthPixels
        }

        /**
         * Uses the system density and truncates, so 16 dp at density 2.75 gives 44 px and 1 dp at
         * 1.5 gives 1.
         */
        @JvmStatic
        fun dpToPx(dp: Int): Int {
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        /**
         * densityDpi / 160 equals the density factor, so 16 at 440 dpi gives 440 / 160 × 16 = 44.
         * This reads the application's resources rather than the system's.
         */
        @JvmStatic
        fun scaleDp(value: Float): Int {
            return (MainApplication.instance.resources.displayMetrics.densityDpi.toFloat() / 160 * value).toInt()
        }

        /**
         * Shows the grey-tinted profile placeholder as the background and loads the photo on top,
         * reporting to PicassoFallbackCallback with code 3.
         */
        @JvmStatic
        fun loadProfileImage(iconUrl: String?, context: Context, userImage: CircleImageView, picasso: Picasso) {
            val placeholderDraw: Drawable? = ListUtils.getDrawable(context, R.drawable.profile_redesign_placeholder)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                placeholderDraw?.setColorFilter(BlendModeColorFilter(
                        context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP))
            } else {
                placeholderDraw?.setColorFilter(
                        context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP)
            }
            userImage.background = placeholderDraw
            // Picasso's load(String) throws on an empty path, so "" is mapped to null. A null
            // request only clears the image, leaving the background placeholder visible.
            picasso.load(if (iconUrl != null && iconUrl.isEmpty()) null else iconUrl).into(userImage, PicassoFallbackCallback(userImage, placeholderDraw, 3))
        }

        /**
         * Same as loadProfileImage for the other CircleImageView type, with fit, center-crop and
         * callback code 4 added.
         */
        @JvmStatic
        fun loadProfileCircle(iconUrl: String?, context: Context, userImage: com.oblalin.aurora.commons.views.customtextview.CircleImageView, picasso: Picasso) {
            val placeholderDraw: Drawable? = ListUtils.getDrawable(context, R.drawable.profile_redesign_placeholder)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                placeholderDraw?.setColorFilter(BlendModeColorFilter(
                        context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP))
            } else {
                placeholderDraw?.setColorFilter(
                        context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP)
            }
            userImage.background = placeholderDraw
            // As in loadProfileImage, "" is turned into null, which Picasso accepts.
            val request: RequestCreator = picasso.load(if (iconUrl != null && iconUrl.isEmpty()) null else iconUrl)
            request.fit()
            request.centerCrop()
            request.into(userImage, PicassoFallbackCallback(userImage, placeholderDraw, 4))
        }

        /**
         * Shows the grey profile placeholder as the image. It loads contentImage over it only when
         * picasso and the drawable are non-null and v.J(contentImage) holds. Load results go to
         * SilentCallback(0).
         */
        @JvmStatic
        fun loadPlaceholderImage(contentImage: String?, coverImagePlaceholder: AppCompatImageView, picasso: Picasso?, context: Context) {
            val drawablePlaceholderMedia: Drawable? = ListUtils.getDrawable(context, R.drawable.profile_redesign_placeholder_grey)
            coverImagePlaceholder.setImageDrawable(drawablePlaceholderMedia)
            if (picasso != null && drawablePlaceholderMedia != null && v.J(contentImage)) {
                val request: RequestCreator = picasso.load(contentImage)
                request.placeholder(drawablePlaceholderMedia)
                request.fit()
                request.centerCrop()
                request.into(coverImagePlaceholder, SilentCallback(0))
            }
        }

        /**
         * Does nothing for a null content or a type that is exactly "event", so the view keeps its
         * previous state. Otherwise the type is lower-cased to pick a 40x40 icon. The icon is
         * tinted systemgrey2 and shown, and a non-empty img is then loaded over it. Example:
         * "Event" passes the first check and gets the events icon, while "BlogPost" gets the blog
         * icon.
         */
        @JvmStatic
        fun loadContentIcon(contentImage: ShapeableImageView, content: Content?, picasso: Picasso) {
            if (content != null && content.type != "event") {
                ViewUtils.showView(contentImage)
                val context: Context = contentImage.context
                val contentType: String = (content.type ?: "").lowercase(Locale.ROOT)
                val placeholderId: Int = when (contentType) {
                    "blogpost", "blog_post" -> R.drawable.blog_40x40
                    "album" -> R.drawable.album_40x40
                    "event" -> R.drawable.events
                    else -> R.drawable.page_40x40
                }
                val placeholderMedia: Drawable? = ListUtils.getDrawable(context, placeholderId)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    if (placeholderMedia != null) placeholderMedia.setColorFilter(BlendModeColorFilter(
                            ContextCompat.getColor(contentImage.context, R.color.systemgrey2), BlendMode.SRC_ATOP))
                } else {
                    if (placeholderMedia != null) placeholderMedia.setColorFilter(
                            ContextCompat.getColor(contentImage.context, R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP)
                }
                contentImage.setImageDrawable(placeholderMedia)
                val imageUrl: String? = content.img
                if (imageUrl != null && imageUrl.length > 0) picasso.load(imageUrl).into(contentImage, PicassoFallbackCallback(contentImage, placeholderMedia, 2))
            }
        }

        /**
         * Sets up a systemgrey6 circle behind the view and tints the placeholder systemgrey2
         * through TintHelper. It then loads only network URLs through Picasso, with a rounding
         * transform, fit and center-crop.
         */
        @JvmStatic
        fun loadCircleIcon(view: ImageView, url: String?, picasso: Picasso?, placeholder: Drawable?) {
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.setPadding(0, 0, 0, 0)
            val circleBackground: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.circle_white)
            circleBackground?.setTint(ContextCompat.getColor(view.context, R.color.systemgrey6))
            if (placeholder != null) {
                val tint: Int = ContextCompat.getColor(view.context, R.color.systemgrey2)
                TintHelper.setTint(placeholder, tint)
            }
            view.background = circleBackground
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            try {
                // Only a non-empty http or https URL reaches Picasso; every other value shows the
                // placeholder.
                if (!(url == null || url.isEmpty())) {
                    if (URLUtil.isNetworkUrl(url)) {
                        val request: RequestCreator? = picasso?.load(url)
                        if (placeholder != null && request != null) {
                            request.placeholder(placeholder)
                        }
                        if (request != null) {
                            request.transform(RoundedTransformation())
                            request.fit()
                            request.centerCrop()
                            request.into(view, t_2(view, 1))
                        }
                        // The method returns here even when picasso is null, in which case the
                        // image drawable is left as it was.
                        return
                    }
                }
                view.setImageDrawable(placeholder)
            } catch (e: NullPointerException) {
                view.setImageDrawable(placeholder)
                e.printStackTrace()
            }
        }

        /**
         * Acts only while g_2.g is true. It sets the drawable as background and applies a
         * stickwhite color filter to the ImageView, which tints the view's image content rather
         * than the background drawable.
         */
        @JvmStatic
        fun setBackgroundDrawable(context: Context, imageView: ImageView, drawableId: Int) {
            if (g_2.g) {
                val d: Drawable? = ListUtils.getDrawable(context, drawableId)
                if (d != null) {
                    imageView.background = d
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        imageView.colorFilter = BlendModeColorFilter(
                                context.getColor(R.color.stickwhite), BlendMode.SRC_ATOP)
                    } else {
                        imageView.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        }

        /**
         * Also gated on g_2.g, but tints the drawable itself before installing it as background. A
         * missing drawable clears the background.
         */
        @JvmStatic
        fun setThemedBackground(context: Context, imageView: ImageView, drawableId: Int) {
            if (g_2.g) {
                val drawable: Drawable? = ListUtils.getDrawable(context, drawableId)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    drawable?.colorFilter = BlendModeColorFilter(
                            context.getColor(R.color.stickwhite), BlendMode.SRC_ATOP)
                } else {
                    drawable?.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP)
                }
                imageView.background = drawable
            }
        }

        /**
         * Uses one tint for progress, background and indeterminate states; a null bar is ignored.
         */
        @JvmStatic
        fun tintProgressBar(progressBar: ProgressBar?, tint: Int) {
            if (progressBar != null) {
                val tintList: ColorStateList = ColorStateList.valueOf(tint)
                progressBar.progressTintList = tintList
                progressBar.backgroundTintList = tintList
                progressBar.indeterminateTintList = tintList
            }
        }

        /**
         * Accepts any Unicode digit through Character.isDigit. An empty string returns true
         * because the loop never runs.
         */
        @JvmStatic
        fun isNumeric(value: String): Boolean {
            for (i in 0 until value.length) {
                if (!Character.isDigit(value[i])) {
                    return false
                }
            }
            return true
        }

        /**
         * Appends " *" and colors only those two characters red. For example, "Name" gives "Name
         * *" with the span covering indices 4 to 6.
         */
        @JvmStatic
        fun appendRequiredMark(base: String?): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            builder.append(base)

            val requiredStart: Int = builder.length
            builder.append(" *")
            val requiredEnd: Int = builder.length

            builder.setSpan(ForegroundColorSpan(Color.RED), requiredStart, requiredEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return builder
        }

        /**
         * Shows the edited-date text when v.H(publishedAt) holds and hides the view otherwise. On
         * tablets with an author name passing v.J, it replaces that text with the "by author on
         * date" string from R.string.feed_grouped_content_by_on.
         */
        @JvmStatic
        fun bindZeusContentDate(contentEntity: com.oblalin.aurora.commons.database.zeus.tables.ContentEntity, createdAt: CustomTextView_Regular) {
            if (v.H(contentEntity.publishedAt)) {
                ViewUtils.showView(createdAt)
                createdAt.text = ZeusUtils.formatEditedDate(createdAt.context, contentEntity.publishedAt, contentEntity.modifiedAt)
            } else {
                ViewUtils.hideView(createdAt)
            }
            if (ZeusUtils.isTablet() && v.J(contentEntity.authorName)) {
                if (v.H(contentEntity.publishedAt)) {
                    ViewUtils.showView(createdAt)
                    val data: String = createdAt.context.getString(R.string.feed_grouped_content_by_on, contentEntity.authorName, ZeusUtils.formatEditedDate(createdAt.context, contentEntity.publishedAt, contentEntity.modifiedAt))
                    createdAt.text = data
                } else {
                    ViewUtils.hideView(createdAt)
                }
            }
        }

        /**
         * Same flow for the other ContentEntity type, using StringChecks and
         * AppUtils.formatEditedDate with true as its last argument. On a phone, or with no author,
         * only the date text is shown.
         */
        @JvmStatic
        fun bindContentDate(contentEntity: ContentEntity, createdAt: CustomTextView_Regular) {
            if (StringChecks.isPresent(contentEntity.publishedAt)) {
                ViewUtils.showView(createdAt)
                createdAt.text = AppUtils.formatEditedDate(createdAt.context, contentEntity.publishedAt, contentEntity.modifiedAt, true)
            } else {
                ViewUtils.hideView(createdAt)
            }
            if (AppUtils.isTablet() && StringChecks.isValid(contentEntity.authorName)) {
                if (StringChecks.isPresent(contentEntity.publishedAt)) {
                    ViewUtils.showView(createdAt)
                    val data: String = createdAt.context.getString(R.string.feed_grouped_content_by_on, contentEntity.authorName, AppUtils.formatEditedDate(createdAt.context, contentEntity.publishedAt, contentEntity.modifiedAt, true))
                    createdAt.text = data
                } else {
                    ViewUtils.hideView(createdAt)
                }
            }
        }

        /** Text checks: true for text with at least one character. */
        @JvmStatic
        fun isNonEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

        /**
         * isPresent, hasValue, isValid and isNotEmpty all behave exactly like isNonEmpty: "" is
         * false and " " is true.
         */
        @JvmStatic
        fun isPresent(text: CharSequence?): Boolean = !text.isNullOrEmpty()

        @JvmStatic
        fun hasValue(text: CharSequence?): Boolean = !text.isNullOrEmpty()

        @JvmStatic
        fun isValid(text: CharSequence?): Boolean = !text.isNullOrEmpty()

        @JvmStatic
        fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

        /** True for text with a non-blank character. */
        @JvmStatic
        fun isValidString(text: CharSequence?): Boolean = !text.isNullOrBlank()

        /**
         * isNotBlank and isNotBlankValue match isValidString, so whitespace-only text such as "  "
         * is false.
         */
        @JvmStatic
        fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

        @JvmStatic
        fun isNotBlankValue(text: CharSequence?): Boolean = !text.isNullOrBlank()

        @JvmStatic
        fun isValidUrl(url: String?): Boolean = android.webkit.URLUtil.isValidUrl(url)
    }
}
