package androidx.appcompat.widget

import android.view.View
import app.model.page.UrlPreview
import app.util.CommonUtils
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment

/**
 * The app's click listeners of several screens (its own code, kept under this package); [kind]
 * picks what [owner] and [payload] are: 25 the link card of a campaign shared in a post opens the
 * campaign's page (ReplyFragment, UrlPreview).
 */
class c_2(private val kind: Int, private val owner: Any?, private val payload: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            25 -> {
                val fragment = owner as ReplyFragment
                val link = (view.tag as? String)?.takeIf { it.isNotEmpty() } ?: (payload as UrlPreview?)?.url
                CommonUtils.openUrlInBrowser(fragment.activity, link)
            }
        }
    }
}
