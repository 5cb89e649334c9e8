package pooling

/**
 * Work run by a background loop that waits between steps: [computeDelay] runs what is due at
 * [nowNanos] and answers the nanoseconds until the next step, 0 to look again at once, or -1 when
 * nothing is left.
 */
interface DelayedWorker {
    fun computeDelay(nowNanos: Long): Long
}
