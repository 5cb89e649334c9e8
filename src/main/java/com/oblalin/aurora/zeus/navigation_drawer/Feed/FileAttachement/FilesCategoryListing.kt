package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement

/** Type-2 file category listing: the same screen as type 1. */
class FilesCategoryListing : com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing()
