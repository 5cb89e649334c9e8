package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** The people tile's new hires and celebrations. */
class HomeNewHireAndCelebration(
    var newHireData: List<Any?>? = null,
    var celebrationData: List<Any?>? = null
) : HomeBaseModel(22) {
    override fun isDataAvailable(): Boolean = !newHireData.isNullOrEmpty() || !celebrationData.isNullOrEmpty()
}
