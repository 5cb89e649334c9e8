package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.Folder

/** Type-2 folder screen: the same screen as type 1. */
class FolderActivity : com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderActivity()
