package com.oblalin.aurora.sfcore.recognition_hub.activity

/** Commands the recognition hub's screens send each other on the app event stream. */
object RxCommands {
    /** Closes the nomination screens (a nomination flow has ended). */
    const val CLEAR_NOMINATION_SCREEN = "CLEAR_NOMINATION_SCREEN"
}
