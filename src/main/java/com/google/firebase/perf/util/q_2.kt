package com.google.firebase.perf.util

import android.os.SystemClock

/**
 * A started timer: the wall-clock start [b] and the monotonic start [c], both in microseconds.
 * [a] gives the microseconds elapsed since the start.
 */
class q_2(@JvmField val b: Long, @JvmField val c: Long) {
    constructor() : this(System.currentTimeMillis() * 1000L, SystemClock.elapsedRealtimeNanos() / 1000L)

    fun a(): Long = SystemClock.elapsedRealtimeNanos() / 1000L - c
}
