package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.core.tables.AwarenessCheckEntity

// Saved progress of awareness checks, one row per content id.
interface AwarenessCheckDao {
    fun insertAwarenessData(awarenessCheckEntity: AwarenessCheckEntity)

    fun getAwarenessData(contentId: String?): AwarenessCheckEntity?

    fun deleteAwarenessData(contentId: String?)
}
