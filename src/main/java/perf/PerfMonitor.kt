package perf

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/** Performance monitoring of network calls: each call is timed in a NetworkSpan, kept in memory. */
class PerfMonitor private constructor() {

    /** One timed network call with its sizes, response code and attributes. */
    class NetworkSpan(val url: String, val method: String) {
        val attributes: MutableMap<String, String> = ConcurrentHashMap()
        var requestPayloadSize = -1L
            private set
        var responseCode = 0
            private set
        var startMillis = 0L
            private set
        var durationMillis = -1L
            private set

        fun setRequestPayloadSize(size: Long) {
            requestPayloadSize = size
        }

        fun putAttribute(name: String, value: String) {
            attributes[name] = value
        }

        fun setResponseCode(code: Int) {
            responseCode = code
        }

        fun start() {
            startMillis = System.currentTimeMillis()
        }

        fun stop() {
            durationMillis = System.currentTimeMillis() - startMillis
        }
    }

    /** The clock that traces are timed by, in microseconds since boot. */
    class Clock {
        fun nowMicros(): Long = SystemClock.elapsedRealtimeNanos() / 1000
    }

    companion object {
        private val instance = PerfMonitor()

        @JvmStatic
        fun getInstance(): PerfMonitor = instance

        @JvmStatic
        fun newNetworkSpan(url: String, method: String): NetworkSpan = NetworkSpan(url, method)
    }
}
