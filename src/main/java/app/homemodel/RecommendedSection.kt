package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** The "top picks" section: recommended and popular content. */
class RecommendedSection(
    typeOfData: Int = 3,
    type: Int = typeOfData,
    next_page_token: String? = null
) : HomeBaseModel(type) {
    var nextPageToken: String? = next_page_token
    var recommended: List<Any?>? = null
    var popular: List<Any?>? = null

    /** Both lists were loaded, so each gets a tab (an empty one is hidden). */
    fun needToShowTab(): Boolean = recommended != null && popular != null

    override fun isDataAvailable(): Boolean = !recommended.isNullOrEmpty() || !popular.isNullOrEmpty()
}
