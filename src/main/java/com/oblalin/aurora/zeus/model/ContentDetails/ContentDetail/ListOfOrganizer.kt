package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail

import java.io.Serializable

/**
 * An organizer of an event, as the event detail lists them.
 */
class ListOfOrganizer : Serializable {
    var id: String? = null
    var peopleId: String? = null
    var name: String = ""
    var title: String? = null
    var department: String? = null
    var img: String? = null
    var isActive: Boolean = false
    var canFollow: Boolean = false
    var isFavorited: Boolean = false
    var isFollowing: Boolean = false
}
