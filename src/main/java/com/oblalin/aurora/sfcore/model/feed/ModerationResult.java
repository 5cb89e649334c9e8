package com.oblalin.aurora.sfcore.model.feed;

/** The moderation state of a post or reply: "reported", "removed"... */
public class ModerationResult {
    public String moderationStatus;
}
