package results

/** A call answered with nothing to show (an empty search, say). */
open class EmptyResult : ApiResult()
