package app.transport

import java.net.URL

/** A report upload to the transport back end: where it goes, the encoded body and the API key. */
class HttpRequest(@JvmField val url: URL, @JvmField val body: Any?, @JvmField val key: String?)
