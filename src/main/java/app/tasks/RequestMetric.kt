package app.tasks

/** Timing of one network request: its URL, method, status and how long it took, in microseconds. */
class RequestMetric(
    @JvmField var url: String? = null,
    @JvmField var method: String? = null,
    @JvmField var statusCode: Int = 0
) {
    @JvmField
    var elapsedTimeMicros: Long = 0L

    fun setElapsedTime(micros: Long) {
        elapsedTimeMicros = micros
    }
}
