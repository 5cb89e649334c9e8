package com.oblalin.aurora.zeus.utils

import android.util.SparseArray
import androidx.lifecycle.h0_2

/** The app-wide live channels of type 2, by number (0: unread count and home refreshes). */
object LiveDataBus {

    /** One channel: posting reaches its observers on the main thread. */
    class Channel : h0_2<Any?>()

    object Registry {
        @JvmField
        val channels = SparseArray<Channel>()
    }
}
