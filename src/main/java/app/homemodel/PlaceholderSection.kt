package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** Keeps the place of the tiles (index 6) until they load; shows nothing. */
class PlaceholderSection : HomeBaseModel(6)
