package com.oblalin.aurora.commons.database.core.tables

/**
 * Help feedback kept to be sent later (table HelpFeedback): the message, the chosen help topic
 * and whether the user agreed to product research (1) or not.
 */
class HelpFeedback(
    @JvmField var feedbackMsg: String? = null,
    @JvmField var helpTopics: Int? = null,
    @JvmField var emailProductResearch: Int? = null
)
