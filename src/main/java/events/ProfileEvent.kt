package events

/**
 * An event about a person's profile. Sent on the preference store: what the home screen should
 * open (the profile of id, giving recognition, a link, an award at position, a list item, the
 * comments of the item at position, a topic).
 * Its subclasses carry the result of a profile request.
 */
open class ProfileEvent {
    @JvmField var openProfile = false
    @JvmField var id: String? = null
    @JvmField var openRecognition = false
    @JvmField var openLink = false
    @JvmField var link: String? = null
    @JvmField var openAward = false
    @JvmField var position = 0
    @JvmField var openItem = false
    @JvmField var item: Any? = null
    @JvmField var openComment = false
    @JvmField var openTopic = false
    @JvmField var topic: String? = null
}
