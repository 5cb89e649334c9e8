package com.oblalin.aurora.commons.database.core.tables

import java.util.Date

/** A topic recently used in a post (row of `RecentTopics`). */
class RecentTopics(
    var postion: Int = 0,
    var userId: String? = null,
    var url: String? = null,
    var type: String? = null,
    var name: String? = null,
    var img: String? = null,
    var department: String? = null,
    var id: String? = null,
    var date: Date? = null
)
