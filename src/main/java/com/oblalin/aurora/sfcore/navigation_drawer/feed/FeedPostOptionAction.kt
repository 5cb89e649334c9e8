package com.oblalin.aurora.sfcore.navigation_drawer.feed

/** The actions of a feed post's options sheet. */
interface FeedPostOptionAction {
    fun reportPost(position: Int)

    fun favoriteUnFavoriteFeed(position: Int)

    fun deleteFeed(position: Int)
}
