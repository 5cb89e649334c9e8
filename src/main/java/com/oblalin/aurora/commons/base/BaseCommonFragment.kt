package com.oblalin.aurora.commons.base

import androidx.fragment.app.Fragment
import java.io.IOException

/** The base of the app's fragments. */
open class BaseCommonFragment : Fragment() {

    /** Drops views a subclass keeps between lookups; they belong to a destroyed view. */
    open fun clearCache() {}

    /** Reloads what the screen shows; the home shell calls it when a tab is selected again. */
    open fun refeshScreen() {}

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
