package com.oblalin.aurora.zeus.navigation_drawer.Feed

/** App type 2's video-link player: the same web-view player as type 1 ("url" and "imageUrl" extras). */
class LinkVideosViewActivity : com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity()
