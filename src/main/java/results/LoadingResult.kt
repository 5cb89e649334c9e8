package results

/** A call is running; [showLoader] tells whether the screen shows its progress for it. */
class LoadingResult(@JvmField val showLoader: Boolean) : ApiResult()
