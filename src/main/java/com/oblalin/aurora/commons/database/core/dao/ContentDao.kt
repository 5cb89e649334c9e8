package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.core.tables.ContentEntity

// Content rows of the home sections and tiles, kept per list (tileType).
interface ContentDao {
    fun getAllContentData(type: String?): List<ContentEntity>

    suspend fun insertAndDeleteContentData(list: List<ContentEntity>, type: String?)

    suspend fun deleteContentWithIdData(type: String?, id: String?)
}
