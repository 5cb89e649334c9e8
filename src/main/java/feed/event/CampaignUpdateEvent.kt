package feed.event

/** Result of a social campaign status update. */
class CampaignUpdateEvent {
    @JvmField
    var success: Boolean = false

    @JvmField
    var failure: Boolean = false

    @JvmField
    var campaignId: String? = null
}
