package com.oblalin.aurora.sfcore.home.model.ui_model

import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The home carousel row: its layout ("Standard", "Showcase", "Mobile"), its items and the
 * carousel state (5 on large screens, else 2).
 */
@Parcelize
class HomeCarousalData(
    var type: String? = null,
    var items: @RawValue List<HomeCarousalEntity>? = null,
    var state: Int = 0
) : HomeBaseModel(0) {
    override fun isDataAvailable(): Boolean = !items.isNullOrEmpty()
}
