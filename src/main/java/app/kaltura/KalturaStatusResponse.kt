package app.kaltura

/**
 * The processing status of a Kaltura video entry (2 is ready to play). A failed request carries
 * only a code and a message.
 */
data class KalturaStatusResponse(
    var id: String? = null,
    var status: Int? = null,
    var code: String? = null,
    var message: String? = null
)
