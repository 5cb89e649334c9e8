package results

/** No call has answered yet: the first value of a flow that waits for one. */
object SplashEventIdle : ApiResult()
