package com.oblalin.aurora.commons.database.core.tables

/** The app-review prompt's state: declined (1) or not, times shown, and when last shown. */
class ReviewRating(
    @JvmField var hasDeclinedOfferedPrompt: Int = 0,
    @JvmField var totalPromptCount: Int = 0,
    @JvmField var lastPromptDateTime: String? = null,
    @JvmField var lastPromptDate: String? = null
)
