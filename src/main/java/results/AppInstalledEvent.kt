package results

/** A successful call: data is the answer, extra what the caller attached. */
class AppInstalledEvent(@JvmField val data: Any?, @JvmField val extra: Any?) : ApiResult() {
    /** The answer of the call (the same as [data]). */
    val response: Any? get() = data
}
