package `is`

import com.oblalin.aurora.zeus.model.feed.campaign.Networks

/** A campaign's networks, made empty where a campaign came without them. */
class FetchResponse : Networks()
