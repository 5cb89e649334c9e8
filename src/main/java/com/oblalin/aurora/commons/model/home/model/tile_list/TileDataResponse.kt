package com.oblalin.aurora.commons.model.home.model.tile_list

/** The home tiles of the dashboard. */
class TileDataResponse(val listOfItems: List<TileListItem>? = null)

/** One tile: its type and variant, and its place (order, then column). */
class TileListItem(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val variant: String? = null,
    val order: Int? = null,
    val column: Int? = null
)
