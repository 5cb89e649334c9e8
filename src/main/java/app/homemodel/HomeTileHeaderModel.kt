package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/**
 * The header of a home tile, handed to the click callback for its "show all": typeOfData is the
 * tile's view type, type the tile's sub type.
 */
class HomeTileHeaderModel(
    typeOfData: Int = 0,
    var items: List<Any?>? = null,
    var title: String = "",
    var id: String? = null,
    var type: String? = null,
    var variantId: String? = null,
    var position: Int = 0,
    var layoutType: String? = null
) : HomeBaseModel(typeOfData)
