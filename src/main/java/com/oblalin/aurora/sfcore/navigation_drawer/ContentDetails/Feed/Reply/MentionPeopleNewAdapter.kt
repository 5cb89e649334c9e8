package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import com.oblalin.aurora.commons.model.feed.AuthoredBy

/** The type-1 mention suggestions: the screen showing them is told which one was picked. */
class MentionPeopleNewAdapter {

    interface MentionSelection {
        fun setSelectedMention(mentions: AuthoredBy)
    }
}
