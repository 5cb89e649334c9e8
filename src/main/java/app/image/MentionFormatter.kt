package app.image

import app.payload.buildPayload
import com.oblalin.aurora.commons.model.feed.AuthoredBy

/** Turns a text with "@name" mentions into the rich-text body the back end stores. */
object MentionFormatter {

    /** The mentioned people and topics of [mentionedUsers] become mention nodes of the body. */
    @JvmStatic
    fun formatMentions(text: String, mentionedUsers: List<Any>): String =
        buildPayload(mentionedUsers.filterIsInstance<AuthoredBy>(), text, null)
}
