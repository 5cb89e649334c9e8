package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** The "assigned to you" section: must reads and, when on-boarding is on, on-boarding content. */
class MustReadSection(
    type: Int = 2,
    next_page_token: String? = null
) : HomeBaseModel(type) {
    var nextPageToken: String? = next_page_token
    var mustRead: List<Any?>? = null
    var onBoarding: List<Any?>? = null

    /** Both lists were loaded, so each gets a tab (an empty one is hidden). */
    fun needToShowTab(): Boolean = mustRead != null && onBoarding != null

    override fun isDataAvailable(): Boolean = !mustRead.isNullOrEmpty() || !onBoarding.isNullOrEmpty()
}
