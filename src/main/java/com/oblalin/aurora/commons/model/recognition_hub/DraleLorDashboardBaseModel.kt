package com.oblalin.aurora.commons.model.recognition_hub

/**
 * A section of the recognition hub dashboard: typeOfData is its place in the list, heroScreen
 * marks the section shown first, and a section shows once its data is available.
 */
class DraleLorDashboardBaseModel(
    var heroScreen: Boolean = false,
    val typeOfData: Int
) {
    var isDataAvailable: Boolean = false
}
