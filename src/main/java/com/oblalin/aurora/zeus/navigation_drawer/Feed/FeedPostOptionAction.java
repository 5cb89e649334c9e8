package com.oblalin.aurora.zeus.navigation_drawer.Feed;

/** Actions chosen from a type-2 post's options menu. */
public interface FeedPostOptionAction {
    void deleteFeed(int position);

    void favoriteUnFavoriteFeed(int position);
}
