package com.oblalin.aurora.commons.model.home.model

/** The home carousel as the back end sends it: the layout and its items. */
class HomeCarousalResponse(
    val layout: String? = null,
    val listOfItems: List<CarousalListItem?>? = null
)

/** One carousel entry: itemType ("content", "social_campaign", ...) and the item. */
class CarousalListItem(
    val itemType: String? = null,
    val item: Item? = null
)
