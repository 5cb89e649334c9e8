package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.sfcore.NetworkActivity
import kotlin.math.roundToInt
import kotlin.text.Regex
import kotlinx.coroutines.a0_2
import app.config2.AppPreferences
import app.bootstrap.AppRouter
import app.context.BaseApplication
import java.text.ParseException
import java.text.SimpleDateFormat

object CommonUtils {

    /** The shared utility instance, whose items are the app's cached list rows cleared at log-out. */
    @JvmStatic
    fun getInstance(): app.ui.AppUtils = app.ui.AppUtils.getInstance()

    /** Client for image downloads, with a disk cache. */
    @JvmStatic
    fun createHttpClient(): okhttp3.OkHttpClient = app.ui.AppUtils.createHttpClient()

    @JvmStatic
    fun isOnline(): Boolean = app.ui.AppUtils.isOnline()

    /** The type-2 screens' HTTP client (the campaign list's image loader). */
    @JvmStatic
    fun createOkHttpClient(): okhttp3.OkHttpClient = app.utils.ZeusUtils.createOkHttpClient()

    /** [url] over https. */
    @JvmStatic
    fun ensureHttpsUrl(url: String?): String? = app.utils.ZeusUtils.ensureHttps(url)

    /** Hides the soft keyboard of [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: android.view.View?) = app.devicetoken.KeyboardUtils.hideKeyboard(view)

    /** Whether the device was online at the last connectivity change a screen reported. */
    @JvmStatic
    var deviceOnline: Boolean = true

    /** Records the connectivity a screen was told of. */
    @JvmStatic
    fun setOnline(isOnline: Boolean) {
        deviceOnline = isOnline
    }

    /** True for text with a character other than whitespace. */
    @JvmStatic
    fun isNonBlank(text: String?): Boolean = !text.isNullOrBlank()

