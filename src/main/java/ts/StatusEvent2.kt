package ts

import com.oblalin.aurora.zeus.model.ContentModel

/** A type-2 answer of which only the status ("success" or "error") is read. */
class StatusEvent2 : ContentModel() {
    var status: String? = null
}
