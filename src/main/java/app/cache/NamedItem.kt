/*
 * Holds one person's profile fields as Gson fills them from a list answer, and is Serializable so
 * Java serialization can write the whole object.
 */
package app.cache

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person in an event's attendee or organizer list.
 */
class NamedItem : Serializable {
    var id: String? = null
    var peopleId: String? = null
    var sfUserId: String? = null
    var name: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var title: String? = null
    var department: String? = null
    var location: String? = null
    var img: String? = null

    /**
     * Gson reads this from the JSON key isActive; without the annotation it would look for a key
     * named active and leave this false.
     */
    @SerializedName("isActive")
    var active: Boolean = false
    var canFollow: Boolean = false
    var isFavorited: Boolean = false
    var isFollowing: Boolean = false
}
