package results

/** The outcome of a back-end call as the flows pass it on: an AppInstalledEvent or an ErrorResult. */
abstract class ApiResult
