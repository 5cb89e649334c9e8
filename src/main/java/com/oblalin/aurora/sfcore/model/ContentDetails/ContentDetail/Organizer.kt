package com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail

import java.io.Serializable

/**
 * An organizer of an event; the event detail draws their profile image.
 */
class Organizer : Serializable {
    var img: String? = null
}
