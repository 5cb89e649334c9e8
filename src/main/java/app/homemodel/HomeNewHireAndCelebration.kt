package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** The people tile's new hires and celebrations, under the tile's title when the org set one. */
class HomeNewHireAndCelebration(
    var newHireData: List<Any?>? = null,
    var celebrationData: List<Any?>? = null,
    var title: String? = null
) : HomeBaseModel(22) {
    override fun isDataAvailable(): Boolean = !newHireData.isNullOrEmpty() || !celebrationData.isNullOrEmpty()
}
