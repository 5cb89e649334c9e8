/*
 * Declares the callbacks that a type-2 feed row makes on the screen listing it: actions on a post,
 * retries of failed posts, opening replies and campaign shares. Most of them pass the row's
 * position along with the post's id.
 */
package com.oblalin.aurora.zeus.navigation_drawer

import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.model.feed.campaign.Metadata
import ft.CampaignItem

/** What a type-2 feed row asks of the screen that lists it. */
interface FeedListener {
    fun reportPost(id: String?, position: Int)

    fun deleteFeedItem(position: Int, id: String?)

    fun feedItemFavoriteClick(position: Int, itemId: String?, isFavourite: Boolean)

    fun externalLinkApi(position: Int, itemId: String, feedPostType: String)

    fun feedItemLikeClick(position: Int, itemId: String?, feedPostType: String?, isLiked: Boolean)

    fun hideKeyBoard()

    fun retryFailedComment(feedPosition: Int, itemId: String)

    /**
     * Overload that takes a list of strings, named feedPosition, ahead of the position and the id.
     */
    fun retryFailedComment(feedPosition: List<String>, position: Int, itemId: String)

    fun redirecToReply(feedItem: FeedItem2?, isFromComment: Boolean)

    fun shareCampaignClicked(campaignItem: CampaignItem?, itemPosition: Int)

    fun shareCampaignClicked(campaignMetaData: Metadata?, itemPosition: Int)
}
