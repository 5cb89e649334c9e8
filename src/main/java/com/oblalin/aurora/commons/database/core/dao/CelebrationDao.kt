package com.oblalin.aurora.commons.database.core.dao

// People of the celebration and new-hire lists, kept per list type.
interface CelebrationDao {
    suspend fun insertAndDeletePeopleData(list: List<Any>, type: String?)
}
