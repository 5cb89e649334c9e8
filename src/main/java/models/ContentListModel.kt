package models

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** A content-list row of app type 2's home (latest content, upcoming events) and its items. */
class ContentListModel(
    var items: List<Any?>? = null,
    typeOfData: Int = 0,
    var nextPageToken: String? = null
) : HomeBaseModel(typeOfData)
