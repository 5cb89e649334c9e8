package results

/** A failed call: the error, with an optional message and data. */
class ErrorResult(@JvmField val data: Any?, @JvmField val message: String?, @JvmField val throwable: Throwable?) : ApiResult() {
    constructor(throwable: Throwable?) : this(null, null, throwable)

    constructor() : this(null, null, null)
}
