package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import analytics.ListUtils
import api.ApiResponse
import binding.startTask
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.model.feed.Mention
import com.oblalin.aurora.zeus.model.feed.Topic
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter
import com.oblalin.aurora.zeus.navigation_drawer.Feed.LinkVideosViewActivity
import com.oblalin.aurora.zeus.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import com.oblalin.aurora.zeus.views.ObservableWebView
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import comments.RecentCommentsLoader
import common.UiUtils
import app.image.ImageRequest
import image.JsResultCallback
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import app.core2.ErrorLogger
import media.ContentItem
import app.utils.AppUtils
import org.json.JSONObject
import app.util.CommonUtils

class ReplyFragment : BaseFragment(), View.OnClickListener, ExpandCollapseTextView.LinksClickInterface, RecyclerViewDataAdapter.ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks, MentionPeopleNewAdapter.MentionSelection, SharedPostSpan.SharedSpanClickInterface, DialogUtil.CallBackDialogUtil, UploadMediaState, FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback{

    var feedItem: FeedItem2? = null
    lateinit var hostActivity: FragmentActivity
    lateinit var commentsRecyclerView: RecyclerView
    lateinit var recentComments: ArrayList<Any>
    lateinit var countText: TextView
    lateinit var postButton: ImageButton
    lateinit var commentLayout: RelativeLayout
    lateinit var postButtonProgress: ProgressBar
    var commentsLayout: LinearLayout?=null
    lateinit var loadingProgress: ProgressBar
    lateinit var loadMoreViewModel: RecentCommentsLoader
    lateinit var commentEditText: PostMentionTopicEditText
    lateinit var commentsAdapter: ReplyListAdapter
    var allCommentsLoaded = false
    var commentsRequested = false

    var hasMoreItems: Boolean = false
    var commentPage = 0

    lateinit var javaScriptWebView: ObservableWebView

    var isPosting = false
    lateinit var linkImage: ImageView
    lateinit var sharedPostViewPlaceholder: ImageView
    lateinit var progressDialog: ProgressDialog
    lateinit var contentType: String
    lateinit var comingFrom: String
    var isSiteFeed = false
    lateinit var mentionRecyclerView: RecyclerView

