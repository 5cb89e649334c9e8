package com.oblalin.aurora.sfcore.modelnew.home

/** The home answer as the zip of listing and carousel builds it. */
typealias HomeFeedData = HomeResponse
