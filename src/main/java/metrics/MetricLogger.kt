package metrics

import android.util.Log
import app.tasks.RequestMetric

/** Writes each recorded request timing to the log. */
object MetricLogger {
    @JvmStatic
    fun log(metric: RequestMetric) {
        Log.d("MetricLogger", "${metric.method} ${metric.url} ${metric.statusCode} ${metric.elapsedTimeMicros}us")
    }
}
