package app.diagnostics

/** The log server's answer to an upload: its status code and body. */
class ServiceResponse(@JvmField val statusCode: Int, @JvmField val body: String?)
