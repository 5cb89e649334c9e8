package holders

import android.widget.TextView

/** A feed card row whose description is clamped to the lines its header and title leave. */
interface FeedItemHolder {
    val headerView: TextView
    val titleView: TextView
    val descriptionView: TextView
}
