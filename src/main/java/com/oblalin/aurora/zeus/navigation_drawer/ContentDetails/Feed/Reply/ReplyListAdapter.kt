/*
 * Binds each reply in items to a reply_list_item row and turns taps on that row into profile
 * opens, likes, edits, deletes and retries. Binding works out the row's look from the reply alone:
 * its highlight, author, date, linked body, dimmed or failed state, like count and whether the
 * options button shows. Likes, edits and deletes call the API service reached through
 * replyFragment. Each callback finds its reply again with indexOf before notifying, so a reply
 * that moved or left in the meantime is still handled. After a saved edit or a delete, the
 * fragment's post is published again; failures only show a short error toast.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import app.ui.AppUtils
import com.google.gson.JsonObject
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyClickListener
import com.oblalin.aurora.zeus.model.feed.FeedContent
import com.simpplr.cb.envestnet.R
import media.ContentItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The replies of a type-2 post. Each shows its author, time, text (its links go to [linkClicked]),
 * likes, and for the user's own replies the options to edit or delete them; a reply that could
 * not be sent can be sent again. [highlightedId] is the reply the screen was opened on.
 */
class ReplyListAdapter(
    @JvmField val activity: Activity?,
    @JvmField val replyFragment: ReplyFragment,
    @JvmField val items: ArrayList<FeedContent>,
    private val recyclerView: RecyclerView?,
    private val display: Display?,
    @JvmField val postId: String?,
    private val linkClicked: ReplyAdapter.LinkClicked,
    private val hasMore: Boolean
) : r0_2() {

    @JvmField
    val context: Activity? = activity

    /**
     * Copied once at construction, so a later change on the fragment does not reach the rows
     * unless this field is set too.
     */
    @JvmField
    var highlightedId: String = replyFragment.highlightedId

    /** What the last comment update handed its rows' refresh. */
    @JvmField
    var payload: Any? = null

    /**
     * Every row uses the same layout and holder; viewType is not consulted.
     */
    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        ReplyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.reply_list_item, parent, false))

    /**
     * The row count is the size of items, so any change to items must be followed by a notify
     * call.
     */
    override fun a(): Int = items.size

    override fun l(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ReplyViewHolder
        val item = items[position]
        // Either condition is enough: the reply's own highlight flag, which can be cleared later,
        // or an id equal to highlightedId. An empty highlightedId matches nothing, even a reply
        // whose id is empty.
        val highlighted = item.highlight || (highlightedId.isNotEmpty() && highlightedId == item.id)
        if (highlighted) {
            // Both branches set the background because a recycled row would otherwise keep the
            // previous reply's colour.
            h.replyLayout.setBackgroundColor(h.itemView.context.getColor(R.color.reply_highlight))
        } else {
            h.replyLayout.setBackgroundResource(R.drawable.reply_background)
        }
        val author = item.authoredBy
        h.authorName.text = author?.name ?: ""
        if (AppUtils.isNonEmptyString(author?.img)) {
            replyFragment.picasso.load(AppUtils.ensureHttpsUrl(author!!.img)).placeholder(R.drawable.profile_redesign_placeholder).into(h.authorImage)
        } else {
            h.authorImage.setImageResource(R.drawable.profile_redesign_placeholder)
        }
        // The image and the name share one listener; openProfile ignores a missing or empty user
        // id.
        val openAuthor = View.OnClickListener { openProfile(author?.userId) }
        h.authorImage.setOnClickListener(openAuthor)
        h.authorName.setOnClickListener(openAuthor)
        if (AppUtils.isNonEmptyString(item.createdAt)) {
            h.dateText.visibility = View.VISIBLE
            h.dateText.text = AppUtils.formatDateWithTime(activity, item.createdAt, true)
        } else {
            h.dateText.visibility = View.GONE
        }
        // body is preferred; bodyRealText is used only when body is null, and an empty string when
        // both are null.
        h.bodyText.text = linkedText(item.body ?: item.bodyRealText ?: "", position)
        h.bodyText.movementMethod = LinkMovementMethod.getInstance()
        // The link preview view is hidden on every bind and is never shown by this adapter.
        h.linkPreviewView.visibility = View.GONE

        val failed = "postfailed".equals(item.postType, ignoreCase = true)
        val sent = !item.id.isNullOrEmpty()
        // For example, a reply still being sent has no id and is not failed, so it shows at alpha
        // 0.5. Once the server's copy with an id replaces it, it shows at 1, and so does a failed
        // reply.
        h.itemView.alpha = if (sent || failed) 1f else 0.5f
        h.failedView.visibility = if (failed) View.VISIBLE else View.GONE
        // The listener is cleared on other rows so a recycled row keeps no retry action. Positions
        // are read at click time from bindingAdapterPosition rather than from the bound position.
        h.failedView.setOnClickListener(if (failed) View.OnClickListener { confirmRetry(h.bindingAdapterPosition) } else null)

        h.likeIcon.setImageResource(if (item.isLiked) R.drawable.content_liked else R.drawable.content_like)
        h.likeCount.text = if (item.likeCount > 0) item.likeCount.toString() else ""
        // A reply without an id cannot be liked, because the like call addresses the reply by its
        // id.
        h.likeLayout.isEnabled = sent
        h.likeLayout.setOnClickListener { toggleLike(h.bindingAdapterPosition) }

        val own = author?.userId != null && author.userId.equals(e_2.h0(), ignoreCase = true)
        // The options need both an author match and an id, since edit and delete address the reply
        // by id.
        h.moreButton.visibility = if (own && sent) View.VISIBLE else View.GONE
        h.moreButton.setOnClickListener { showOptions(it, h.bindingAdapterPosition) }
    }

    /** Redraws every reply, after the list was replaced. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** Plays a video link of a reply as the post's own video links play. */
    fun openExternalVideo(contentItem: ContentItem?) {
        replyFragment.openVideoLink(contentItem)
    }

    /** The reply's HTML as text whose links go to the screen, with the reply's position. */
    private fun linkedText(html: String, position: Int): CharSequence {
        val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        val text = SpannableStringBuilder(spanned)
        // Each URLSpan is swapped for a ClickableSpan over the same range. A tap then goes to
        // linkClicked with the raw url and this row's position instead of the default link
        // handling.
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val url = span.url
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = linkClicked.handleLinkClick(url, position)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Drops trailing whitespace, such as the newlines Html.fromHtml leaves after paragraph
        // tags.
        return text.trimEnd()
    }

    private fun openProfile(userId: String?) {
        val host = activity ?: return
        if (userId.isNullOrEmpty()) return
        val intent = Intent(host, DetailActivity_All::class.java).putExtra("comingFrom", "contentFeed")
        // The same id comparison as in binding picks the own-profile screen, which is sent without
        // a peopleId.
        if (userId.equals(e_2.h0(), ignoreCase = true)) {
            intent.putExtra("contentType", "SelfProfile")
        } else {
            intent.putExtra("peopleId", userId).putExtra("contentType", "OtherProfile")
        }
        host.startActivity(intent)
    }

    /** A reply that could not be sent: the user is asked to send it again. */
    private fun confirmRetry(position: Int) {
        val host = activity ?: return
        // A row that has left the adapter reports NO_POSITION, and then no dialog is shown.
        if (position == RecyclerView.NO_POSITION) return
        val dialog = AlertDialog.Builder(host)
            .setMessage(R.string.feed_reply_failed)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_retry, null)
            .create()
        // The positive button's listener is set once the dialog is shown, because getButton only
        // has a button then. A listener set this way also means the tap does not dismiss the
        // dialog by itself.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ReplyClickListener(this, position, dialog, 5))
        }
        dialog.show()
    }

    /** Likes or unlikes a sent reply; the count changes at once and goes back if the server refuses. */
    private fun toggleLike(position: Int) {
        // Taps while offline do nothing and show no message.
        if (position == RecyclerView.NO_POSITION || !AppUtils.isNetworkAvailable()) return
        val item = items[position]
        val like = !item.isLiked
        item.isLiked = like
        // The change shows at once, before the server answers. For example, 3 likes become 4 on a
        // like, and 0 stays 0 on an unlike because of the clamp.
        item.likeCount = maxOf(0, item.likeCount + if (like) 1 else -1)
        notifyItemChanged(position)
        api().postReplyAction(item.id, if (like) "like" else "unlike").enqueue(object : Callback<BaseResponse<JsonObject>> {
            override fun onResponse(call: Call<BaseResponse<JsonObject>>, response: Response<BaseResponse<JsonObject>>) {
                // A non-successful HTTP answer is undone the same way as a network failure.
                if (!response.isSuccessful) undo()
            }

            override fun onFailure(call: Call<BaseResponse<JsonObject>>, t: Throwable) = undo()

            private fun undo() {
                item.isLiked = !like
                // The step is reversed rather than a saved count restored, so a like that took 3
                // to 4 goes back to 3. The reply is found again with indexOf because the list may
                // have changed.
                item.likeCount = maxOf(0, item.likeCount + if (like) -1 else 1)
                val index = items.indexOf(item)
                if (index >= 0) notifyItemChanged(index)
            }
        })
    }

    private fun showOptions(anchor: View, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val menu = PopupMenu(anchor.context, anchor)
        menu.menu.add(0, EDIT, 0, R.string.common_edit)
        menu.menu.add(0, DELETE, 1, R.string.common_delete)
        menu.setOnMenuItemClickListener {
            // Any menu item other than EDIT leads to the delete confirmation; position is the one
            // captured when the menu opened.
            if (it.itemId == EDIT) edit(position) else confirmDelete(position)
            true
        }
        menu.show()
    }

    /** Lets the user change the reply's text; the server's copy then replaces it. */
    private fun edit(position: Int) {
        val host = activity ?: return
        val item = items[position]
        val input = EditText(host)
        // The field starts with the body's plain text, with its HTML tags removed.
        input.setText(Html.fromHtml(item.body ?: "", Html.FROM_HTML_MODE_COMPACT).toString().trim())
        AlertDialog.Builder(host)
            .setTitle(R.string.feed_reply_edit_title)
            .setView(input)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_save) { _, _ ->
                val text = input.text.toString().trim()
                // An empty edit is dropped without a message, and the dialog still closes.
                if (text.isEmpty()) return@setPositiveButton
                api().editReply(item.id, mapOf("body" to text)).enqueue(object : Callback<BaseResponse<FeedContent>> {
                    override fun onResponse(call: Call<BaseResponse<FeedContent>>, response: Response<BaseResponse<FeedContent>>) {
                        if (!response.isSuccessful) return failed()
                        // The server's body is used when the response carries one, otherwise the
                        // typed text; bodyRealText always gets the typed text.
                        item.body = response.body()?.result?.body ?: text
                        item.bodyRealText = text
                        val index = items.indexOf(item)
                        if (index >= 0) notifyItemChanged(index)
                        replyFragment.publishFeedUpdate(replyFragment.feedItem)
                    }

                    override fun onFailure(call: Call<BaseResponse<FeedContent>>, t: Throwable) = failed()
                })
            }
            .show()
    }

    /** Asks before deleting the reply; once deleted it leaves the list and the post's count. */
    private fun confirmDelete(position: Int) {
        val host = activity ?: return
        val item = items[position]
        AlertDialog.Builder(host)
            .setTitle(R.string.feed_reply_delete_confirmation_title)
            .setMessage(R.string.feed_reply_delete_confirmation_message)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_delete) { _, _ ->
                api().deleteReply(item.id).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (!response.isSuccessful) return failed()
                        val index = items.indexOf(item)
                        if (index >= 0) {
                            items.removeAt(index)
                            notifyItemRemoved(index)
                            notifyItemRangeChanged(index, items.size - index) // the rows below move up: their links take their new places
                        }
                        val post = replyFragment.feedItem
                        val comments = post.recentComments
                        // For example, with 5 replies listed and a total of 12, deleting one
                        // leaves 4 shown of 11. If the post has no recentComments, the total falls
                        // back to the 4 in the list.
                        var total = items.size
                        if (comments != null) {
                            comments.listOfRecentComments?.removeAll { it.id == item.id }
                            // The total is clamped so it never goes below zero.
                            comments.total = maxOf(0, comments.total - 1)
                            total = comments.total
                        }
                        replyFragment.updateRepliesCount(items.size, total)
                        replyFragment.publishFeedUpdate(post)
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) = failed()
                })
            }
            .show()
    }

    private fun failed() {
        // The toast is skipped when there is no activity.
        activity?.let { Toast.makeText(it, R.string.common_error, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The service is read again from the fragment's repository on every call, so it must be ready
     * by the time the user taps.
     */
    private fun api() = replyFragment.feedRepository.feedRepository.apiService

    companion object {
        /**
         * These are menu item ids, telling the two popup choices apart in showOptions.
         */
        private const val EDIT = 1
        private const val DELETE = 2

        /** Marks a link card that plays a video: its picture is dimmed under a play badge. */
        @JvmStatic
        fun bindVideoIndicator(item: ContentItem?, holder: ReplyViewHolder) {
            if (item != null && "video".equals(item.type, ignoreCase = true)) {
                holder.imagePreview.colorFilter = PorterDuffColorFilter(Color.parseColor("#33000000"), PorterDuff.Mode.SRC_ATOP)
                holder.videoIndicator.visibility = View.VISIBLE
            } else {
                // Both the filter and the badge are reset so a reused holder does not keep the
                // previous video's look.
                holder.imagePreview.colorFilter = null
                holder.videoIndicator.visibility = View.GONE
            }
        }
    }
}
