package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import androidx.lifecycle.Observer
import app.core2.ErrorLogger
import app.ui.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.simpplr.cb.envestnet.R
import feedviewmodel.FeedLinkViewModel
import media.ContentItem
import mentionmodel.MentionItem
import replyviewmodels.ReplyPage
import results.AppInstalledEvent
import results.ErrorResult
import results.SuccessResult
import java.net.URL

/**
 * What the reply screen does with each answer it observes; kind names the source: 0 a reply sent,
 * 1 a like or favourite, 2 a further page of replies, 3 and 6 the recent topics and people to
 * mention, 4 and 7 the topics and people found for the typed text, 5 a poll vote, 8 an uploaded
 * file, 9 an upload started, 10 a link's preview, 11 the post with its replies.
 */
class FetchResponse(private val fragment: ReplyFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (!fragment.isAdded || value == null) return
        when (kind) {
            0 -> replySent(value)
            1 -> likeOrFavoriteDone(value)
            2 -> morePageLoaded(value)
            3, 4, 6, 7 -> mentionsFound(value)
            5 -> voteDone(value)
            8 -> fileUploaded(value)
            9 -> if (value is AttachedFileItem) fragment.updateMediaProgress(value)
            10 -> previewLoaded(value)
            11 -> postLoaded(value)
        }
    }

    /** The post with its latest replies: the screen shows it; a failure shows the empty state. */
    private fun postLoaded(value: Any) {
        val main = (fragment.viewRef.get() as View?)?.findViewById<View>(R.id.lmainLayout)
        when (value) {
            is SuccessResult<*> -> {
                val item = value.response as? FeedItem2 ?: return
                ReplyFragment.removeInvalidRecentComments(item)
                fragment.feedItem = item
                fragment.postId = item.id ?: fragment.postId
                fragment.postType = item.postType ?: ""
                val comments = item.recentComments
                fragment.allCommentsLoaded = comments == null || comments.listOfRecentComments == null ||
                        comments.listOfRecentComments.size >= comments.total
                fragment.shimmerLayout.stopShimmer()
                fragment.shimmerLayout.visibility = View.GONE
                fragment.noDataLayout.visibility = View.GONE
                main?.visibility = View.VISIBLE
                fragment.bindView()
                fragment.isFirstLoad = false
            }
            is ErrorResult -> {
                ErrorLogger.logException(value.throwable)
                fragment.shimmerLayout.stopShimmer()
                fragment.shimmerLayout.visibility = View.GONE
                main?.visibility = View.GONE
                fragment.noDataLayout.visibility = View.VISIBLE
            }
        }
    }

    /** A further page of replies: those not shown yet are added, and the count follows. */
    private fun morePageLoaded(value: Any) {
        fragment.loadingProgress?.visibility = View.GONE
        fragment.commentsLayout.isEnabled = true
        if (value is ErrorResult) {
            fragment.commentsRequested = false
            ErrorLogger.logException(value.throwable)
            return
        }
        val page = (value as? SuccessResult<*>)?.response as? ReplyPage ?: return
        val shown = fragment.recentComments.mapNotNull { it.id }.toHashSet()
        page.listOfItems.orEmpty().forEach { if (it.id !in shown) fragment.recentComments.add(it) }
        fragment.commentPage++
        val total = maxOf(page.total, fragment.recentComments.size)
        fragment.allCommentsLoaded = fragment.recentComments.size >= total
        fragment.commentsAdapter.notifyDataSetChanged()
        fragment.updateRepliesCount(fragment.recentComments.size, total)
    }

    /** The server's copy of a reply replaces the one shown while it was sent; a failure marks it failed. */
    private fun replySent(value: Any) {
        when (value) {
            is AppInstalledEvent -> {
                fragment.isPosting = false
                fragment.isCommentPosted = true
                fragment.hidePostProgress()
                val requestId = value.extra as? Int ?: return
                val reply = value.data as? FeedContent
                val index = fragment.recentComments.indexOfFirst { it.requestId == requestId }
                if (reply != null) {
                    if (index >= 0) fragment.recentComments[index] = reply else fragment.recentComments.add(reply)
                }
                fragment.commentsAdapter.notifyDataSetChanged()
                val item = fragment.feedItem
                val comments = item.recentComments ?: FeedItem.RecentComments().also { item.recentComments = it }
                if (comments.listOfRecentComments == null) comments.listOfRecentComments = ArrayList()
                if (reply != null) comments.listOfRecentComments.add(reply)
                comments.total++
                fragment.updateRepliesCount(fragment.recentComments.size, comments.total)
                fragment.publishFeedUpdate(item)
            }
            is ErrorResult -> {
                fragment.isPosting = false
                fragment.hidePostProgress()
                ErrorLogger.logException(value.throwable)
                (value.data as? Int)?.let { ReplyFragment.markCommentFailed(fragment, it) }
            }
        }
    }

    /** A like or favourite the server refused is undone on the screen. */
    private fun likeOrFavoriteDone(value: Any) {
        val item = fragment.feedItem
        if (value is AppInstalledEvent || value is ErrorResult) item.setLikeUnlikeApiCallExecuting(false)
        if (value is ErrorResult) {
            ErrorLogger.logException(value.throwable)
            if ("favorite" == value.data) {
                item.setIsFavorited(!item.isFavorited)
            } else {
                fragment.updateLikeState(!item.isLiked)
            }
        }
    }

    /** The post as it stands after the vote: its poll replaces the one shown. */
    private fun voteDone(value: Any) {
        when (value) {
            is AppInstalledEvent -> {
                val post = (value.data as? JsonObject)?.let { Gson().fromJson(it, FeedItem2::class.java) }
                if (post?.poll != null) {
                    fragment.feedItem.poll = post.poll
                    fragment.renderPoll(fragment.pollContainer, fragment.feedItem)
                }
                fragment.publishFeedUpdate(fragment.feedItem)
            }
            is ErrorResult -> ErrorLogger.logException(value.throwable)
        }
    }

    /** A file stored by the server: its id goes on the attachment, which can then be sent. */
    private fun fileUploaded(value: Any) {
        when (value) {
            is AppInstalledEvent -> {
                val item = value.extra as? AttachedFileItem ?: return
                val stored = value.data as? AttachedFileItem
                item.setFileId(stored?.fileId?.takeIf { it.isNotEmpty() } ?: stored?.id ?: "")
                fragment.uploadedFileSucessfully(item)
            }
            is ErrorResult -> fragment.uploadFileFailed(value.data as? AttachedFileItem)
        }
    }

    /** The preview of the post's first link: its title, host and image show under the post. */
    private fun previewLoaded(value: Any) {
        if (value is ErrorResult) {
            fragment.linkPreview.visibility = View.GONE
            return
        }
        val preview = (value as? AppInstalledEvent)?.data as? ContentItem ?: return
        val request = value.extra as? FeedLinkViewModel.LinkRequest
        fragment.feedItem.setExternalLink(preview)
        fragment.linkPreview.visibility = View.VISIBLE
        fragment.linkTitle.text = preview.title
        val url = preview.url ?: request?.url
        fragment.externalLinkView.text = try {
            URL(url).host.removePrefix("www.")
        } catch (e: Exception) {
            url
        }
        fragment.externalLinkView.tag = url
        val image = preview.thumbnailUrl
        if (AppUtils.isNonEmptyString(image)) {
            fragment.linkImagePreview.visibility = View.VISIBLE
            fragment.placeholderLinkPreview?.visibility = View.GONE
            fragment.picasso.load(AppUtils.ensureHttpsUrl(image)).into(fragment.linkImagePreview)
        } else {
            fragment.linkImagePreview.visibility = View.GONE
            fragment.placeholderLinkPreview?.visibility = View.VISIBLE
        }
        fragment.setVideoPreview(preview, false)
    }

    /** People or topics to mention: they are listed over the post; none hides the list. */
    private fun mentionsFound(value: Any) {
        val items: List<*> = when (value) {
            is List<*> -> value
            is AppInstalledEvent -> value.data as? List<*> ?: emptyList<Any>()
            is ErrorResult -> emptyList<Any>()
            else -> return
        }
        fragment.mentionItems.clear()
        items.filterIsInstance<MentionItem>().forEach { fragment.mentionItems.add(it) }
        fragment.mentionAdapter?.notifyDataSetChanged()
        if (fragment.mentionItems.isEmpty()) {
            fragment.hideMentionLayout()
        } else {
            fragment.mentionRecyclerView.visibility = View.VISIBLE
            fragment.nestedScrollView?.visibility = View.GONE
        }
    }
}
