package httplog

/** How much of each HTTP exchange the app's logging interceptors write. */
enum class LogLevel {
    NONE,
    HEADERS,
    BODY
}
