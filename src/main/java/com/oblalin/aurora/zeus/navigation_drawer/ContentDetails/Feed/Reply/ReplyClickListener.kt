package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.content.Intent
import android.view.View
import app.config2.AppPreferences
import app.ui.AppUtils
import app.util.CommonUtils
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import com.oblalin.aurora.zeus.model.feed.FeedContent

/**
 * Taps on the reply screen: kind 0 the attached-files row opens the list of attached files, 3 the
 * post button sends the reply, 5 the back arrow leaves, 6 a post image opens the image viewer at
 * [position] of [images].
 */
class ReplyClickListener(
    private val fragment: ReplyFragment,
    private val images: ArrayList<*>?,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    constructor(fragment: ReplyFragment, kind: Int) : this(fragment, null, 0, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> openAttachedFiles()
            3 -> sendReply()
            5 -> {
                AppUtils.hideKeyboard(fragment.commentEditText)
                fragment.activity?.onBackPressed()
            }
            6 -> {
                val activity = fragment.activity ?: return
                activity.startActivity(
                    Intent(activity, LanleTecActivity::class.java)
                        .putExtra("IS_SCREEN_FEED_REPLY", true)
                        .putExtra("comingFrom", "comment")
                        .putExtra("myjsons", Gson().toJson(images))
                        .putExtra("position", position)
                )
            }
        }
    }

    private fun openAttachedFiles() {
        if (fragment.attachedFiles.isEmpty()) return
        val intent = Intent(fragment.activity, AttachedFiles_Activity::class.java)
        intent.putExtra("attachedfiles", Gson().toJson(fragment.attachedFiles))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The kept files come back under request code 250.
        fragment.startActivityForResult(intent, 250)
    }

    /**
     * Sends the typed reply with its mentions and uploaded attachments. An empty reply is refused,
     * and so is one whose attachments are still uploading. The reply shows at once and is
     * replaced by the server's when it answers.
     */
    private fun sendReply() {
        val f = fragment
        if (!AppUtils.isNetworkAvailable()) {
            val activity = f.activity
            if (activity is NetworkActivity) CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", activity)
            return
        }
        if (f.isPosting || f.isInputEmpty()) return
        if (f.selectedAttachments.any { it.fileId.isNullOrEmpty() && it.kalturaFileObject == null }) {
            f.showPostProgress()
            return
        }
        f.showPostProgress()
        f.isPosting = true
        val text = f.commentEditText.text.toString().trim()
        val requestId = (System.currentTimeMillis() and Int.MAX_VALUE.toLong()).toInt()
        val files = ArrayList(f.selectedAttachments)
        val author = AuthoredBy()
        author.userId = e_2.h0()
        author.setName(AppPreferences.getUserName())
        val pending = FeedContent()
        pending.body = text
        pending.bodyRealText = text
        pending.requestId = requestId
        pending.postType = "post"
        pending.authoredBy = author
        pending.attachedImagesFiles = files
        f.recentComments.add(pending)
        f.commentsContainer.visibility = View.VISIBLE
        f.commentsAdapter.notifyItemInserted(f.recentComments.size - 1)
        f.writePostViewModel.postReply(f.feedItem.id, text, ArrayList(f.selectedFiles), f.contentId, files, requestId)
        // The composer is emptied for the next reply.
        f.commentEditText.text?.clear()
        f.commentEditText.userMentionedList = ArrayList<Any>()
        f.selectedFiles.clear()
        f.selectedAttachments.clear()
        f.attachmentList.clear()
        f.attachmentAdapter.notifyDataSetChanged()
        f.imageAttachmentLayout.visibility = View.GONE
        f.attachedFiles.clear()
        f.attachedFilesLayout.visibility = View.GONE
        AppUtils.hideKeyboard(f.commentEditText)
    }
}
