package com.oblalin.aurora.commons.database.zeus.tables

import java.util.Date

/**
 * A person or site recently mentioned in a post (row of `RecentMentions`); isPrivateSite is 1 for
 * a private site; alternateId, when set, is the id the mention goes by instead.
 */
class RecentMentions(
    var postion: Int = 0,
    var userId: String? = null,
    var url: String? = null,
    var type: String? = null,
    var name: String? = null,
    var img: String? = null,
    var department: String? = null,
    var id: String? = null,
    var date: Date? = null,
    var isPrivateSite: Int = 0,
    var alternateId: String? = null
)
