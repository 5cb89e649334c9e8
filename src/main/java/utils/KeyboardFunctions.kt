@file:JvmName("KeyboardFunctions")

package utils

import android.view.View
import keyboard.KeyboardUtils

/** Closes the soft keyboard that shows for the view. */
fun hideKeyboard(view: View?) = KeyboardUtils.hideKeyboard(view)
