package com.oblalin.aurora.sfcore.favourites

/**
 * Told when the user marks or unmarks a favourite in a list; [action] names the request
 * ("favorite", "unfavorite", "addfavorite", ...) and [type] the kind of record.
 */
interface FavouriteListener {
    fun handleFavouriteClick(recordId: String, action: String, isFavorite: Boolean, type: String)
}
