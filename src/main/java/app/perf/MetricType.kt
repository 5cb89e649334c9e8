package app.perf

import com.google.protobuf.Internal

/** The kind of a perf metric, by its wire number. */
enum class MetricType(private val value: Int) : Internal.EnumLite {
    METRIC_KIND_UNSPECIFIED(0),
    GAUGE(1),
    DELTA(2),
    CUMULATIVE(3);

    override fun getNumber(): Int = value
}
