package com.oblalin.aurora.zeus.favourites.files.view

/** The files tab of the type-2 favourites screen: the same favourite files list as type 1's. */
typealias FavoriteFileFragment = com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment
