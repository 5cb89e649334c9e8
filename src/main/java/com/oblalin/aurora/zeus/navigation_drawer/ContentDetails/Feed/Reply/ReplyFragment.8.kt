package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import com.oblalin.aurora.commons.database.zeus.tables.RecentTopics
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.DialogUtil
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import app.favourites.listeners.FileListObserver
import app.devicetoken.AppDialogs
import common.LinkTextHelper
import common.CommonUtils
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.tasks.Utils
import app.videoupload.MediaUploadHelper
import recognition.RecognitionViewModel
import upload.KsFailedStatus
import upload.MediaProgressState
import upload.MediaUploadingState
import kotlinx.coroutines.a0_2
import features.AppFeatureFlags
import mentions.ListInjectTarget
import mentions.RecentItemSaveTask
import attachments.AttachmentAdapter
import sharing.SharedPost
import com.google.gson.internal.e_2

class ReplyFragment :
    BaseFragment(),
    View.OnClickListener,
     com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface,
    RecyclerViewDataAdapter.ImageCallBack, ReplyAdapter.LinkClicked, PostMentionTopicEditText.MentionCallbacks,
    MentionPeopleNewAdapter.MentionSelection, SharedPostSpan.SharedSpanClickInterface, DialogUtil.CallBackDialogUtil,
    UploadMediaState, FeedPostOptionAction, FlexBoxLayout.FlexLabelClickCallback {

    var mentionViewModel: ListInjectTarget? = null
    lateinit var hostActivity: FragmentActivity
    lateinit var imageAttachmentLayout : LinearLayout
    lateinit var attachmentList : ArrayList<FeedAttachment>
    lateinit var attachedFilesLayout : LinearLayout
    lateinit var attachedCountText : TextView
    lateinit var snackbarTextView : TextView
    lateinit var commentsLayout: LinearLayout
    lateinit var emptyBodyText: TextView
    lateinit var attachmentAdapter: AttachmentAdapter
    // Stores file attached by this commentator user through post.
    var attachedFiles = ArrayList<Any>()
    lateinit var analyticsTracker: MediaUploadHelper
    var mentionStart: Int = 0
    var mentionEnd: Int = 0
    var hashStart: Int = 0
    var hashEnd: Int = 0
    lateinit var commentEditText: PostMentionTopicEditText
    var isCancelled: Boolean = false
    val selectedFiles = ArrayList<AuthoredBy>()
    val attachmentItems: ArrayList<AttachedFileItem> = ArrayList()
    lateinit var awardsPresenter: RecognitionViewModel
    var allowShare: Boolean = false
    val attachmentLimitChecker: AppDialogs = AppDialogs()
    val disposables: CompositeDisposable = CompositeDisposable()
    lateinit var expandableTextHelper: LinkTextHelper

    override fun onDestroy() {
        // The keyboard is hidden and subscriptions are disposed before the tracker is released.
        commentEditText?.let {
            CommonUtils.hideKeyboard(it)
        }
        disposables?.dispose()
        analyticsTracker.release()
        val activity: FragmentActivity? = activity
        // This undoes onResume's onDetailOpened and restores the bottom bar for the drawer
        // activity.
        if (activity is NavigationDrawerActivity) {
            activity.onDetailClosed()
            activity.setBottomBarVisible(true)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        allowShare = false
        snackbarTextView.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val isPermissionV2Enabled = AppFeatureFlags.getInstance().isEnabled()
        // Code 100 starts the photo camera, 200 starts the video camera, and 101 takes a path
        // chosen by the permission feature flag. Only the first result is checked, and an empty
        // result array from a cancelled request does nothing.
        if (requestCode == 100) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startCameraIntent();

            }
        } else if (requestCode == 200) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                startCameraVideoIntent();


            }
        } else if (requestCode == 101) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {

                if (isPermissionV2Enabled) {
                    a0_2.t0(
                        activity,
                        this,
                        true
                    )
                } else {
                    a0_2.s0(
                        activity,
                        this,
                        true
                    )
                }

            } else if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_DENIED
            ) {


                // Permission was denied: offer to open the app settings.
                AlertDialog.Builder(activity)
                    .setTitle(resources.getString(R.string.permission_required))
                    .setMessage(resources.getString(R.string.forcefully_denied_permission))
                    .setPositiveButton(resources.getString(R.string.settings),
                        DialogClickListener(this, 3)
                    )
                    .setNegativeButton(resources.getString(R.string.common_alert_cancel),
                        DialogClickListener(this, 2)
                    )
                    .setCancelable(false)
                    .create()
                    .show();


            }
        }
    }


    override fun onResume() {
        e_2.r()
        snackbarTextView.visibility = View.GONE

        val activity: FragmentActivity? = activity
        if (activity is NavigationDrawerActivity) {
            activity.onDetailOpened()
            activity.fabView.visibility = View.GONE
        }

        if (isAdded) {
            // The label switches to the plural string when more than one file is attached. With
            // none, the whole attached-files block is hidden.
            if (attachedFiles.size > 0) {
                if (attachedFiles.size > 1) {
                    val builder = StringBuilder()
                        .append(resources.getString(R.string.common_file_attached)).append(" ")
                        .append(resources.getString(R.string.common_attached_file_plural)).append(" (")
                    attachedCountText.text = Utils.appendSizeAndString(attachedFiles, builder, ")")
                } else {
                    val builder = StringBuilder()
                        .append(resources.getString(R.string.common_file_attached)).append(" ")
                        .append(resources.getString(R.string.common_attached_file_sigular)).append(" (")
                    attachedCountText.text = Utils.appendSizeAndString(attachedFiles, builder, ")")
                }
            } else {
                attachedFilesLayout.setVisibility(View.GONE)
            }

            when {

                // allowShare is reset in onPause, so after any pause this check rests on e_2.i0()
                // alone unless allowShare is set again. When it fails, the activity finishes if
                // CommonUtils is initialized; otherwise the feed-disabled dialog is shown.
                !(allowShare || e_2.i0()) -> {
                    if(CommonUtils.initialized) {
                        activity?.finish()
                    }else {
                        attachmentLimitChecker.showFeedDisabledDialog(activity, null, null)
                    }
                }
            }

        }
        super.onResume()
    }

    override fun onSharedPostClick(sharedPost: SharedPost) {
        when(sharedPost.type) {
            "people" -> {
            val peopleId = sharedPost.peopleId
                // Comparing with e_2.h0() ignores case. A match opens the own-profile screen
                // without a peopleId, and a null peopleId opens nothing.
                if (peopleId != null && peopleId.equals(e_2.h0(), true)) {
                    hostActivity.startActivity(
                        Intent(hostActivity, DetailActivity_All::class.java)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "SelfProfile")
                    )
                } else if (peopleId != null) {
                    hostActivity.startActivity(
                        Intent(hostActivity, DetailActivity_All::class.java)
                            .putExtra("peopleId", peopleId)
                            .putExtra("comingFrom", "contentFeed")
                            .putExtra("contentType", "OtherProfile")
                    )
                }
            }
            "contentDetail" -> {
                val contentDetailType: String? = sharedPost.contentDetailType
                contentDetailType?.let {
                    // An unrecognized contentDetailType does nothing, because the when still
                    // yields a non-null result. The browser fallback runs only when the type is
                    // null.
                    when(it.lowercase()) {
                        "blogpost" -> {
                            hostActivity.startActivity(Intent(hostActivity, DetailActivity_All::class.java)
                                .putExtra("contentType", "BlogDetail")
                                .putExtra("title", sharedPost.title)
                                .putExtra("contentId", sharedPost.feedId))
                        }
                        "page" -> {
                            hostActivity.startActivity(Intent(hostActivity, DetailActivity_All::class.java)
                                .putExtra("contentType", "PageDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", sharedPost.title)
                                .putExtra("siteId", sharedPost.siteId)
                                .putExtra("contentId", sharedPost.feedId));
                        }
                        "album" -> {
                            hostActivity.startActivity(Intent(hostActivity, DetailActivity_All::class.java)
                                .putExtra("contentType", "AlbumDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", sharedPost.title)
                                .putExtra("mediaId", "")
                                .putExtra("siteId", sharedPost.siteId)
                                .putExtra("contentId", sharedPost.feedId)
                            )
                        }
                        "event" -> {
                            hostActivity.startActivity(Intent(hostActivity, DetailActivity_All::class.java)
                                .putExtra("contentType", "EventDetail")
                                .putExtra("showApprovreject", false)
                                .putExtra("title", sharedPost.title)
                                .putExtra("siteId", sharedPost.siteId)
                                .putExtra("contentId", sharedPost.feedId))
                        }
                    }
                } ?: CommonUtils.openUrlInBrowser(hostActivity, sharedPost.url)
            }
            "post" -> {
                val feedId = sharedPost.feedId
                val intent = Intent(hostActivity, FeedBaseActivity::class.java).putExtra("contentType", "ContentFeedItem_sharedpost").putExtra("feedId", feedId)
                hostActivity.startActivity(intent)
            }
            "site" -> {
                // The site id is passed as both chatterGroupId and siteId.
                hostActivity.startActivity(Intent(hostActivity, SiteDetailBase_Activity::class.java)
                    .putExtra("contentType",  "SiteRequest" )
                    .putExtra("chatterGroupId",  sharedPost.siteId )
                    .putExtra("siteId",  sharedPost.siteId )
                    .putExtra("title",  sharedPost.siteTitle )
                    .putExtra("landTo", "0"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        awardsPresenter = androidx.appcompat.app.f(this, viewModelFactory).B(RecognitionViewModel::class.java)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed
        // rather than the fragment.
        awardsPresenter.awardsLoading.f(
             viewLifecycleOwner,
            FileListObserver(this, 11)
        )
    }

    override fun removeImage(position: Int) {
        var unqId = attachmentList[position].uniqueId

        if (attachmentItems.size > 0) {
            // Upload entries are matched to the removed row by uniqueId, ignoring case. Videos
            // also have their upload cancelled, and the send state is re-evaluated after each
            // entry is removed.
            var i=0; while(i < attachmentItems.size ) {

                var attachedFileItem : AttachedFileItem = attachmentItems[i]

                if (attachedFileItem.uniqueId.equals(unqId,ignoreCase = true)) {
                    if(attachedFileItem.isVideo) {
                        this.analyticsTracker.cancelUpload(attachedFileItem)
                    }
                    attachmentItems.removeAt(i)
                    updateSendState()

                }
                i++
            }
        }

        // The list row and the adapter are updated with the same position, so the adapter must be
        // told only after the row has left the list.
        attachmentList.removeAt(position)
        attachmentAdapter.j(position)
        // The attachment strip is hidden once the last row is removed.
        if (attachmentList.size == 0) {
            imageAttachmentLayout.visibility = View.GONE
        }
    }

    /* comment image attachment member and implemented interface methods */
    override fun retryImage(unqId: String) {

        var i = 0
        while ( i< attachmentItems.size ) {

            val item :  AttachedFileItem = attachmentItems[i]

            if (item.uniqueId.equals(unqId,ignoreCase = true)) {

                // Both flags are cleared before the retry so the adapter redraws the row as
                // neither failed nor in progress.
                resetUploadState()
                if (item.isImage || item.isVideo) {

                    var j =0
                    while(j< attachmentList.size) {


                        if (unqId.equals(attachmentList[j].uniqueId,ignoreCase = true)) {

                            // A video is handed back to the tracker's retry. An image goes through
                            // media selection again using its stored URI. In both cases only the
                            // first matching row is touched.
                            if (attachmentList.get(j).isVideo()) {

                                var objectToUpdate = attachmentList[j]
                                objectToUpdate.uploadingFailed = false
                                objectToUpdate.uploading = false
                                attachmentList[j] = objectToUpdate
                                attachmentAdapter.e(j)
                                analyticsTracker.retryUpload(item)
                                break
                            }
                            var objectToUpdate = attachmentList[j]
                            objectToUpdate.uploadingFailed = false
                            objectToUpdate.uploading = false
                            attachmentList[j] = objectToUpdate
                            attachmentAdapter.e(j)
                            handleMediaSelection(item, Uri.parse(item.getAttachmentUri()))
                            break
                        }
                        ++j
                    }




                }
            }

            ++i
        }
    }

    override fun setHashStartandEnd(start: Int, end: Int) {
        hashStart = start
        hashEnd = end
    }

    override fun setMentionStartandEnd(start: Int, end: Int) {
        mentionEnd = end
        mentionStart = start
    }

    override fun setSelectedMention(mentions: AuthoredBy) {

        mentionViewModel?.let {

            // Both pending mention and topic lookups are cancelled before the selection is
            // applied.
            it.cancel( it.mentionRequest)
            it.cancel(it.topicRequest)
        }

        try {
            isCancelled = true
            selectedFiles.add(mentions)
            if (mentions.type.equals("topics", true)) {
                val recentTopics = RecentTopics()
                recentTopics.userId = mentions.userId
                recentTopics.url = mentions.url
                recentTopics.type = mentions.type
                recentTopics.name = mentions.name
                recentTopics.img = mentions.img
                recentTopics.id = mentions.id
                recentTopics.date = Date()
                // If mentionViewModel is null, this throws. The catch below swallows it, and
                // hideMentionLayout is then skipped.
                RecentItemSaveTask(mentionViewModel!!, 2, 0).execute(recentTopics)

                mentions.mentionLength = mentions.name.length
                mentions.date = Date()
                commentEditText.setUserMentionedList(selectedFiles)
                var topicName = "#" + mentions.name
                // The watcher is removed before the link is inserted, so it does not see the
                // inserted text as typing.
                commentEditText.removeTextChangedListener(commentEditText.textWatcher)
                expandableTextHelper.insertLink(commentEditText,
                    "<a href=\'" + mentions.url + "\'>" + topicName + "</a>"
                            + " ", hashStart, hashEnd)
                // The span starts one character before hashStart, so it covers the "#" that comes
                // before the name.
                applyMentionSpan(hashStart - 1, hashStart + mentions.name.length, topicName)
                commentEditText.setSelection(hashStart + mentions.mentionLength + 1)//+1 for #
                commentEditText.refreshMentions(commentEditText.getText())
            } else {
                e_2.r()
                // The recent-items task in mode 0 runs without items, and only when e_2.B() is
                // false. The preference flag below is set on every mention pick.
                if (!e_2.B()) {
                    RecentItemSaveTask(mentionViewModel!!, 0, 0).execute()
                }
                e_2.r()
                BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                    .edit().putBoolean("recentMentionsSelected", true).apply()
                val recentMentions: RecentMentions = RecentMentions()
                recentMentions.userId = mentions.userId
                recentMentions.url = mentions.url
                recentMentions.type = mentions.type
                recentMentions.name = mentions.name
                recentMentions.img = mentions.img
                recentMentions.id = mentions.id
                recentMentions.date = Date()
                recentMentions.isPrivateSite = mentions.isPrivateSite
                RecentItemSaveTask(mentionViewModel!!, 1, 0).execute(recentMentions)

                mentions.mentionLength = mentions.name.length
                mentions.date = Date()
                commentEditText.setUserMentionedList(selectedFiles)
                var mentionName = "@" + mentions.name
                commentEditText.removeTextChangedListener(commentEditText.textWatcher)
                expandableTextHelper.insertLink(commentEditText,
                    "<a href=\'" + mentions.url + "\'>" + mentionName + "</a>"
                            + " ", mentionStart, mentionEnd)
                applyMentionSpan(mentionStart - 1, mentionStart + mentions.name.length, mentionName)
                // The cursor goes after the name and its prefix character. For example, with
                // mentionStart 5 and name "Ann" (length 3), the span covers 4 to 8 and the cursor
                // lands at 9.
                commentEditText.setSelection(mentionStart + mentions.mentionLength + 1)
                commentEditText.refreshMentions(commentEditText.getText())
            }

            hideMentionLayout()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.log(e)
        }
    }


    override fun updateMediaProgress(attachedFileItem: AttachedFileItem?) {

        var i = 0
        while (i < attachmentList.size) {

            if (attachmentList.get(i).uniqueId.equals(attachedFileItem?.uniqueId, true)) {

                var objectToAddForUpdate = attachmentList.get(i)
                // A non-null kalturaFileObject marks the row uploaded whatever the state says. A
                // failed status marks upload as started but leaves progress unchanged.
                if (attachedFileItem?.kalturaFileObject != null) {
                    objectToAddForUpdate.uploaded = true
                } else if (attachedFileItem?.mediaUploadState != null) {
                    val uploadState = attachedFileItem!!.mediaUploadState
                    if (uploadState is MediaUploadingState) {

                        if (uploadState.mediaInterMediateState is MediaProgressState) {
                            objectToAddForUpdate.uploadingStarted = true
                            objectToAddForUpdate.progress = (uploadState.mediaInterMediateState as MediaProgressState).progress
                        } else if (uploadState.mediaInterMediateState is KsFailedStatus) {
                            objectToAddForUpdate.uploadingStarted = true
                        }

                    }
                }
                attachmentList.set(i, objectToAddForUpdate)
                // The whole adapter is refreshed for each matching row, not just that row.
                attachmentAdapter.d()



            }


            i++;
        }

    }
}
