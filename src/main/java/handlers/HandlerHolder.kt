package handlers

import android.os.Handler
import android.os.Looper

/** Owns the main-thread handler that its delayed actions are posted on. */
class HandlerHolder {
    val handler = Handler(Looper.getMainLooper())
}
