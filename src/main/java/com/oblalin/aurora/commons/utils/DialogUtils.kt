package com.oblalin.aurora.commons.utils

/** Dialog callbacks shared by both app types. */
class DialogUtils {

    /** The answer to an account-connect prompt: true when the user went ahead. */
    interface AccountConnectCallback {
        fun action(isOkClicked: Boolean)
    }
}
