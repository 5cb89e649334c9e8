package app.searchmodel

import com.oblalin.aurora.commons.model.search.ISearchBaseModel

/**
 * A non-search row of the search landing list: a section title (type 1), a popular search
 * (type 3) or a separator (type 8).
 */
class SearchSectionItem(
    val title: String,
    override val typeOfModel: Int
) : ISearchBaseModel
