package model

import com.oblalin.aurora.commons.model.search.ISearchBaseModel

/** A popular search term, shown as a chip above the recent searches (row type 3). */
class PopularSearch(@JvmField val value: String) : ISearchBaseModel {
    override val typeOfModel: Int
        get() = 3
}
