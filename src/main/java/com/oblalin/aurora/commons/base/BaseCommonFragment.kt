package com.oblalin.aurora.commons.base

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.simpplr.cb.envestnet.R
import java.io.IOException

/** The base of the app's fragments. */
open class BaseCommonFragment : Fragment() {

    /** Drops views a subclass keeps between lookups; they belong to a destroyed view. */
    open fun clearCache() {}

    /** Reloads what the screen shows; the home shell calls it when a tab is selected again. */
    open fun refeshScreen() {}

    /**
     * Shows a failure in the screen's error layout: [container] shows, with a [title] and [detail]
     * by the error code (no connection, service down, not found, else something went wrong).
     * [position] is the item the error belongs to, 0 for the whole screen.
     */
    open fun showError(error: Throwable, position: Int, container: View?, title: TextView?, detail: TextView?) {
        val (titleRes, detailRes) = when (error.message) {
            "ERROR_INTERNETCONNECTION", "ERROR_TIMEOUT" -> R.string.no_internet_connection to R.string.internet_fail
            "ERROR_SERVICE_NOT_AVAILABLE" -> R.string.connection_failed to R.string.connection_failed_unable_to_connect
            "404" -> R.string.error_404 to R.string.error_content_detail_not_found
            else -> R.string.error_something_went_wrong to R.string.error_something_went_wrong_try_later
        }
        container?.visibility = View.VISIBLE
        title?.let { it.visibility = View.VISIBLE; it.setText(titleRes) }
        detail?.let { it.visibility = View.VISIBLE; it.setText(detailRes) }
    }

    companion object {
        /**
         * The error as the screens' network-failure dialog reads it: a failed connection becomes
         * "ERROR_INTERNETCONNECTION", any other error is passed on.
         */
        @JvmStatic
        fun getErrorMessage(error: Throwable): Throwable =
            if (error is IOException) Throwable("ERROR_INTERNETCONNECTION", error) else error

        @JvmStatic
        fun errorMessageOf(error: Throwable): Throwable = getErrorMessage(error)
    }
}