    val attachmentItems = ArrayList<AttachedFileItem>()
    /**
     * Resolves a tapped link in a fixed order: mentions, then topics, then the post author, and
     * only then the web view script. The first match wins, and a match is found when the link
     * contains the item's id as a substring.
     */
    fun handleLinkClick3(position: Int, link: String, feedItem: Any?) {
        var mention: Mention? = null
        if (feedItem is FeedContent) {
            mention =
                (feedItem as FeedContent?)!!.listOfMentions?.firstOrNull { link.contains(it.id) }
        } else if (feedItem is FeedItem2) {
            mention =
                (feedItem as FeedItem2?)!!.listOfMentions?.firstOrNull { link.contains(it.id) }
        }
        if (mention != null) {
            // Mention types other than People and Site fall through and do nothing.
            when (mention.type) {
                "People" -> {
                    if (mention.id?.equals(
                            e_2.h0(), ignoreCase = true
                        ) == true
                    ) {
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(),
                                DetailActivity_All::class.java
                            ).putExtra("comingFrom", "contentFeed").putExtra(
                                "contentType",
                                "SelfProfile"
                            )
                        )
                    } else if (mention.id != null) {
                        requireActivity().startActivity(
                            Intent(
                                requireActivity(),
                                DetailActivity_All::class.java
                            ).putExtra(
                                "peopleId",
                                mention.id
                            ).putExtra("comingFrom", "contentFeed").putExtra(
                                "contentType",
                                "OtherProfile"
                            )
                        )
                    } else {
                        // A People mention without an id is opened as a plain link.
                        UiUtils.openLinkOrShowError(activity, link, false)
                    }
                }

                "Site" -> {
                    val id = mention.id
                    val name = mention.name
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(), SiteDetailBase_Activity::class.java
                        ).putExtra("contentType", "SiteRequest").putExtra("siteId", id).putExtra(
                            "comingFromLink", true
                        ).putExtra("title", name).putExtra("siteId", id).putExtra("landTo", "0")
                    )
                }
            }
        } else {
            var topic: Topic? = null
            if (feedItem is FeedContent) {
                // Topics with a null id never match, so an id-less topic cannot capture every
                // link.
                topic =
                    (feedItem as FeedContent?)!!.listOfTopics?.firstOrNull { it.id?.let {
                        it1 -> link.contains(
                        it1
                    ) } == true }
            } else if (feedItem is FeedItem2) {
                topic =
                    (feedItem as FeedItem2?)!!.listOfTopics?.firstOrNull { it.id?.let {
                        it1 -> link.contains(
                        it1
                    ) } == true }
            }
            if (topic != null) {
                e_2.r()
                UiUtils.openGlobalSearch(activity, topic.name)
            } else {
                if (getAuthoredBy(position, link) != null) {
                    // Called twice; the first call only gates entry, and the second must return
                    // the same non-null value for the non-null assertion to hold.
                    val authoredBy: AuthoredBy = getAuthoredBy(position, link)!!
                    if (authoredBy.userId.equals(
                            e_2.h0(), ignoreCase = true
                        )
                    ) {
                        hostActivity!!.startActivity(
                            Intent(
                                hostActivity, DetailActivity_All::class.java
                            ).putExtra("comingFrom", "contentFeed").putExtra(
                                "contentType",
                                "SelfProfile"
                            )
                        )
                    } else {
                        hostActivity!!.startActivity(
                            Intent(
                                hostActivity, DetailActivity_All::class.java
                            ).putExtra(
                                "comingFrom", "contentFeed"
                            ).putExtra("peopleId", authoredBy.userId).putExtra(
                                "contentType",
                                "OtherProfile"
                            )
                        )
                    }
                } else {
                    val router = e_2.f()
                        .replace("(^https?://)".toRegex(), "").replace("/$".toRegex(), "")
                    // Escape the link so it cannot end the JavaScript string literal early
                    val safeLink = link.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r")
                    javaScriptWebView!!.evaluateJavascript(
                        CommonUtils.concatFive(
                            "window.simpplrConvertHrefToJson('",
                            safeLink,
                            "', ' ', '",
                            router,
                            "');"
                        ), JsResultCallback(this, 10)
                    )
                }
            }
        }
    }


    /**
     * More than one awardee opens a sheet of their ids. Exactly one opens that profile directly by
     * id. An empty list does nothing.
     */
    fun showRecognitionAwardees() {
        if (feedItem!!.metadata.recognitionAwardedTo != null) {
            val recognitionAwardedToList =
                feedItem!!.metadata.recognitionAwardedTo
            val awardedSize = feedItem!!.metadata.recognitionAwardedTo.size
            if (awardedSize > 1) {
                // The keyboard is hidden first so it does not cover the bottom sheet.
                UiUtils.hideKeyboard(commentEditText)
                val list = arrayListOf<String?>()
                // Each awardee contributes peopleId if present, otherwise id. Awardees with
                // neither are left out, so the sheet can list fewer people than awardedSize.
                for (i in 0 until recognitionAwardedToList.size) {
                    if (UiUtils.isNonEmptyString((recognitionAwardedToList[i] as RecognitionAwardedTo).peopleId)) {
                        list.add((recognitionAwardedToList[i] as RecognitionAwardedTo).peopleId)
                    } else if (UiUtils.isNonEmptyString((recognitionAwardedToList[i] as RecognitionAwardedTo).id)) {
                        list.add((recognitionAwardedToList[i] as RecognitionAwardedTo).id)
                    }
                }
                val confirmationDialog = RecognitionPeopleListBottomSheetDialog()
                val bundle = Bundle()
                bundle.putParcelable(
                    "award_detail",
                    feedItem!!.metadata.award
                )
                bundle.putStringArrayList("data", list as ArrayList<String>)
                confirmationDialog.arguments = bundle
                confirmationDialog.show(
                    requireActivity().supportFragmentManager, "RecognitionPeopleListBottomSheetDialog"
                )
            } else if (feedItem!!.metadata.recognitionAwardedTo.size == 1) AppUtils.openProfile(
                    hostActivity,
                    (feedItem!!.metadata.recognitionAwardedTo[0] as RecognitionAwardedTo).id!!
                )


        }
    }

    /**
     * Looper.myLooper() is non-null only on a thread with a looper, so this must be called from
     * one such as the main thread. The 100 ms post lets the dialog show before the metadata read
     * runs on that looper.
     */
    fun handleMediaUri(longTag: Boolean, uri: Uri?, isFromRecord: Boolean) {
        progressDialog.show()
        Handler(Looper.myLooper()!!).postDelayed({
            BindingUtils.getMediaMetadata(
                requireActivity(),
                uri,
                longTag,
                uri.toString(),
                this,
                isFromRecord
            )
        }, 100)
    }

    /**
     * Returns true only when every attachment has either a fileId or a kalturaFileObject. The
     * first pending attachment shows the upload notice and returns false.
     */
    fun updateSendState(): Boolean
    {

        if (attachmentItems.size > 0) {
            for (index in attachmentItems.indices) {
                if (attachmentItems[index].fileId.isEmpty() && attachmentItems[index].kalturaFileObject == null) {
                    showAttachmentUploadPending()
                    return false
                }
                // Both checks hold only on the last element, so true is reached only after every
                // earlier attachment passed the upload check.
                if (index == attachmentItems.size - 1 && index + 1 == attachmentItems.size) {
                    // While a post is in flight the button state is left alone, so the progress
                    // spinner stays up.
                    if (!isPosting) {
                        postButton!!.isEnabled = true
                        postButton!!.visibility = View.VISIBLE
                        postButtonProgress!!.visibility = View.GONE
                    }
                    return true
                }
            }
        } else if (commentEditText!!.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (!isPosting) {
                postButton!!.isEnabled = true
                postButton!!.visibility = View.VISIBLE
                postButtonProgress!!.visibility = View.GONE
            }
           } else {
            isPosting = false
            resetPostState()
        }
        return false
    }


    fun loadRecentComments() {
        // Only rebuilds from the comments already cached on the feed item while more items exist,
        // fewer than 25 are shown and not all are loaded. Every other case asks the loader for the
        // next page.
        if (hasMoreItems && recentComments.size < 25 && !allCommentsLoaded) {
            loadingProgress.visibility = View.VISIBLE

            val topComments = feedItem!!.recentComments.listOfRecentComments
            // With three or fewer shown, only the newest 13 cached comments are kept. For example,
            // 20 cached comments give indices 7 to 19. Fewer than 13 cached are taken whole.
            if (recentComments.size <= 3) {
                recentComments.clear()
                if (topComments.size >= 13) {
                    recentComments.addAll(
                        topComments.subList(
                            topComments.size - 13,
                            topComments.size
                        )
                    )
                } else {
                    recentComments.addAll(topComments)
                }
            } else {
                recentComments.clear()
                recentComments.addAll(topComments)
            }
            commentsLayout!!.isEnabled = true
            updateRepliesCount(recentComments.size, feedItem!!.recentComments.total)
            commentsAdapter.refresh()
            loadingProgress.visibility = View.GONE
        } else {
            // Pages are requested 10 at a time by commentPage for this feed item's id.
            // commentsRequested records that a network load is in flight.
            commentsRequested = true
            loadingProgress.visibility = View.VISIBLE
            loadMoreViewModel.load(commentPage, 10, feedItem!!.id)
        }
    }



    fun setMediaImage(placeholderRes: Int, photoUrl: String?) {
        // All three placeholder drawables are tinted on every call, whichever one is passed in.
        UiUtils.tintIconGray2(R.drawable.page_placeholder_content,hostActivity)
        UiUtils.tintIconGray2(R.drawable.blog_placeholder_content,hostActivity)
        UiUtils.tintIconGray2(R.drawable.album_placeholder_content,hostActivity)
        if (UiUtils.isNonEmptyString(photoUrl)) {
            linkImage!!.visibility = View.VISIBLE
            sharedPostViewPlaceholder!!.visibility = View.GONE

            var imageRequest: ImageRequest = ImageRequest(photoUrl, linkImage, 2)
            imageRequest.placeholderRes = placeholderRes
            imageRequest.transform =
                UiUtils.createMaterialShape(hostActivity!!)
            // The same placeholder is used for loading and for a failed load, so a broken url
            // looks like an empty one.
            imageRequest.errorRes = placeholderRes

            imageRequest.startTask()

        } else {
            // With no photo url the image view is hidden and the placeholder is shown as a
            // background instead.
            linkImage!!.visibility = View.GONE
            sharedPostViewPlaceholder!!.visibility = View.VISIBLE
            sharedPostViewPlaceholder!!.setBackgroundResource(placeholderRes)
        }
    }


    fun scheduleRefresh() {
        // The delayed refresh is skipped once the fragment is detached. Otherwise it runs 5
        // seconds later on the comments list's handler.
        if (!isAdded) return
        commentsRecyclerView!!.postDelayed(FeedbackObserverFunction(this,1), 5000)
    }
    fun renderPoll(pollLayout: LinearLayout?, feed: FeedItem2) {
        val poll = feed.poll
        // Old views are removed first so re-rendering the same layout does not stack duplicate
        // polls.
        pollLayout!!.removeAllViews()
        val voteLayout = LinearLayout(hostActivity!!)
        voteLayout.orientation = LinearLayout.VERTICAL
        val lpParent: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val margin = hostActivity!!.resources.getDimension(R.dimen.feed_poll_margin).toInt()
        lpParent.setMargins(margin, margin, margin, 0)
        voteLayout.layoutParams = lpParent
        pollLayout.addView(voteLayout, lpParent)
        for (option in poll.listOfAnswers) {
            val optionName: CustomTextView_Semibold = CustomTextView_Semibold(hostActivity!!)
            voteLayout.addView(optionName)
            optionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            optionName.setTextColor(ContextCompat.getColor(hostActivity!!, R.color.black_90))
            optionName.setText(option.title)
            val voteProgress = ProgressBar(
                hostActivity!!,
                null,
                android.R.attr.progressBarStyleHorizontal
            )
            voteProgress.indeterminateDrawable.setColorFilter(
                e_2.g(),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            voteProgress.progressTintList = ColorStateList.valueOf(e_2.g())
            // toInt truncates, so 66.67 percent draws as 66 on the bar's default 0–100 range.
            voteProgress.progress = option.percentage.toInt()
            voteProgress.scaleY = 1.5f
            voteLayout.addView(voteProgress)
            val votePercentage: CustomTextView_Regular = CustomTextView_Regular(hostActivity!!)
            val lpPercentage = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lpPercentage.setMargins(0, 0, 0, 10)
            votePercentage.layoutParams = lpPercentage
            voteLayout.addView(votePercentage)
            votePercentage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            votePercentage.setTextColor(
                ContextCompat.getColor(
                    hostActivity!!,
                    R.color.black_90
                )
            )

            // Zero and counts above one use the plural string, and only exactly one uses the
            // singular.
            val text =
                if (option.voteCount.toInt() > 1 || option.voteCount.toInt() == 0) "${option.voteCount} ${hostActivity!!.resources.getString(R.string.common_feed_vote_plural)}" else "${option.voteCount} ${hostActivity!!.resources.getString(R.string.common_feed_vote_singular)}"
            // "##.##" keeps at most two decimals and drops trailing zeros, e.g. 33.3333 becomes
            // "33.33" and 50.0 becomes "50".
            val formatter: NumberFormat = DecimalFormat("##.##")
            votePercentage.setText(
                CommonUtils.newBuilderWithTwo(text, " (").append(
                    formatter.format(
                        option.percentage
                    )
                ).append("%)").toString()
            )


        }
        // A divider line is added after all options, separated from them by the same poll margin.
        val line = View(hostActivity!!)
        val lineParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, hostActivity!!.resources.getDimension(
                R.dimen.line_height
            ).toInt()
        )
        lineParams.setMargins(0, margin, 0, 0)

        line.layoutParams = lineParams

        line.setBackgroundColor(hostActivity!!.getColor(R.color.systemgrey5))
        pollLayout.addView(line)
    }

    fun trackPostEvent(appApi: ApiResponse, contentType: String, contentId: String) {
        val objJson: JSONObject = JSONObject()
        // If a put fails, the error is logged and the event is still posted with whatever fields
        // were already set.
        try {
            objJson.put("post_id", contentId)
            objJson.put("post_type", contentType)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
        ListUtils.postJson(appApi, objJson)
    }

    fun trackAttachmentEvent(appApi: ApiResponse, attachId: String, fileSize: String) {
        // Both values are lateinit, so they must be set before this call or reading them throws.
        val contentType = this.contentType
        val comingFrom = this.comingFrom
        val objJson: JSONObject = JSONObject()
        try {
            if (appApi == ApiResponse.postCreateVideoAttach) {
                objJson.put("video_id", attachId)
                objJson.put("video_size", fileSize)
            } else if (appApi == ApiResponse.postCreateImageAttach) {
                objJson.put("file_id", attachId)
                objJson.put("image_size", fileSize)
            } else {
                objJson.put("file_id", attachId)
                objJson.put("file_type", fileSize)
            }
            objJson.put("post_type", "reply")
            // Source is "site_feed" for a site feed and "main_feed" for the home feed. From a
            // content feed with a non-empty content type it is that type in lower case, e.g.
            // "Page" becomes "page". Anything else falls back to "main_feed".
            objJson.put(
                "source", if (isSiteFeed) {
                    "site_feed"
                } else {
                    if (comingFrom.equals("homefeed", ignoreCase = true)) {
                        "main_feed"
                    } else {
                        if (comingFrom.equals("contentFeed", ignoreCase = true) && UiUtils.isNonEmptyString(
                                contentType
                            )
                        ) {
                            contentType.lowercase(Locale.getDefault())
                        } else {
                            "main_feed"
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
        ListUtils.postJson(appApi, objJson)
    }
    /**
     * Provider checks are case-insensitive and run in this order: Microsoft Stream, Panopto,
     * embedded html, VBrick, then the plain url. A null videoData does nothing.
     */
    fun openVideoLink(videoData: ContentItem?) {
        if (videoData != null) {
            if (videoData?.providerName != null && videoData.providerName!!.equals(
                    "microsoftstream",
                    ignoreCase = true
                )
            ) {


                UiUtils.openInMicrosoftStream(
                    hostActivity,
                    videoData?.url
                )
            } else if (UiUtils.isNonEmptyString(videoData?.providerName) && videoData?.providerName.equals(
                    "Panopto", ignoreCase = true)) {

                UiUtils.openUrlInBrowser(
                    hostActivity,
                    videoData?.url)
            }else {
                // When html is present, its src attribute is used and the provider-specific url is
                // ignored.
                if (UiUtils.isNonEmptyString(videoData?.html)) {
                    hostActivity!!.startActivity(
                        Intent(
                            hostActivity,
                            LinkVideosViewActivity::class.java
                        ).putExtra("comingFrom", "comment").putExtra(
                            "url",
                            UiUtils.extractSrcFromHtml(videoData?.html)
                        )
                    )
                } else {

                    if (videoData?.providerName!!.equals("vbrick", ignoreCase = true))

                        hostActivity!!.startActivity(
                            Intent(
                                hostActivity,
                                LinkVideosViewActivity::class.java
                            ).putExtra("comingFrom", "comment").putExtra(
                                "url",
                                videoData?.vBrickVideoUrl
                            )
                        )
                    else

                        hostActivity!!.startActivity(
                            Intent(
                                hostActivity,
                                LinkVideosViewActivity::class.java
                            ).putExtra("comingFrom", "comment").putExtra(
                                "url",
                                videoData?.url
                            )
                        )

                }

            }
        }
    }
}
