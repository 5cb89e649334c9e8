package com.oblalin.aurora.zeus.navigation_drawer.Feed

import com.oblalin.aurora.zeus.model.feed.FeedContent

/** A type-2 list of posts as the reply screen's retry dialog reads it: the posts, and the feed screen that sends a failed one again. */
class FeedListAdapter(@JvmField val feedFragment: FeedFragment) {
    @JvmField val posts = ArrayList<FeedContent>()
}
