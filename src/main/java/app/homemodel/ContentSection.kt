package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/**
 * A home section of one content list (latest, upcoming events, popular, page categories); type is
 * its view type, typeOfData the same for the placeholder that stands in until it loads.
 */
class ContentSection(
    var items: List<Any?>? = null,
    typeOfData: Int = 0,
    type: Int = typeOfData,
    next_page_token: String? = null
) : HomeBaseModel(type) {
    var nextPageToken: String? = next_page_token

    override fun isDataAvailable(): Boolean = !items.isNullOrEmpty()
}
