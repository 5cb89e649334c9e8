package results

/** A call answered: [response] is its body. */
class SuccessResult<T>(@JvmField val response: T?) : ApiResult()
