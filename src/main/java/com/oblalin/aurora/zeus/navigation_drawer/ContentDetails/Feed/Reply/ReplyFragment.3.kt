package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import adapters.FileListAdapter
import app.util.CommonUtils
import app.analytics.AnalyticsLogger
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.b0_2
import androidx.lifecycle.h0_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.model.n_2
import com.bumptech.glide.q_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.model.feed.FeedPost
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import common.AppUtils
import common.SentimentSource
import app.context.BaseApplication
import app.tasks.Utils
import java.util.ArrayList
import java.util.WeakHashMap
import app.core2.ErrorLogger
import okio.v
import support.ListUtils
import tracking.ApiResponse
import viewmodel.LikeFavoriteViewModel

open class ReplyFragment : BaseFragment(), View.OnClickListener, ExpandCollapseTextView.LinksClickInterface,
        RecyclerViewDataAdapter.ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks, MentionPeopleNewAdapter.MentionSelection,
        SharedPostSpan.SharedSpanClickInterface, DialogUtil.CallBackDialogUtil, UploadMediaState, FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback {

    var isPosting: Boolean = false
    lateinit var comingFrom: String
    lateinit var postButtonProgress: ProgressBar
    lateinit var postButton: ImageButton
    lateinit var fileParentLayout: View
    lateinit var imagesParentLayout: View
    lateinit var singleImage: ImageView
    lateinit var singleImagePlay: ImageView
    lateinit var firstImagePlay: ImageView
    lateinit var secondImagePlay: ImageView
    lateinit var firstImageOfThreePlay: ImageView
    lateinit var secondImageOfThreePlay: ImageView
    lateinit var thirdImagePlay: ImageView
    lateinit var threeImagesParentView: LinearLayout
    lateinit var twoImagesParentView: LinearLayout
    lateinit var firstImage: ImageView
    lateinit var secondImage: ImageView
    lateinit var firstImageParent: FrameLayout
    lateinit var firstImageOfThree: ImageView
    lateinit var secondImageOfThree: ImageView
    lateinit var thirdImage: ImageView
    lateinit var imageCountText: TextView
    lateinit var filesRecyclerView: RecyclerView
    lateinit var feedItem: FeedPost
    lateinit var display: Display
    lateinit var glideRequestManager: q_2
    lateinit var likeFavoriteViewModel: LikeFavoriteViewModel
    var hostActivity: b0_2? = null
    var recentComments: ArrayList<FeedContent>? = null
    lateinit var contentLayout: LinearLayout
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var relativeContainer: RelativeLayout

    fun hidePostProgress() {
        // Nothing changes while a post is in flight. Otherwise the button and the spinner are both
        // hidden and the button is disabled.
        if (!isPosting) {
            postButton.isEnabled = false
            postButton.visibility = View.GONE
            postButtonProgress.visibility = View.GONE
        }
    }

    fun showPostProgress() {
        // The spinner shows only when not already posting and the network is available. Offline,
        // both the button and the spinner are hidden instead.
        if (!isPosting && AppUtils.isNetworkAvailable()) {
            postButton.isEnabled = false
            postButton.visibility = View.GONE
            postButtonProgress.visibility = View.VISIBLE
        } else {
            hidePostProgress()
        }
    }

    /**
     * Returns null when there are no comments, the index is out of range, or the comment author's
     * url is missing or differs from accountUrl.
     */
    fun findAuthoredBy(index: Int, accountUrl: String?): AuthoredBy? {
        val comments = recentComments
        if (comments == null || index < 0 || comments.size <= index)
            return null
        val authoredBy = comments[index].getAuthoredBy()
        return if (authoredBy?.url != null && authoredBy.url.equals(accountUrl)) {
            authoredBy
        } else null
    }

    fun buildStrokeDrawable(toSelect: Boolean): GradientDrawable {
        val gradientDrawable = Utils.createGradientDrawable(0)
        // Both branches draw a 1dp stroke. Only the colour depends on selection.
        if (toSelect)
            gradientDrawable.setStroke(AppUtils.dpToPxScaled(1f), e_2.g())
        else
            gradientDrawable.setStroke(AppUtils.dpToPxScaled(1f), e_2.a())
        val radiusInt = AppUtils.dpToPxScaled(2f)
        // Eight values give x and y radii for each of the four corners, so every corner gets the
        // same 2dp rounding.
        gradientDrawable.cornerRadii = floatArrayOf(radiusInt.toFloat(), radiusInt.toFloat(),
                radiusInt.toFloat(), radiusInt.toFloat(), radiusInt.toFloat(), radiusInt.toFloat(),
                radiusInt.toFloat(), radiusInt.toFloat())
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        return gradientDrawable
    }

    /**
     * Returns the number in the view plus or minus one without writing it back. It returns 0 when
     * the text is null or empty, when it is not a number (the parse error is logged), or when
     * asked to decrement 0. For example, "5" with increment gives 6.
     */
    fun adjustCount(textView: TextView?, increment: Boolean): Int {
        var adjustedCount = 0
        if (textView != null && textView.text.isNotEmpty()) {
            try {
                // Trim lets padded text such as " 7 " still parse.
                var count = textView.text.toString().trim().toInt()
                if (increment) {
                    count++
                } else {
                    if (!increment && count > 0)
                        count--
                    else
                        return adjustedCount
                }
                adjustedCount = count
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
        return adjustedCount
    }

    // Keeps the last three replies, or the last thirteen when loading more
    fun getVisibleReplies(index: Int, items: MutableList<Any>?): MutableList<Any>? {
        // When index is -1 the last three are returned only if recentComments holds three or fewer
        // and items has at least three; otherwise the whole list comes back. recentComments must
        // be set before this call.
        if (index == -1)
            return if (recentComments!!.size <= 3 && items!!.size >= 3) items.subList(items.size - 3, items.size) else items
        // items.size - index is the number of replies from index to the end. With 10 items and
        // index 8 that is 2, so items 7..9 are returned. With 20 items and index 10 that is 10, so
        // the last thirteen (7..19) are returned. Anything over thirteen returns the full list.
        if (items!!.size - index <= 3)
            // The start is clamped at 0, so a list shorter than the window is returned whole
            // instead of throwing. subList returns a view backed by items, not a copy.
            return items.subList(if (items.size - 3 < 0) 0 else items.size - 3,
                    items.size)
        else if (items.size - index > 3 && items.size - index <= 13)
            return items.subList(if (items.size - 13 < 0) 0 else items.size - 13, items.size)
        return items
    }

    fun getReplyBody(feedItem: FeedPost): String? {
        // A post with a typed link keeps its body as is, except that a lone empty paragraph
        // becomes "". A link with only a url is appended to the body as an anchor after an empty
        // paragraph.
        return if (feedItem.link?.type != null) {
            if (feedItem.body != null && feedItem.body!!.equals("<p></p>", ignoreCase = true))
                ""
            else
                feedItem.body
        } else if (feedItem.link?.url != null) {
            feedItem.body + "<p></p><a href='" + feedItem.link?.url + "'>" + feedItem.link?.title + "</a>"
        } else feedItem.body
    }

    fun toggleFavorite(position: Int) {
        if (AppUtils.isNetworkAvailable()) {
            // Posts opened from the content feed are tracked as comments, and all others as posts.
            val itemType = if (comingFrom.equals("contentFeed", ignoreCase = true)) {
                "comment"
            } else {
                "post"
            }

            val id = feedItem.id
            // The new favorite state is computed before any change so that the request and the
            // analytics log agree.
            val isFavoritedNew = !feedItem!!.isFavorited

            AnalyticsLogger.getInstance()
            AnalyticsLogger.logFeedItemFavorite(id, isFavoritedNew, SentimentSource.REPLY)
            // The local flag flips optimistically, before the request completes.
            if (hostActivity != null)
                feedItem.setIsFavorited(isFavoritedNew)
            val viewModel = likeFavoriteViewModel
            // The favorite LiveData is created on first use.
            if (viewModel.favoriteLiveData == null) {
                viewModel.favoriteLiveData = h0_2()
            }
            val params = WeakHashMap<String, String>()
            if (isFavoritedNew) {
                params["action"] = "favorite"
            } else {
                params["action"] = "unfavorite"
            }
            // The request always sends type "feedpost", even when tracking uses "comment".
            params["id"] = id
            params["type"] = "feedpost"
            params["request"] = "favorite"
            val request = viewModel.favoriteRequest
            request.params = params
            viewModel.requestLiveData.setValue(request)
            // trackEvent reads feedItem.isFavorited after the local flip above. When hostActivity
            // was null, no flip happened.
            trackEvent(ApiResponse.postFavorite, feedItem.id, itemType, !feedItem.isFavorited)
        } else if (!AppUtils.isNetworkAvailable()) {
            if (activity is NetworkActivity) {
                CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
            }
        }
    }

    fun bindAttachments() {
        if (feedItem.listOfFiles != null && feedItem.listOfFiles.size > 0) {
            val filteredImages = ArrayList<FeedItem>()
            val filteredFiles = ArrayList<FeedItem>()
            for (i in 0 until feedItem.listOfFiles.size) {
                // A file goes to the media grid if it is an image whose provider is empty or
                // exactly "intranet", or if its provider is "native_video" in any case. Everything
                // else goes to the file list, including null entries.
                if (feedItem.listOfFiles[i] != null && ((feedItem.listOfFiles[i].isImage
                                && (!AppUtils.isNonEmptyString(feedItem.listOfFiles[i].provider) || feedItem.listOfFiles[i].provider.equals("intranet")))
                                || (AppUtils.isNonEmptyString(feedItem.listOfFiles[i].provider)
                                && feedItem.listOfFiles[i].provider.equals("native_video", true)))) {
                    filteredImages.add(feedItem.listOfFiles[i])
                } else {
                    filteredFiles.add(feedItem.listOfFiles[i])
                }
            }
            AppUtils.tintIconGray2(R.drawable.album_detail_place_empty, hostActivity)
            if (filteredImages.size > 0) {
                val size = Point()
                display.getSize(size)
                val width = size.x
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                val density = metrics.densityDpi
                e_2.b()
                imagesParentLayout!!.visibility = View.VISIBLE
                if (filteredImages.size == 1) {
                    val asset: n_2
                    // Both branches load the thumbnail. Only the play overlay differs for native
                    // videos.
                    if (AppUtils.isNonEmptyString(filteredImages[0].provider) && filteredImages[0].provider.equals("native_video", true)) {
                        singleImagePlay!!.visibility = View.VISIBLE
                        asset = v.B(filteredImages[0].thumbnail)
                    } else {
                        singleImagePlay!!.visibility = View.GONE
                        asset = v.B(filteredImages[0].thumbnail)
                    }
                    singleImage!!.visibility = View.VISIBLE
                    // A placeholder bitmap is shown until the image load listener handles the
                    // result.
                    singleImage!!.setImageBitmap(BitmapFactory.decodeResource(hostActivity!!.resources, R.drawable.album_detail_place_empty))
                    threeImagesParentView!!.visibility = View.GONE
                    twoImagesParentView!!.visibility = View.GONE
                    firstImageParent!!.visibility = View.VISIBLE
                    val requestBuilder = glideRequestManager!!.load(asset).c().g()
                    requestBuilder.H(ImageLoadListener(this, density), requestBuilder)
                } else if (filteredImages.size == 2) {
                    // Two tiles share the screen width less 25dp. For example, on a 1080px-wide
                    // display at 3x density, (1080 - 75) / 2 = 502px per square tile.
                    val calculatedImageWidth = (width - AppUtils.dpToPxWithDensity(25f, hostActivity).toInt()) / 2
                    singleImage!!.visibility = View.GONE
                    twoImagesParentView!!.visibility = View.VISIBLE
                    threeImagesParentView!!.visibility = View.GONE
                    firstImageParent!!.visibility = View.GONE
                    val asset: n_2
                    if (AppUtils.isNonEmptyString(filteredImages[0].provider) && filteredImages[0].provider.equals("native_video", true)) {
                        firstImagePlay!!.visibility = View.VISIBLE
                        asset = v.B(filteredImages[0].thumbnail)
                    } else {
                        firstImagePlay!!.visibility = View.GONE
                        asset = v.B(filteredImages[0].thumbnail)
                    }
                    val asset1: n_2
                    if (AppUtils.isNonEmptyString(filteredImages[1].provider) && filteredImages[1].provider.equals("native_video", true)) {
                        secondImagePlay!!.visibility = View.VISIBLE
                        asset1 = v.B(filteredImages[1].thumbnail)
                    } else {
                        secondImagePlay!!.visibility = View.GONE
                        asset1 = v.B(filteredImages[1].thumbnail)
                    }
                    firstImage!!.visibility = View.VISIBLE
                    firstImage!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    firstImage!!.setMaxWidth(calculatedImageWidth)
                    firstImage!!.setMinimumWidth(calculatedImageWidth)
                    firstImage!!.setMaxHeight(calculatedImageWidth)
                    firstImage!!.setMinimumHeight(calculatedImageWidth)
                    firstImage!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    secondImage!!.setMaxWidth(calculatedImageWidth)
                    secondImage!!.setMinimumWidth(calculatedImageWidth)
                    secondImage!!.setMaxHeight(calculatedImageWidth)
                    secondImage!!.setMinimumHeight(calculatedImageWidth)
                    secondImage!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    glideRequestManager!!.load(asset).c().g().G(firstImage)
                    secondImage!!.visibility = View.VISIBLE
                    secondImage!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    glideRequestManager!!.load(asset1).c().g().G(secondImage)
                } else {
                    singleImage!!.visibility = View.GONE
                    threeImagesParentView!!.visibility = View.VISIBLE
                    twoImagesParentView!!.visibility = View.GONE
                    firstImageParent!!.visibility = View.GONE
                    val asset: n_2
                    if (AppUtils.isNonEmptyString(filteredImages[0].provider) && filteredImages[0].provider.equals("native_video", true)) {
                        firstImageOfThreePlay!!.visibility = View.VISIBLE
                        asset = v.B(filteredImages[0].thumbnail)
                    } else {
                        firstImageOfThreePlay!!.visibility = View.GONE
                        asset = v.B(filteredImages[0].thumbnail)
                    }
                    val asset1: n_2
                    if (AppUtils.isNonEmptyString(filteredImages[1].provider) && filteredImages[1].provider.equals("native_video", true)) {
                        secondImageOfThreePlay!!.visibility = View.VISIBLE
                        asset1 = v.B(filteredImages[1].thumbnail)
                    } else {
                        secondImageOfThreePlay!!.visibility = View.GONE
                        asset1 = v.B(filteredImages[1].thumbnail)
                    }
                    val asset2: n_2
                    if (AppUtils.isNonEmptyString(filteredImages[2].provider) && filteredImages[2].provider.equals("native_video", true)) {
                        thirdImagePlay!!.visibility = View.VISIBLE
                        asset2 = v.B(filteredImages[2].thumbnail)
                    } else {
                        thirdImagePlay!!.visibility = View.GONE
                        asset2 = v.B(filteredImages[2].thumbnail)
                    }
                    // Three tiles share the width less 30dp. At 1080px and 3x density that is
                    // (1080 - 90) / 3 = 330px each.
                    val calculatedImageWidth = (width - AppUtils.dpToPxWithDensity(30f, hostActivity).toInt()) / 3
                    firstImageOfThree!!.visibility = View.VISIBLE
                    firstImageOfThree!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    firstImageOfThree!!.setMaxWidth(calculatedImageWidth)
                    firstImageOfThree!!.setMinimumWidth(calculatedImageWidth)
                    firstImageOfThree!!.setMaxHeight(calculatedImageWidth)
                    firstImageOfThree!!.setMinimumHeight(calculatedImageWidth)
                    firstImageOfThree!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    secondImageOfThree!!.setMaxWidth(calculatedImageWidth)
                    secondImageOfThree!!.setMinimumWidth(calculatedImageWidth)
                    secondImageOfThree!!.setMaxHeight(calculatedImageWidth)
                    secondImageOfThree!!.setMinimumHeight(calculatedImageWidth)
                    secondImageOfThree!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    thirdImage!!.setMaxWidth(calculatedImageWidth)
                    thirdImage!!.setMinimumWidth(calculatedImageWidth)
                    thirdImage!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    thirdImage!!.setMaxHeight(calculatedImageWidth)
                    thirdImage!!.setMinimumHeight(calculatedImageWidth)
                    // The count label gets the same minimum size as a tile, so it covers the third
                    // image.
                    imageCountText!!.setMinimumHeight(calculatedImageWidth)
                    imageCountText!!.setMinimumWidth(calculatedImageWidth)
                    glideRequestManager!!.load(asset).c().i().g().G(firstImageOfThree)
                    secondImageOfThree!!.visibility = View.VISIBLE
                    secondImageOfThree!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    glideRequestManager!!.load(asset1).c().i().g().G(secondImageOfThree)
                    thirdImage!!.visibility = View.VISIBLE
                    thirdImage!!.background = ListUtils.getDrawable(hostActivity, R.drawable.album_detail_place_empty)
                    glideRequestManager!!.load(asset2).c().i().g().G(thirdImage)
                    // Only three images are drawn. The label shows how many more there are, so
                    // five images give "+2".
                    if (filteredImages.size > 3) {
                        imageCountText!!.visibility = View.VISIBLE
                        imageCountText!!.text = "+" + (filteredImages.size - 3)
                    } else {
                        imageCountText!!.visibility = View.GONE
                    }
                }
                // Click handlers go on all six views whatever the layout. Each passes the full
                // filtered list and the tile's position in it.
                setupImageClick(singleImage, 0, filteredImages)
                setupImageClick(firstImage, 0, filteredImages)
                setupImageClick(firstImageOfThree, 0, filteredImages)
                setupImageClick(secondImage, 1, filteredImages)
                setupImageClick(secondImageOfThree, 1, filteredImages)
                setupImageClick(thirdImage, 2, filteredImages)
            } else {
                imagesParentLayout!!.visibility = View.GONE
                singleImage!!.visibility = View.GONE
                threeImagesParentView!!.visibility = View.GONE
                twoImagesParentView!!.visibility = View.GONE
            }
            if (filteredFiles.size > 0) {
                fileParentLayout!!.visibility = View.VISIBLE
                val filesAdapter = FileListAdapter(filteredFiles, true, 1)
                filesRecyclerView!!.setHasFixedSize(true)
                val loggingEnabled = BaseApplication.loggingEnabled
                val layoutManager = LinearLayoutManager(LinearLayoutManager.VERTICAL)
                // Nested scrolling is off, so the file list scrolls with its parent instead of on
                // its own.
                filesRecyclerView!!.setNestedScrollingEnabled(false)
                filesRecyclerView!!.setLayoutManager(layoutManager)
                filesRecyclerView!!.setItemAnimator(DefaultItemAnimator())
                filesRecyclerView!!.setAdapter(filesAdapter)
            } else {
                fileParentLayout!!.visibility = View.GONE
            }
        } else {
            // With no files at all, both the file and image sections are hidden.
            fileParentLayout!!.visibility = View.GONE
            imagesParentLayout!!.visibility = View.GONE
            singleImage!!.visibility = View.GONE
            threeImagesParentView!!.visibility = View.GONE
            twoImagesParentView!!.visibility = View.GONE
        }
    }

}
