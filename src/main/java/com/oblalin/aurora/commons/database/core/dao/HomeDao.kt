package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity

// The home carousel rows, replaced as a whole on each refresh.
interface HomeDao {
    suspend fun insertAndDeleteHomeCarousalData(list: List<HomeCarousalEntity>)

    fun deleteHomeCarousalData()

    fun insertAllHomeCarousalData(list: List<HomeCarousalEntity>)

    fun getAllHomeCarousalData(): List<HomeCarousalEntity>

    fun updateCarousalEntity(entity: HomeCarousalEntity)
}
