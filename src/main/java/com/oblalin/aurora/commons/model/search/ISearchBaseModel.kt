package com.oblalin.aurora.commons.model.search

/**
 * An item of a mixed list; [typeOfModel] tells the list which kind of row it is.
 */
interface ISearchBaseModel {
    val typeOfModel: Int
}