    /** The changes between the callback's old and new lists. */
    @JvmStatic
    fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)

    /** True for text that is neither null, empty nor "null" (as the back end sends a missing value). */
    @JvmStatic
    fun isNonEmptyString(text: String?): Boolean =
        text != null && text.isNotEmpty() && !text.equals("null", ignoreCase = true)

    @JvmStatic
    fun concatTwo(a: String?, b: String?): String {
        return StringBuilder(a.orEmpty()).append(b.orEmpty()).toString()
    }

    /** Empties the field. */
    @JvmStatic
    fun clearText(editText: android.widget.EditText) = ListUtils.clearText(editText)

    /** Whether the list holds any item. */
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = ListUtils.isNotEmpty(list)

    @JvmStatic
    fun regexReplace(a: String, b: String?, c: String): String {
        // a is the pattern, b the input and c the replacement. In the replacement, $ refers to
        // groups and a backslash escapes. The pattern is compiled on every call.
        return Regex(a).replace(b ?: "", c)
    }

    /** A builder holding [text] (nothing for null) then [suffix], for more to be appended. */
    @JvmStatic
    fun appendTo(text: String?, suffix: String): StringBuilder = StringBuilder().append(text ?: "").append(suffix)

    /** A builder holding [a], [b] and [c], for more to be appended. */
    @JvmStatic
    fun joinToBuilder(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)

    @JvmStatic
    fun concatThree(a: String, b: String, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    @JvmStatic
    fun getTextLength(editText: EditText): Int {
        // Counts UTF-16 units, so a character outside the Basic Multilingual Plane counts as 2.
        return editText.text.toString().length
    }

    @JvmStatic
    fun newIntentWithExtra(context: Context, cls: Class<*>, key: String, value: String?): Intent {
        val intent = Intent(context, cls)
        intent.putExtra(key, value)
        return intent
    }

    @JvmStatic
    fun beginTransaction(manager: FragmentManager, fragmentManager: FragmentManager): androidx.fragment.app.a_2 {
        return androidx.fragment.app.a_2(fragmentManager)
    }

    @JvmStatic
    fun beginNamedTransaction(manager: FragmentManager, fragmentManager: FragmentManager, name: String): androidx.fragment.app.a_2 {
        val t = androidx.fragment.app.a_2(fragmentManager)
        t.c(name)
        return t
    }

    @JvmStatic
    fun getItemFromEnd(list: ArrayList<*>, index: Int): Any? {
        // index counts back from the end: 1 gives the last element. 0 or a value above the size
        // throws IndexOutOfBoundsException.
        return list[list.size - index]
    }

    @JvmStatic
    fun concatInt(a: String, b: Int): String {
        return StringBuilder(a).append(b).toString()
    }

    @JvmStatic
    fun concatIntAndString(a: String, b: Int, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    @JvmStatic
    fun concatLong(a: String, b: Long): String {
        return StringBuilder(a).append(b).toString()
    }

    @JvmStatic
    fun concatUri(a: String, b: Uri): String {
        return StringBuilder(a).append(b).toString()
    }

    @JvmStatic
    fun concatPlain(a: String, b: String): String {
        return a + b
    }

    @JvmStatic
    fun concatStrings3(a: String?, b: String?, c: String?): String {
        return a.orEmpty() + b.orEmpty() + c.orEmpty()
    }

    @JvmStatic
    fun concatFive(
        a: String,
        b: String,
        c: String,
        d: String,
        e: String,
    ): String {
        return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, a: Int, b: Char): String {
        // Changes the caller's builder and returns all of its contents, not just the appended
        // part.
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoxedAndChar(builder: StringBuilder, a: Int?, b: Char): String {
        // A null value is appended as "null". For example, "id=" with null and ';' gives
        // "id=null;".
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, a: String, b: String): String {
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    @JvmStatic
    fun newBuilderWith(a: String): StringBuilder {
        val builder = StringBuilder()
        builder.append(a)
        return builder
    }

    @JvmStatic
    fun newBuilderWithIntAndString(a: String, b: Int, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    @JvmStatic
    fun newBuilderWithTwo(a: String, b: String): StringBuilder {
        val builder = StringBuilder()
        builder.append(a)
        builder.append(b)
        return builder
    }

    @JvmStatic
    fun newBuilderWithThree(a: String, b: String, c: String): StringBuilder {
        val builder = StringBuilder(a)
        builder.append(b)
        builder.append(c)
        return builder
    }

    @JvmStatic
    fun putUserAndScreen(bundle: Bundle, userKey: String, screenKey: String, screenValue: String?) {
        val userId = a0_2.d0()
        bundle.putString(userKey, userId)
        bundle.putString(screenKey, screenValue)
    }


    @JvmStatic
    fun showNetworkError(message: String, activity: NetworkActivity) {
        activity.showNetworkFailError(Throwable(message))
    }

    @JvmStatic
    fun showZeusNetworkError(message: String, activity: com.oblalin.aurora.zeus.NetworkActivity) {
        activity.showNetworkFailError(Throwable(message))
    }

    @JvmStatic
    fun setSdkFlag(value: Boolean) {
        AppPreferences.setNetworkAvailable(value)
    }

    @JvmStatic
    fun getItemFromStart(list: ArrayList<*>, index: Int): Any? {
        // Only a negative index stays in range. With size 5, -2 gives the element at 3.
        return list[list.size + index]
    }

    /** The element at index counted from the list's size: -1 gives the last element. */
    @JvmStatic
    fun getItemRelativeToSize(list: ArrayList<*>, index: Int): Any? = list[list.size + index]

    @JvmStatic
    fun throwIfNotNull(value: Any?) {
        // Null passes quietly, and any non-null value throws ClassCastException.
        if (value == null) return
        throw ClassCastException()
    }

    @JvmStatic
    fun writeIntPair(parcel: Parcel, a: Int, b: Int?) {
        parcel.writeInt(a)
        // A null b throws after a has already been written, leaving one int in the parcel. Readers
        // must read the two ints in this order.
        parcel.writeInt(b!!)
    }

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Whether the device is a tablet (AppUtils.isTablet). */
    @JvmStatic
    fun isTablet(): Boolean = app.ui.AppUtils.isTablet()

    /** dp in whole pixels of the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    /** A hire date ("yyyy-MM-dd") as the profile shows it, "MMM dd, yyyy"; other text stays as it is. */
    @JvmStatic
    fun hireDateFormat(hireDate: String?): String {
        if (hireDate.isNullOrEmpty()) return ""
        return try {
            val locale = AppRouter.getLocale(BaseApplication.instance)
            val date = SimpleDateFormat("yyyy-MM-dd", locale).parse(hireDate)
            if (date == null) hireDate else SimpleDateFormat("MMM dd, yyyy", locale).format(date)
        } catch (e: ParseException) {
            hireDate
        }
    }

    /** Set at log-in so that home loads its data anew. */
    @JvmStatic
    var refreshHomeData = false

    /** Rounded corners for a list's file thumbnails. */
    @JvmStatic
    fun createMaterialShape(context: Context) = app.devicetoken.MyUtility.createMaterialShape(context)

    /** The size in bytes, rounded, with its unit ("2 MB"). */
    @JvmStatic
    fun formatFileSizeRounded(size: Long): String = app.devicetoken.MyUtility.formatFileSizeRounded(size)

    /** Tints the drawable grey for a list's folder and site icons. */
    @JvmStatic
    fun tintIconGray2(drawableId: Int, context: Context) = app.devicetoken.MyUtility.tintIconGray2(drawableId, context)

    /** Whether a network with internet is up (no session needed). */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val cm = app.context.BaseApplication.instance
            .getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The URL with its HTML-escaped ampersands ("&amp;") turned back into "&". */
    @JvmStatic
    fun formatUrl(url: String): String = url.replace("&amp;", "&")

    /** A fresh positive number, as text, that tells one request apart from another. */
    @JvmStatic
    fun getUniqueInt(): String = (java.util.UUID.randomUUID().hashCode() and Int.MAX_VALUE).toString()

    /** The WebView's default user agent followed by the app's package and version. */
    @JvmStatic
    fun getUserAgent(context: Context): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }
        return android.webkit.WebSettings.getDefaultUserAgent(context) + " " + context.packageName + "/" + version
    }

    @JvmStatic
    fun isValidString(text: String?): Boolean = !text.isNullOrBlank()

    /** Doubles single quotes, or undoes a doubling already there (the stored-name form). */
    @JvmStatic
    fun toggleSingleQuoteEscape(text: String?): String? = app.ui.AppUtils.escapeSingleQuotes(text)

    /** Opens [url] in the browser ("https://" added when it has no scheme); nothing without a link or a browser. */
    @JvmStatic
    fun openUrlInBrowser(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        val link = if (url.contains("://")) url else "https://$url"
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: android.content.ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the pictures of a recognition's recipients in [container], each a little to the right
     * of the one before (at most three).
     */
    @JvmStatic
    fun setTabSelected(
        container: android.widget.FrameLayout?,
        recipients: List<com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo?>?,
        picasso: com.squareup.picasso.Picasso,
        context: Context?
    ) {
        if (container == null || context == null) return
        container.removeAllViews()
        val size = (28 * context.resources.displayMetrics.density).toInt()
        recipients.orEmpty().filterNotNull().take(3).forEachIndexed { index, recipient ->
            val image = android.widget.ImageView(context)
            val params = android.widget.FrameLayout.LayoutParams(size, size)
            params.marginStart = index * size * 3 / 4
            container.addView(image, params)
            val url = recipient.img
            if (url.isNullOrEmpty()) {
                image.setImageResource(com.simpplr.cb.envestnet.R.drawable.profile_redesign_placeholder)
            } else {
                picasso.load(url).placeholder(com.simpplr.cb.envestnet.R.drawable.profile_redesign_placeholder).into(image)
            }
        }
    }

    /** Puts the signed-in user's id under [userKey] and [value] under [valueKey], for an analytics event. */
    @JvmStatic
    fun putUserIdAndValue(bundle: Bundle, userKey: String, valueKey: String, value: String?) {
        bundle.putString(userKey, app.config2.AppPreferences.getPeopleId())
        bundle.putString(valueKey, value)
    }

    // String helpers in the forms the Java callers write them.

    @JvmStatic
    fun isNonEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun newBuilder(text: String?): StringBuilder = StringBuilder().append(text)

    @JvmStatic
    fun concatNumber(text: String?, number: Long): String = text + number

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String =
        StringBuilder().append(first).append(second).append(third).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()
}
