/*
 * Handles clicks on feed, reply and link-preview rows. The behaviour depends on `operatorType`,
 * and `holder`, `targets` and `viewHolder` are cast to whatever types that branch expects.
 * Branches 0 and 3 open a file-detail screen for the clicked row. Branches 1 and 4 play a video or
 * open the URL stored in a view's tag. Branch 2 and the final branch choose a video URL in a fixed
 * order and open `LinkVideosViewActivity`. Branch 5 records a poll vote locally, rebinds the view,
 * sends the vote and publishes a `FeedEvent`.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import app.analytics.AnalyticsLogger
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.social.campaign.CampaignAdapter
import app.social.campaign.CampaignViewHolder
import com.oblalin.aurora.sfcore.model.feed.FeedFile
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.model.feed.Poll
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyListAdapter
import app.ui.AppUtils
import events.FeedEvent
import links.ExternalLink
import app.social.campaign.CampaignViewHolder as LinkViewHolder
import app.model.page.UrlPreview as PageItem
import tracking.FeedEventTracker
import adapters.FileListAdapter as ZeusFeedAdapter
import media.ContentItem
import app.devicetoken.MyUtility as ZeusUtils

/**
 * All four values are typed `Any?` and only cast inside `onClick`, so a mismatched combination for
 * the chosen `operatorType` fails with a ClassCastException when the row is clicked, not when the
 * listener is built.
 */
