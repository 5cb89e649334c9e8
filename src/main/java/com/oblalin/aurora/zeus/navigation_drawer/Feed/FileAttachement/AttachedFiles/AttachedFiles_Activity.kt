package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles

/** Type-2 list of a post's attached files: the same screen as type 1. */
class AttachedFiles_Activity : com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity()
