package com.google.firebase.database.core.persistence

/** Posted on the site event hub when the feed is opened from the drawer; a is the event's flag. */
class a_2 {
    @JvmField
    var a: Boolean = true
}
