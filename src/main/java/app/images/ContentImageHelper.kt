package app.images

import android.view.View
import android.widget.TextView
import app.ui.AppUtils
import com.oblalin.aurora.commons.database.core.tables.ContentEntity

/** Date line of a content row. */
object ContentImageHelper {
    /** Shows when the content was published (and edited), or hides the line when it has no date. */
    @JvmStatic
    fun bindContentDate(item: ContentEntity, dateView: TextView) {
        val published = item.publishedAt
        if (published.isNullOrEmpty()) {
            dateView.visibility = View.GONE
        } else {
            dateView.visibility = View.VISIBLE
            dateView.text = AppUtils.formatEditedDate(dateView.context, published, item.modifiedAt, true)
        }
    }
}
