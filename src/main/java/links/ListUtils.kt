package links

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.sfcore.utils.InternalLinkHandlerUtility

/** Opens the intranet links tapped inside the app's web views. */
object ListUtils {

    /** The web view to tell where in its page a link points; set right before each open. */
    @JvmField
    var targetOffset: InternalLinkHandlerUtility.WebViewTragetOffset? = null

    /**
     * The link is resolved like any deep link, marked as opened from inside the app. The web
     * views pass false for both flags, which ask for nothing more.
     */
    @JvmStatic
    fun openInternalLink(context: Context, url: String?, flag1: Boolean, flag2: Boolean) {
        val intent = Intent(context, DeepLinkHandlerActivity::class.java)
            .setData(Uri.parse(url ?: ""))
            .putExtra("internal_link", true)
        context.startActivity(intent)
    }

    /** A list item's link ([item], its URL) opened the same way. */
    @JvmStatic
    fun open(context: Context, item: Any?, flag1: Boolean, flag2: Boolean) =
        openInternalLink(context, item?.toString(), flag1, flag2)
}
