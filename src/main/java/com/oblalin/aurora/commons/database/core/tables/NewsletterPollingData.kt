package com.oblalin.aurora.commons.database.core.tables

/** A newsletter block seen in a session (row of `NewsletterPollingData`, keyed by sessionId). */
class NewsletterPollingData(
    var blockId: String? = null,
    var newsletterid: String? = null,
    var sessionId: String? = null,
    var createdAt: String? = null
)
