package app.ui

import android.widget.EditText
import app.awards.UiUtils

/** The device's keyboard and connection, for the question screens. */
object DeviceUtils {
    @JvmStatic
    fun closeKeyboard(editText: EditText?) = AppUtils.hideKeyboard(editText)

    @JvmStatic
    fun isConnected(): Boolean = UiUtils.isConnected()
}
