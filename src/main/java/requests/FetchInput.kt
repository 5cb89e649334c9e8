package requests

import okhttp3.MultipartBody

/**
 * One fetch that a view model hands to its repository: the request type (a people or profile
 * request type), the url, the multipart body sent with it, or the payload for a loader.
 */
class FetchInput(
    @JvmField val type: Enum<*>?,
    @JvmField val url: String,
    @JvmField val multiPart: MultipartBody? = null,
    @JvmField val payload: Any? = null
)
