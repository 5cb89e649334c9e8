package dateformat

import android.content.Context
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R

/** The date of an edited post or question, marked as edited. */
object EditedDateFormatter {

    @JvmStatic
    fun getEditedDate(context: Context?, lastEditedAt: String): String {
        val date = AppUtils.formatEditedDate(context, lastEditedAt, null, true)
        return if (context == null) date else date + " (" + context.getString(R.string.common_edited) + ")"
    }
}
