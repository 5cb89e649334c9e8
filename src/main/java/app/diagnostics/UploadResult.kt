package app.diagnostics

/** What became of an upload to the log server. */
sealed class UploadResult

/** The server refused the data (-1007); body says why. */
class FailureBodyResult(@JvmField val body: String?) : UploadResult()

/** The server failed (-1004); body says why. */
class ErrorBodyResult(@JvmField val body: String?) : UploadResult()

/** Any other answer, kept whole. */
class ResponseResult(@JvmField val response: ServiceResponse) : UploadResult()

/** Reading the answer threw. */
class ExceptionResult(@JvmField val exception: Exception) : UploadResult()
