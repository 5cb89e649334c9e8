package com.oblalin.aurora.sfcore.model.Activity.Carousal_new

/** The carousel half of the home answer, as the zip of listing and carousel receives it. */
typealias CarousalData = Carousal

/** The carousel answer as its callback reads it. */
typealias CarousalResponse = Carousal
