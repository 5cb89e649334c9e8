package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.h0_2
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import app.util.CommonUtils
import app.core2.ErrorLogger
import app.devicetoken.AppDialogs
import kotlinx.coroutines.AppUtils
import app.devicetoken.ContentSource
import app.analytics.AnalyticsLogger
import app.videoupload.MediaUploadHelper
import mentions.PeopleMentionSpan
import topics.TopicMentionSpan
import likes.LikeFavoriteViewModel
import menus.ContentListBuilder
import events.ApiResponse
import files.SiteFileItem
import attachments.AttachmentAdapter
import formatting.TextFormat
import kotlinx.coroutines.a0_2
import java.util.Arrays
import java.util.LinkedList
import java.util.WeakHashMap

class ReplyFragment : BaseFragment(), View.OnClickListener, LinksClickInterface, ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks, MentionPeopleNewAdapter.MentionSelection, SharedSpanClickInterface, CallBackDialogUtil, UploadMediaState, FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback {
    var attachedFiles: ArrayList<SiteFileItem>? = null
    lateinit var likeFavoriteViewModel: LikeFavoriteViewModel
    lateinit var likeButton: ImageView
    lateinit var hostActivity: FragmentActivity
    lateinit var imageAttachmentLayout: LinearLayout
    lateinit var feedAttachments: ArrayList<FeedAttachment>
    lateinit var attachedFilesLayout: LinearLayout
    lateinit var imageAdapter: AttachmentAdapter
    lateinit var mediaUploadHelper: MediaUploadHelper
    var isSizeValidated: Boolean = true
    var isUploadMediaSizeValidated: Boolean = true
    lateinit var attachedCountText: TextView
    lateinit var commentsLayout: LinearLayout
    lateinit var detailTextView: TextView
    lateinit var replyProgressLayout: RelativeLayout
    lateinit var callbacks: FeedFragment.CallBacksForReply
    lateinit var commentEditText: PostMentionTopicEditText
    lateinit var attachmentIcon: ImageView
    var comingFrom: String? = null
    val selectedAttachments: ArrayList<AttachedFileItem>
    val appDialogs: AppDialogs
    var replyId: String? = null
    val shareCampaignRequestCode: Int
    lateinit var feedItem: FeedItem2

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded) {
            // -1 is Activity.RESULT_OK. If data is null, the NPE is caught below and no message
            // shows.
            if (requestCode == shareCampaignRequestCode && resultCode == -1) {
                try {
                    // The last argument is true only when none of the three networks reported a
                    // share.
                    appDialogs.showMessage(
                        R.string.social_camapign_shared_message, activity,
                        !data!!.getBooleanExtra("shared_to_facebook", false)
                                && !data.getBooleanExtra("shared_to_twitter", false)
                                && !data.getBooleanExtra("shared_to_linkedin", false)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs for every returned result, the share result above included, whenever the device
            // is offline. No attachment is handled then.
            if (!AppUtils.isNetworkAvailable()) {
                ErrorLogger.logDebug("videoLog", "ReplyFragment onActivityResult()--> offline")
                appDialogs.showAlert(
                    activity, null, getString(R.string.error_offline_message), getString(R.string.common_ok),
                    null, null, null, null
                )
            } else if (resultCode == -1 && requestCode == 234) {
                // media picked from the gallery, one or several items
                if (data != null && data.clipData != null) {
                    // The clip path checks the incoming item count, while the single-item paths
                    // check 0. Size flags are reset only after the check passes.
                    if (canAddAttachments(data.clipData!!.itemCount)) {
                        val clipData = data.clipData!!
                        isSizeValidated = false
                        isUploadMediaSizeValidated = false
                        for (index in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(index).uri
                            // Only the last item is passed true, so whatever handleMediaUri does
                            // for the final item runs once per batch.
                            handleMediaUri(index == clipData.itemCount - 1, uri, false)
                        }
                    }
                } else if (data != null && data.data != null) {
                    // Here both size flags are reset before canAddAttachments runs, so they stay
                    // false even when it refuses.
                    isSizeValidated = false
                    isUploadMediaSizeValidated = false
                    if (canAddAttachments(0)) {
                        handleMediaUri(true, data.data, false)
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.common_filenotsupported), Toast.LENGTH_LONG).show()
                }
            } else {
                val list = selectedAttachments
                if (resultCode == -1 && (requestCode == 257 || requestCode == 256)) {
                    // photo (256) or video (257) captured with the camera
                    if (canAddAttachments(0)) {
                        // Request 257 is a camera video and 256 a camera photo. The captured uri
                        // is read from a different field for each.
                        val capturedUri: Uri = if (requestCode == 257) {
                            a0_2.i
                        } else {
                            a0_2.h
                        }
                        val isVideo = requestCode == 257
                        val pair = MediaUploadHelper.buildCapturedAttachment(isVideo, capturedUri)
                        // 0 is View.VISIBLE.
                        imageAttachmentLayout.setVisibility(0)
                        // Both halves of the pair are added in the same step so feedAttachments
                        // and the selection grow together. The adapter count is refreshed last,
                        // from feedAttachments.
                        feedAttachments.add(pair.first)
                        list.add(pair.second)
                        updateSendState()
                        handleMediaSelection(pair.second, capturedUri)
                        imageAdapter.updateItemCount(feedAttachments.size)
                    }
                } else if (data != null && requestCode == 233) {
                    // file chosen from the file picker
                    if (canAddAttachments(0)) {
                        if (data.getStringExtra("fileresult") != null) {
                            val file = Gson().fromJson(data.getStringExtra("fileresult"), SiteFileItem::class.java)
                            // Joins the file id with the current time in milliseconds. Picking the
                            // same file again in a later millisecond gives a distinct id, which
                            // the removal step at request 250 matches on.
                            val uniqueId = file.getId() + System.currentTimeMillis()
                            file.setUniqueId(uniqueId)
                            // Throws if attachedFiles was never set.
                            attachedFiles!!.add(file)
                            val item = AttachedFileItem()
                            item.setFileId(file.getId())
                            item.setLocal(false)
                            item.setImage(AppUtils.isImageExtension(file.getFileExtension()))
                            item.setVideo(false)
                            item.isCompressionRequired(false)
                            item.setUniqueId(uniqueId)
                            // Drive files are never treated as images or videos, whatever their
                            // extension, and also carry version, size and root directory.
                            if (AppUtils.isGoogleDriveProvider(file.getProvider())) {
                                item.setProvider("gdrive")
                                item.setGdriveFileObject(file)
                                item.setRootDirectory(file.getRootDirectory())
                                item.setImage(false)
                                item.setVersion(file.getVersion())
                                item.setSize(file.getSize())
                                item.setVideo(false)
                            }
                            // The file path holds the unique id, not a device path, since this
                            // file is not local.
                            item.setFilePath(uniqueId)
                            item.setName(file.getName())
                            item.setTitle(file.getTitle())
                            item.setUrl(file.getUrl())
                            item.setType(file.getType())
                            item.setFileExtension(file.getFileExtension())
                            list.add(item)
                            attachedFilesLayout.setVisibility(0)
                            // Chooses the plural or singular label from the count of attached
                            // files.
                            if (attachedFiles!!.size > 1) {
                                val builder = StringBuilder()
                                    .append(resources.getString(R.string.common_file_attached)).append(" ")
                                    .append(resources.getString(R.string.common_attached_file_plural))
                                    .append(" (")
                                val countText = TextFormat.appendCount(attachedFiles, builder, ")")
                                attachedCountText.setText(countText)
                            } else {
                                val builder = StringBuilder()
                                    .append(resources.getString(R.string.common_file_attached)).append(" ")
                                    .append(resources.getString(R.string.common_attached_file_sigular))
                                    .append(" (")
                                val countText = TextFormat.appendCount(attachedFiles, builder, ")")
                                attachedCountText.setText(countText)
                            }
                            updateSendState()
                            val provider = file.getProvider()
                            trackAttachmentEvent(ApiResponse.postCreateFileAttach, file.getId(), provider)
                        } else if (data.dataString != null) {
                            // A result with a data string but no file JSON is handled as media,
                            // with the third argument true, unlike the gallery paths.
                            isSizeValidated = false
                            isUploadMediaSizeValidated = false
                            handleMediaUri(true, data.data, true)
                        } else {
                            Toast.makeText(activity, getString(R.string.common_filenotsupported), Toast.LENGTH_LONG).show()
                        }
                    }
                } else if (resultCode == 250 && requestCode == 250) {
                    // attached file list returned with the kept files and the ids of removed ones
                    val addedFiles = Arrays.asList(
                        *Gson().fromJson(data!!.getStringExtra("fileresult"), Array<SiteFileItem>::class.java)
                    )
                    val removedIds = Arrays.asList(
                        *Gson().fromJson(data.getStringExtra("fileresultRemoved"), Array<String>::class.java)
                    )
                    // The returned list replaces attachedFiles rather than merging into it, so the
                    // result screen must send back every file it kept.
                    attachedFiles?.clear()
                    // With files returned, only entries whose unique id is listed as removed leave
                    // the selection. With none returned, every selected entry is dropped,
                    // including photos and videos added from the gallery or camera.
                    if (addedFiles.size > 0) {
                        if (removedIds.size > 0) {
                            for (index in 0 until removedIds.size) {
                                // Matches are gathered into a separate list and removed after the
                                // loop, because removing from the list while iterating it would
                                // throw ConcurrentModificationException. The match on unique id
                                // ignores case.
                                val toRemove = LinkedList<AttachedFileItem>()
                                for (item in list) {
                                    if (item.getUniqueId().equals(removedIds[index], ignoreCase = true)) {
                                        toRemove.add(item)
                                    }
                                }
                                list.removeAll(toRemove)
                            }
                        }
                    } else {
                        val toRemove = LinkedList<AttachedFileItem>()
                        for (item in list) {
                            toRemove.add(item)
                        }
                        list.removeAll(toRemove)
                    }
                    if (addedFiles.size > 0) {
                        attachedFiles!!.addAll(addedFiles)
                        attachedFilesLayout.setVisibility(0)
                        if (attachedFiles!!.size > 1) {
                            val builder = StringBuilder()
                                .append(resources.getString(R.string.common_file_attached)).append(" ")
                                .append(resources.getString(R.string.common_attached_file_plural)).append(" (")
                            val countText = TextFormat.appendCount(attachedFiles, builder, ")")
                            attachedCountText.setText(countText)
                        } else {
                            val builder = StringBuilder()
                                .append(resources.getString(R.string.common_file_attached)).append(" ")
                                .append(resources.getString(R.string.common_attached_file_sigular))
                                .append(" (")
                            val countText = TextFormat.appendCount(attachedFiles, builder, ")")
                            attachedCountText.setText(countText)
                        }
                    } else {
                        list.clear()
                        // 8 is View.GONE.
                        attachedFilesLayout.setVisibility(8)
                    }
                    updateSendState()
                }
            }
        }
    }

    /**
     * The host activity must implement CallBacksForReply, or attaching fails with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        //Making sure the interface is attached
        if (context is FeedFragment.CallBacksForReply) {
            callbacks = context
        } else {
            throw RuntimeException("interface not impelemented ")
        }

    }
    override fun onClick(view: View) {
        // Every click is ignored until feedItem has been set.
        if (!this::feedItem.isInitialized) {
            return
        }
        when (view.id) {
            R.id.shareCampaignButton -> {
                val campaign = feedItem.campaign
                val baseUrl = AppUtils.baseUrl
                // Sharing needs at least one of the three networks. Otherwise the tap does
                // nothing.
                if (campaign.networks != null &&
                    (campaign.networks!!.twitter != null ||
                            campaign.networks!!.linkedin != null ||
                            campaign.networks!!.facebook != null)
                ) {
                    val shareIntent = Intent(activity, ShareCampaignActivity::class.java)
                    shareIntent.putExtra("sharedData", Gson().toJson(campaign))
                    shareIntent.putExtra("itemPosition", 0)
                    startActivityForResult(shareIntent, this.shareCampaignRequestCode)
                }

            }

            R.id.videoplay_button -> {
                openVideoLink(this.feedItem.getExternalLink())
            }

            R.id.shared_post -> {

                val sharedPost = this.feedItem.getLink()
                if (sharedPost != null) {
                    try {
                        // Types match ignoring case, and unknown types open nothing. Only
                        // ArrayIndexOutOfBoundsException is caught, so any other exception from
                        // building the intent propagates.
                        if (sharedPost.type != null) {
                            if (sharedPost.type.equals("Event", ignoreCase = true)) {
                                hostActivity.startActivity(
                                    Intent(hostActivity, DetailActivity_All::class.java).putExtra(
                                        "contentType",
                                        "EventDetail"
                                    ).putExtra("showApprovreject", false).putExtra(
                                        "title",
                                        sharedPost.title
                                    ).putExtra("siteId", sharedPost.site.id).putExtra(
                                        "contentId",
                                        sharedPost.id
                                    )
                                )
                            } else if (sharedPost.type.equals("Album", ignoreCase = true)) {
                                // Albums are opened with an empty media id.
                                hostActivity.startActivity(
                                    Intent(hostActivity, DetailActivity_All::class.java).putExtra(
                                        "contentType",
                                        "AlbumDetail"
                                    ).putExtra("showApprovreject", false).putExtra(
                                        "title",
                                        sharedPost.title
                                    ).putExtra("mediaId", "").putExtra(
                                        "siteId",
                                        sharedPost.site.id
                                    ).putExtra("contentId", sharedPost.id)
                                )
                            } else if (sharedPost.type.equals("Page", ignoreCase = true)) {
                                hostActivity.startActivity(
                                    Intent(hostActivity, DetailActivity_All::class.java).putExtra(
                                        "contentType",
                                        "PageDetail"
                                    ).putExtra("showApprovreject", false).putExtra(
                                        "title",
                                        sharedPost.title
                                    ).putExtra("siteId", sharedPost.site.id).putExtra(
                                        "contentId",
                                        sharedPost.id
                                    )
                                )
                            } else if (sharedPost.type.equals(
                                    "blog_post",
                                    ignoreCase = true
                                ) || sharedPost.type.equals("BlogPost", ignoreCase = true)
                            ) {
                                // Blog posts are opened without site id or approve flag, and both
                                // spellings of the type lead here.
                                hostActivity.startActivity(
                                    Intent(hostActivity, DetailActivity_All::class.java).putExtra(
                                        "contentType",
                                        "BlogDetail"
                                    ).putExtra(
                                        "title",
                                        sharedPost.title
                                    ).putExtra("contentId", sharedPost.id)
                                )
                            }
                        }

                    } catch (e: ArrayIndexOutOfBoundsException) {
                        e.printStackTrace()
                        ErrorLogger.logException(e)
                    }
                }
            }

            R.id.layoutCommentFailed -> {
                // the failed-comment layout takes no action here
            }

            R.id.imageUserProfile -> {
                if (this.feedItem.getAuthoredBy().userId.equals(e_2.h0(), ignoreCase = true)
                ) {
                    hostActivity.startActivity(
                        Intent(
                            hostActivity,
                            DetailActivity_All::class.java
                        ).putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "SelfProfile")
                    )
                } else {
                    hostActivity.startActivity(
                        Intent(
                            hostActivity,
                            DetailActivity_All::class.java
                        ).putExtra("comingFrom", "contentFeed")
                            .putExtra(
                                "peopleId", this.feedItem.getAuthoredBy().userId
                            ).putExtra(
                                "contentType",
                                "OtherProfile"
                            )
                    )
                }
            }

            R.id.lLayoutLike -> {
                val itemId: String? = if (this.feedItem.getId() != null) {
                    this.feedItem.getId()
                } else {
                    return
                }
                // Offline, an empty id, or a like call already running each end the tap. The
                // network error only shows when the host is a NetworkActivity.
                if (!AppUtils.isNetworkAvailable() || itemId.isNullOrEmpty() || this.feedItem.isLikeUnlikeApiCallExecuting()) {
                    if (!AppUtils.isNetworkAvailable() && activity is NetworkActivity) {
                        CommonUtils.showZeusNetworkError(
                            "ERROR_INTERNETCONNECTION",
                            activity as NetworkActivity
                        )
                        return
                    }
                    return
                } else {
                    var likeId: String = this.feedItem.getLikeId() ?: ""
                    // The like request and the analytics event both carry the post id. The value
                    // read from getLikeId is replaced here.
                    likeId = this.feedItem.getId() ?: ""
                    // A "likedempty" tag means the post is not yet liked, so this tap is a like.
                    // The tag is read before updateLikeState changes it.
                    val like = likeButton.getTag().toString()
                        .equals("likedempty", ignoreCase = true)
                    AnalyticsLogger.getInstance().logFeedLike(likeId, like, ContentSource.REPLY)
                    updateLikeState(like)
                    // Set before the request is sent. Further taps then return early at the check
                    // above until the flag is cleared.
                    this.feedItem.setLikeUnlikeApiCallExecuting(true)
                    val likeFavoriteViewModel = this.likeFavoriteViewModel
                    val likeFavoriteViewModel2 = likeFavoriteViewModel
                    // The live data is created on first use and reused on later taps.
                    if (likeFavoriteViewModel2.liveData == null) {
                        likeFavoriteViewModel2.liveData =
                            h0_2()
                    }
                    val likeFavorite: MutableMap<String?, String?> =
                        WeakHashMap()
                    if (like) {
                        likeFavorite["action"] = "like"
                    } else {
                        likeFavorite["action"] = "unlike"
                    }
                    likeFavorite["type"] = "feedpost"
                    likeFavorite["id"] = likeId
                    likeFavorite["request"] = "like"

                    val requestState = likeFavoriteViewModel2.likeRequestState
                    // The shared request state object is reused. Only its cache is replaced before
                    // being pushed to observers.
                    requestState.cache = likeFavorite
                    likeFavoriteViewModel2.backingLiveData.setValue(requestState)

                    // A null comingFrom compares unequal, so it reports "post".
                    val viewType =
                        if (this.comingFrom.equals("contentFeed", true)) "comment"
                        else "post"
                    trackLikeAction(ApiResponse.postLike, this.feedItem.getId(), viewType,
                        likeButton.getTag().toString().equals("likedempty", true))
                    return
                }
            }

            R.id.favoriteLayout -> {
                toggleFavorite(0)
            }

            // Requires at least one recent comment. With an empty list the index is -1 and get
            // throws.
            R.id.lastCommentuser -> run {
                val lastComment: Any? =
                    this.feedItem.getRecentComments().listOfRecentComments.get(this.feedItem.getRecentComments().listOfRecentComments.size - 1)
                val lastCommentUser: FeedContent = lastComment as FeedContent
                if (lastCommentUser.authoredBy.userId.equals(
                        e_2.h0(), ignoreCase = true
                    )
                ) {
                    hostActivity.startActivity(
                        Intent(
                            hostActivity,
                            DetailActivity_All::class.java
                        ).putExtra(
                            "comingFrom",
                            "contentFeed"
                        ).putExtra("contentType", "SelfProfile")
                    )
                } else {
                    hostActivity.startActivity(
                        Intent(
                            hostActivity,
                            DetailActivity_All::class.java
                        ).putExtra(
                            "peopleId",
                            lastCommentUser.authoredBy.userId
                        ).putExtra(
                            "comingFrom",
                            "contentFeed"
                        ).putExtra(
                            "contentType",
                            "OtherProfile"
                        )
                    )
                }
                return
            }

            R.id.totalReplies -> {
                feedItem.getId()

            }

            R.id.linearLayoutComment -> {
                this.commentEditText.requestFocus()
                // Mention spans are removed before the text is cleared. The mentioned-user list is
                // reset even when the box was already empty.
                if (AppUtils.isNonEmptyString(commentEditText.text?.toString())) {
                    val commentString: Spannable = commentEditText.text!!
                    val spans: Array<out Any?>? =
                        commentEditText.text!!.getSpans(0, commentString.length, Any::class.java)
                    for (i in 0 until spans?.size !!) {
                        val span: Any = spans!![i]
                        if (span is PeopleMentionSpan || span is TopicMentionSpan) {
                            commentEditText.getText()!!.removeSpan(span)
                        }
                    }
                    commentEditText.getText()!!.clear()
                }
                commentEditText.setUserMentionedList(ArrayList())
                // Throws if the fragment is no longer attached to an activity.
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT)
            }

            R.id.showpreviousTextView -> {
                // Both the previous-text and replies views disable the comments layout before
                // loading recent comments.
                this.commentsLayout.setEnabled(false)
                loadRecentComments()
            }

            R.id.shownReplies -> {
                this.commentsLayout.setEnabled(false)
                loadRecentComments()
            }

            R.id.morebutton -> {

                val feedPost = this.feedItem

                // True when the post author id equals the value from e_2.h0(), ignoring case. It
                // is passed to the options menu as the owner flag.
                val isCommentOwnerShow = feedPost.getAuthoredBy().userId
                    .equals(e_2.h0(), true)


                // 0 is the item position given to the options menu.
                ContentListBuilder.showMoreOptions(
                    activity,
                    this,
                    feedPost.isFavorited,
                    0,
                    isCommentOwnerShow
                )
            }

        }
    }

}
