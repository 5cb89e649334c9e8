package com.oblalin.aurora.commons.interfaces

/** Takes a site's first tiles once they are loaded; directPull when the user pulled to refresh. */
interface UpdateSiteTilesData {
    fun updateSiteTileData(directPull: Boolean, data: ArrayList<*>)
}
