package com.oblalin.aurora.sfcore.modelnew.home

import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarouselItem

/** A site home's carousel row: its layout ("Standard", "Showcase", "Mobile") and its items. */
class HomeSection(
    val layoutType: String?,
    val carousalData: ArrayList<CarouselItem>?
)
