package utils

import android.content.Context
import app.ui.AppUtils

/** Dates as comments and answers show them. */
object DateUtils {

    /** The day a comment was made ("EEE MMM dd, yyyy"), in the user's time zone when [isOffset]. */
    @JvmStatic
    fun getCommentCreatedDate(context: Context?, createdAt: String, isOffset: Boolean): String =
        AppUtils.formatEditedDate(context, createdAt, null, isOffset)
}
