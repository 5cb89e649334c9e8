package com.oblalin.aurora.commons.utils

/** The app's image loading helpers. */
class PicassoUtility {

    /** Told how an image request ended. */
    interface PicassoLoadingCallBacks {
        fun success()

        fun error(exception: Exception)
    }
}
