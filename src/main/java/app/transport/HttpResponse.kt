package app.transport

import java.net.URL

/** The back end's answer to an [HttpRequest]: its status, the URL it redirects to if any, and the wait it asks for. */
class HttpResponse(@JvmField val code: Int, @JvmField val redirectUrl: URL?, @JvmField val nextRequestMillis: Long)
