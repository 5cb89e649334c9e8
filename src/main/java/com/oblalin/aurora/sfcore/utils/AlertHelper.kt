package com.oblalin.aurora.sfcore.utils

/** The app's alerts and their answers. */
class AlertHelper {

    /** Told whether the user confirmed the alert, with any data the alert carries. */
    interface AlertCallback {
        fun action(confirmed: Boolean, data: Any?)
    }
}
