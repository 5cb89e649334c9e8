package app.profile.ui

/** An award a person received, as the profile's recognition block lists it. */
typealias AwardsItem = com.oblalin.aurora.commons.model.recognition.AwardItem
