package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail

import java.io.Serializable

/**
 * RSVP settings of an event and the current user's answer ("y", "n" or "m").
 */
class Rsvp : Serializable {
    var attendingCount: Int? = null
    var capacityCount: Int? = null
    var dueAtDate: String? = null
    var noteLabel: String? = null
    var noteValue: String? = null
    var respondedWith: String? = null
    var hasMaybeOption: Boolean = false
    var expired: Boolean = false
}
