package app.util

import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/** Checks on lists that may be null, and small view helpers the list screens share. */
object ListUtils {

    /**
     * Moves the give-recognition flow of [host] on to the company values step (skipped when the
     * host has none to show); [kind] names the step it comes from.
     */
    @JvmStatic
    fun launchFlow(host: ICompanyValueAndExpertiseFragmentListener, skip: Boolean, suggested: ArrayList<Any>, kind: Int) {
        host.openCompanyValueScreenOrSkipThis(skip, suggested)
    }

    /** Sends an analytics event with its properties; without an event nothing is sent. */
    @JvmStatic
    fun trackEvent(event: analytics.events.AnalyticsEvent?, properties: org.json.JSONObject) {
        if (event != null) analytics.events.AnalyticsTracker.trackEvent(event, properties)
    }


    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** Decrypts [encrypted] with the app's AES key (ECB, PKCS#7 padding) into UTF-8 text. */
    @JvmStatic
    fun decryptBytes(encrypted: ByteArray, key: javax.crypto.spec.SecretKeySpec): String {
        val cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key)
        return String(cipher.doFinal(encrypted), Charsets.UTF_8)
    }

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(map: Map<*, *>?): Boolean = !map.isNullOrEmpty()

    @JvmStatic
    fun isNonEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null

    /** Size of the list, 0 for null. */
    @JvmStatic
    fun sizeOf(list: Collection<*>?): Int = list?.size ?: 0

    @JvmStatic
    fun size(list: Collection<*>?): Int = list?.size ?: 0

    /** Fails on an empty name, so that a key is never stored under "". */
    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun getDrawableCompat(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** Shows the view's image (an illustration) tinted in [color]. */
    @JvmStatic
    fun loadImage(imageView: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    /** The drawable, mutated and tinted with the colour. */
    @JvmStatic
    fun applyTint(drawable: Drawable, color: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    /** Tints an image view's image with one colour. */
    @JvmStatic
    fun setTint(imageView: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    /** Focuses the field and opens the keyboard on it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Opens the company values step of [listener], or skips it ([skipThis]), with the award's
     * [suggested] values; [mask] marks the arguments the call leaves to their defaults.
     */
    @JvmStatic
    fun openDorlaZa(listener: com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener, skipThis: Boolean, suggested: ArrayList<*>, mask: Int) =
        listener.openCompanyValueScreenOrSkipThis(skipThis, suggested)

    @JvmStatic
    fun showDorlaZaDialog(listener: com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener, skipThis: Boolean, suggested: ArrayList<*>, mask: Int) =
        openDorlaZa(listener, skipThis, suggested, mask)

    @JvmStatic
    fun clearText(editText: EditText) {
        editText.text?.clear()
    }

    /** Pops every entry of the back stack at once. */
    @JvmStatic
    fun clearFragmentStack(fragmentManager: FragmentManager) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate(
                fragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /** A LiveData of what [transform] makes of each value of [source]. */
    @JvmStatic
    fun <X, Y> transform(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    /** A LiveData that follows the LiveData [transform] gives for the latest value of [source]. */
    @JvmStatic
    fun <X, Y> switchMap(source: LiveData<X>, transform: (X) -> LiveData<Y>?): LiveData<Y> =
        source.switchMap(transform)

    /**
     * The same with a transform written as a Function (a switch function or a loader object such as
     * TaskDispatcher) whose apply returns the LiveData; the result's type is unknown here, so it
     * takes an observer of any type.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun switchMap(source: LiveData<*>, transform: androidx.arch.core.util.Function<*, *>): LiveData<Nothing?> =
        (source as LiveData<Any?>).switchMap { (transform as androidx.arch.core.util.Function<Any?, LiveData<Nothing?>?>).apply(it) }

    @JvmStatic
    fun toPixelSize(pixels: Float): Int = app.ui.ViewUtils.toPixelSize(pixels)

    /** Marks a home tile's tab text as the chosen one: brand colour and bold, else plain. */
    @JvmStatic
    fun setTabSelected(tab: TextView, selected: Boolean) {
        tab.isSelected = selected
        if (selected) {
            tab.setTextColor(kotlinx.coroutines.a0_2.w())
            tab.setTypeface(null, Typeface.BOLD)
        } else {
            tab.setTextColor(ContextCompat.getColor(tab.context, android.R.color.darker_gray))
            tab.setTypeface(null, Typeface.NORMAL)
        }
    }

    /** Gives view a top margin of margin pixels and lays parent out again. */
    @JvmStatic
    fun setTopMargin(parent: View, view: View, margin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = margin
        view.layoutParams = params
        parent.requestLayout()
    }

    /**
     * The carousel rows of the home's carousel answer, in its layout; a null answer or list gives
     * null. A content item shows its landscape image, else its image; a campaign its preview.
     */
    @JvmStatic
    fun buildCarouselList(
        builder: shared.ContentListBuilder,
        data: com.oblalin.aurora.commons.model.home.model.HomeCarousalResponse?
    ): List<com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity>? =
        data?.listOfItems?.mapNotNull { entry ->
            val item = entry?.item ?: return@mapNotNull null
            com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity().apply {
                layout = data.layout
                itemType = entry.itemType
                contentType = item.type
                type = item.type
                id = item.id
                contentId = item.id
                title = item.title
                description = item.excerpt ?: item.oembed?.description
                url = item.url
                contentUrl = item.url
                html = item.html
                imgUrl = item.imgLandscapeFile?.imgFullURL ?: item.imgFile?.imgFullURL ?: item.imgLandscape
                    ?: item.oembed?.thumbnailUrl ?: item.thumbnailUrl
                isVideo = item.listOfTopAlbumImages?.firstOrNull()?.isVideo ?: false
                publishedAt = item.publishAt
                modifiedAt = item.modifiedAt
                startsAt = item.startsAt
                endsAt = item.endsAt
                timezoneName = item.timezoneName
                isAllDay = item.isAllDay
                isMultiDay = item.isMultiDay
                isMustRead = item.isMustRead
                campaignId = item.campaignId
                campaignDefaultDescription = item.defaultDescription
                providerName = item.providerName
                siteId = item.site?.siteId
                siteName = item.site?.name
                authorName = item.authoredBy?.name
                linkUrl = item.url
                linkTitle = item.oembed?.title ?: item.title
                thumbnailUrl = item.oembed?.thumbnailUrl ?: item.thumbnailUrl
                hasOembed = item.oembed != null
            }
        }
}
