package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/**
 * The people tile's new hires and celebrations, under the tile's title when the org set one; its
 * show all opens the list of tile type [typeOfData] (23 new hires, 22 celebrations) of tile [id].
 */
class HomeNewHireAndCelebration(
    var newHireData: List<Any?>? = null,
    var celebrationData: List<Any?>? = null,
    var title: String? = null,
    var id: String? = null,
    typeOfData: Int = 22
) : HomeBaseModel(typeOfData) {
    override fun isDataAvailable(): Boolean = !newHireData.isNullOrEmpty() || !celebrationData.isNullOrEmpty()
}
