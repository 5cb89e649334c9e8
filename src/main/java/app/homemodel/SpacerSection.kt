package app.homemodel

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** Keeps the place of a section at its index until that section loads; shows nothing. */
class SpacerSection(typeOfData: Int) : HomeBaseModel(typeOfData)
