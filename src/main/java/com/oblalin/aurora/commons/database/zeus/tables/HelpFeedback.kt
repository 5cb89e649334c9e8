package com.oblalin.aurora.commons.database.zeus.tables

/** Help feedback of app type 2 kept to be sent later: the chosen help topic ([id]) and the message. */
class HelpFeedback(
    @JvmField var id: Int = 0,
    @JvmField var message: String? = null
)
