package feed.recognition

import android.content.Intent
import android.view.View
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity

/**
 * Taps on a type-1 recognition post: kinds 0 and 1 (the award card and the people recognised) list
 * the people; any other kind (the reply label) opens the post with the keyboard hidden.
 */
class RecognitionClickListener(
    private val host: FeedRecognitionViewHolder,
    private val item: FeedItem2,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> host.showRecognitionPeople(item)
            else -> host.context.startActivity(
                Intent(host.context, FeedBaseActivity::class.java)
                    .putExtra("contentType", "recognition")
                    .putExtra("feedId", item.id)
                    .putExtra("comingFrom", item.id)
                    .putExtra("showKeyboard", false)
                    .putExtra("site_id", item.siteId)
                    .putExtra("originalSiteId", item.siteId)
                    .putExtra("comingFromNotification", false)
            )
        }
    }
}
