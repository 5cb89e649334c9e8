package app.search

import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopData
import app.calendar.model.EventDetailDateModel

/** A row of the global search's result list, built from a hit ([TopData]) for display. */
class SearchResultItem : TopData() {
    var searchTerm: String? = null
    var imgUrl: String? = null
    var cateGory: String? = null
    var subDescription: String? = null
    var sitename: String? = null
    var mandatory: Boolean = false
    var manager: Boolean = false
    var owner: Boolean = false
    var mustRead: Boolean = false
    var publishDate: String? = null
    var modifyDate: String? = null
    var startAt: String? = null
    var endAt: String? = null
    var eventDateModel: EventDetailDateModel? = null
}
