package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail

import java.io.Serializable

/**
 * A video embedded in a content body; [status] is the video service's processing state
 * (2 playable).
 */
class InlineVideo : Serializable {
    var id: String? = null
    var status: Int = 0
}
