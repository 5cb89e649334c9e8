package app.feed4

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.Feed.TimelineViewHolder
import com.squareup.picasso.Callback

/**
 * Image load of a grouped timeline card; [f] is the card kind (0 album, 1 page, 2 blog). The
 * image shows once loaded; on failure the card keeps only its placeholder.
 */
class TimelineImageCallback(private val holder: TimelineViewHolder, private val f: Int) : Callback {

    override fun onSuccess() {
        holder.imageIconView.visibility = View.VISIBLE
    }

    override fun onError(e: Exception?) {
        holder.imageIconView.visibility = View.GONE
    }
}
