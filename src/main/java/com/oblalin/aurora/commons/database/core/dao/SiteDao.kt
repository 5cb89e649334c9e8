package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.model.home.Latest
import database.DatabaseManager

/** Reads the recently visited sites that [DatabaseManager] keeps, newest first. */
class SiteDao(private val manager: DatabaseManager) {
    fun getRecentlyVisitedSites(limit: Int): List<Latest> = manager.getLatestSites().take(limit)
}