class FeedClickListener(@JvmField val operatorType: Int, @JvmField val holder: Any?, @JvmField val targets: Any?, @JvmField val viewHolder: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        // This value is sent as the "imageUrl" extra by the video branches. It is replaced only
        // when the link carries a non-empty thumbnail.
        var thumbnailUrl: String? = ""
        when (operatorType) {
            0 -> {
                // The click does nothing unless the target file is non-null and the adapter's
                // `hasMore` is true.
                val replyAdapterFile = targets as FeedFile?
                if (replyAdapterFile != null && (holder as ReplyAdapter).hasMore) {
                    val fileCounts = viewHolder as RecyclerView.ViewHolder
                    // The position is read when the click happens, so the intent uses the item
                    // bound to that row now, not one captured at bind time.
                    val fileCount = fileCounts.bindingAdapterPosition
                    val list = (holder as ReplyAdapter).items
                    // The screen opens only for an item with a non-null, non-empty id. `type` and
                    // `context` come from the clicked target, while `rootDirectory` and `fileid`
                    // come from the list item at the row's position.
                    if (list[fileCount].id != null && list[fileCounts.bindingAdapterPosition].id!!.length > 0) {
                        (holder as ReplyAdapter).context.startActivity(Intent((holder as ReplyAdapter).context, DetailActivity_All::class.java)
                                .putExtra("contentType", "FileDetail")
                                .putExtra("type", replyAdapterFile.type)
                                .putExtra("rootDirectory", list[fileCounts.bindingAdapterPosition].rootDirectory)
                                .putExtra("fileid", list[fileCounts.bindingAdapterPosition].id)
                                .putExtra("context", replyAdapterFile.context)
                                .putExtra("location", ""))
                    }
                }
            }
            1 -> {
                // The target must be non-null here because of `!!`. Videos go to the adapter's
                // player, and anything else opens the URL held in the row's tag.
                val replyCount = targets as ExternalLink?
                if (replyCount!!.type.equals("video", ignoreCase = true)) {
                    (holder as ReplyFeedAdapter).openExternalVideo(replyCount)
                } else {
                    // The URL is whatever the binding code stored as the tag of `linkHost`,
                    // converted with `toString()`.
                    val url = (viewHolder as ReplyHolder).linkHost.tag.toString()
                    AppUtils.openUrlSafely((holder as ReplyFeedAdapter).activity, url)
                }
            }
            2 -> {
                // Video links try four sources in order. The first is a youtube.com URL accepted
                // by `hasListParam`, converted by `toYoutubeEmbedUrl`. The second is the src
                // extracted from the `html` field. The third is the Vbrick URL when the provider
                // is "vbrick" in any case. The last is the raw `url`. For example, a link with
                // both a qualifying YouTube URL and `html` uses the YouTube embed, and the `html`
                // is ignored.
                val lLinkLayoutObject = targets as ExternalLink?
                if (lLinkLayoutObject!!.type.equals("video", ignoreCase = true)) {
                    if (AppUtils.isNonEmpty(lLinkLayoutObject.thumbnailUrl)) {
                        thumbnailUrl = lLinkLayoutObject.thumbnailUrl
                    }

                    if (AppUtils.isNonEmpty(lLinkLayoutObject.url)
                            && lLinkLayoutObject.url.contains("youtube.com")
                            && AppUtils.hasListParam(lLinkLayoutObject.url)) {
                        // 1. YOUTUBE URL FIRST (before HTML)
                        (holder as CampaignAdapter).fragmentManager.startActivity(Intent((holder as CampaignAdapter).fragmentManager, LinkVideosViewActivity::class.java)
                                .putExtra("imageUrl", thumbnailUrl).putExtra("url", AppUtils.toYoutubeEmbedUrl(lLinkLayoutObject.url)))
                    } else if (AppUtils.isNonEmpty(lLinkLayoutObject.html)) {
                        // 2. HTML
                        (holder as CampaignAdapter).fragmentManager.startActivity(Intent((holder as CampaignAdapter).fragmentManager, LinkVideosViewActivity::class.java)
                                .putExtra("imageUrl", thumbnailUrl).putExtra("url", AppUtils.extractSrcUrl(lLinkLayoutObject.html)))
                    } else if (lLinkLayoutObject.providerName.equals("vbrick", ignoreCase = true)) {
                        // 3. Vbrick
                        (holder as CampaignAdapter).fragmentManager.startActivity(Intent((holder as CampaignAdapter).fragmentManager, LinkVideosViewActivity::class.java).putExtra("imageUrl", thumbnailUrl)
                                .putExtra("url", lLinkLayoutObject.getvBrickVideoUrl()))
                    } else {
                        // 4. FALLBACK
                        (holder as CampaignAdapter).fragmentManager.startActivity(Intent((holder as CampaignAdapter).fragmentManager, LinkVideosViewActivity::class.java).putExtra("imageUrl", thumbnailUrl).putExtra("url", lLinkLayoutObject.url))
                    }
                } else {
                    // For non-video links, `linkLayoutParent` must be non-null, and its tag holds
                    // the URL to open.
                    val url = (viewHolder as CampaignViewHolder).linkLayoutParent!!.tag.toString()
                    AppUtils.openUrlSafely((holder as CampaignAdapter).fragmentManager, url)
                }
            }
            // This branch works like branch 0 but uses `ZeusFeedAdapter`, `FeedItem` and the zeus
            // package's `DetailActivity_All`.
            3 -> {
                val feedFileItem = targets as FeedItem?
                if (feedFileItem != null && (holder as ZeusFeedAdapter).hasMore) {
                    val files = viewHolder as RecyclerView.ViewHolder
                    val file = files.bindingAdapterPosition
                    val feedItems = (holder as ZeusFeedAdapter).items
                    if (feedItems[file].id != null && feedItems[files.bindingAdapterPosition].id!!.length > 0) {
                        (holder as ZeusFeedAdapter).context.startActivity(Intent((holder as ZeusFeedAdapter).context, com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
                                .putExtra("contentType", "FileDetail")
                                .putExtra("type", feedFileItem.type)
                                .putExtra("rootDirectory", feedItems[files.bindingAdapterPosition].rootDirectory)
                                .putExtra("fileid", feedItems[files.bindingAdapterPosition].id)
                                .putExtra("context", feedFileItem.context)
                                .putExtra("location", ""))
                    }
                }
            }
            // This branch works like branch 1 but uses a `ContentItem` and a `ReplyListAdapter`,
            // and reads the URL from the `videoBackground` tag.
            4 -> {
                val contentItem = targets as ContentItem?
                if (contentItem!!.type.equals("video", ignoreCase = true)) {
                    (holder as ReplyListAdapter).openExternalVideo(contentItem)
                } else {
                    val url = (viewHolder as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyViewHolder).videoBackground.tag.toString()
                    ZeusUtils.openUrlSafely((holder as ReplyListAdapter).activity, url)
                }
            }
            // When there is no network, nothing happens. The tap is logged whenever the network is
            // available, even if no answer is selected.
            5 -> {
                val position = (holder as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment).hostActivity
                if (ZeusUtils.isNetworkAvailable()) {
                    AnalyticsLogger.logPollTapped()
                    val model = targets as Poll?
                    val selectedId = model!!.selectedPollPosition
                    // A value of -1 or less means no answer is selected, so no vote is recorded.
                    if (selectedId > -1) {
                        model.hasVoted = true
                        // The counts are updated locally before `votePoll` is called, so the UI
                        // shows the vote without waiting for the server.
                        model.listOfAnswers[selectedId].voteCount++
                        model.totalVotes++
                        for (i in model.listOfAnswers) {
                            // Integer division truncates. For example, answers with 1 and 2 votes
                            // out of a total of 3 give 33 and 66, which sum to 99. After the
                            // increment, the total is at least 1 if it started at zero or more.
                            i.percentage = i.voteCount * 100 / model.totalVotes
                        }
                        (holder as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment).bindView()
                        // In this branch `viewHolder` carries the post data, and its id identifies
                        // the poll post for both the vote and the event.
                        val obj = viewHolder as FeedItem2
                        val objId = obj.id
                        val answerId = model.listOfAnswers[selectedId].id
                        (holder as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment).feedPollViewModel.votePoll(objId, answerId)
                        val feedEvent = FeedEvent(obj.id)
                        // The shared tracker is created on first use, and then the event is pushed
                        // through its subject so that subscribers learn this post changed.
                        if (FeedEventTracker.instance == null) {
                            FeedEventTracker.instance = FeedEventTracker()
                        }
                        FeedEventTracker.instance!!.subject.onNext(feedEvent)
                    }
                }
            }
            else -> {
                // Every other `operatorType` value lands here. A null target or a non-video type
                // falls through to opening the tagged URL.
                val pageItem = targets as PageItem?
                if (pageItem != null && pageItem.type?.equals("video", ignoreCase = true) == true) {
                    if (ZeusUtils.isNonEmptyString(pageItem.thumbnail_url)) {
                        thumbnailUrl = pageItem.thumbnail_url
                    }

                    // The order matches branch 2, but the checks use the `ZeusUtils` helpers. Both
                    // the Vbrick case and the fallback pass the plain `pageItem.url`.
                    if (ZeusUtils.isNonEmptyString(pageItem.url)
                            && pageItem.url.contains("youtube.com")
                            && ZeusUtils.isYoutubePlaylist(pageItem.url)) {
                        // 1. YOUTUBE URL FIRST (before HTML)
                        (holder as CampaignAdapter).fragmentManager.startActivity(Intent((holder as CampaignAdapter).fragmentManager, com.oblalin.aurora.zeus.navigation_drawer.Feed.LinkVideosViewActivity::class.java)
                                .putExtra("imageUrl", thumbnailUrl)
                                .putExtra("url", ZeusUtils.normalizeYoutubeUrl(pageItem.url)))
                    } else if (ZeusUtils.isNonEmptyString(pageItem.html)) {
                        // 2. HTML
                        (holder as CampaignAdapter).fragmentManager.startActivity(Intent((holder as CampaignAdapter).fragmentManager, com.oblalin.aurora.zeus.navigation_drawer.Feed.LinkVideosViewActivity::class.java)
                                .putExtra("imageUrl", thumbnailUrl)
                                .putExtra("url", ZeusUtils.extractSrcFromHtml(pageItem.html)))
                    } else if (pageItem.provider_name.equals("vbrick", ignoreCase = true)) {
                        // 3. Vbrick
                        (holder as CampaignAdapter).fragmentManager.startActivity(Intent((holder as CampaignAdapter).fragmentManager, com.oblalin.aurora.zeus.navigation_drawer.Feed.LinkVideosViewActivity::class.java)
                                .putExtra("imageUrl", thumbnailUrl)
                                .putExtra("url", pageItem.url))
                    } else {
                        // 4. FALLBACK
                        (holder as CampaignAdapter).fragmentManager.startActivity(Intent((holder as CampaignAdapter).fragmentManager, com.oblalin.aurora.zeus.navigation_drawer.Feed.LinkVideosViewActivity::class.java)
                                .putExtra("imageUrl", thumbnailUrl)
                                .putExtra("url", pageItem.url))
                    }
                } else {
                    // `linkLayoutParent` must be non-null, and its tag holds the URL opened for
                    // non-video links.
                    val url = (viewHolder as LinkViewHolder).linkLayoutParent!!.tag.toString()
                    ZeusUtils.openUrlSafely((holder as CampaignAdapter).fragmentManager, url)
                }
            }
        }
    }
}
