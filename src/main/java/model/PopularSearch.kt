/*
 * Holds one search term, read from JSON under "value", "term" or "name", and always reports model
 * type 3 through typeOfModel.
 */
package model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.search.ISearchBaseModel

/** A popular search term of the search screen. */
class PopularSearch(
    @SerializedName(value = "value", alternate = ["term", "name"]) var value: String? = null
) : ISearchBaseModel {
    override val typeOfModel: Int
        get() = TYPE_OF_MODEL

    companion object {
        const val TYPE_OF_MODEL = 3
    }
}
