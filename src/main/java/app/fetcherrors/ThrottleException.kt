package app.fetcherrors

/** A remote settings fetch refused because fetches were too frequent; retry after [throttleEndTimeMillis]. */
class ThrottleException(message: String, val throttleEndTimeMillis: Long) : Exception(message)
