package sharing

/** A campaign share result, posted on ShareResultBus: the campaign and where it was shared. */
class FetchResponse {
    var campaignId: String? = null
    var sharedToTwitter: Boolean = false
    var sharedToLinkedin: Boolean = false
    var sharedToFacebook: Boolean = false
}
