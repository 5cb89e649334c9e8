package app.logging

/** How much of each HTTP exchange the logging interceptor writes. */
enum class LogLevel {
    NONE,
    HEADERS,
    BODY
}
