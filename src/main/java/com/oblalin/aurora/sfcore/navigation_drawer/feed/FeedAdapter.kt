package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2
import app.ui.AppUtils
import app.util4.AppUtils.Companion.buildGlideUrl
import com.bumptech.glide.Glide
import app.feed.viewholder.NominationFeedViewHolder
import app.ui.ExpandableTextHelper
import app.ui.NavigationTab
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import databinding.SfListItemFeedRecognitionBinding
import databinding.SfListItemFeedRecognitionNominationBinding
import feed.recognition.FeedRecognitionViewHolder
import links.ExternalLink

/**
 * The rows of a type-1 feed ([posts]): the write-post row, then the posts with their text, image
 * or link preview and counts; a recognition post of subtype NOMINATION takes the nomination row, any other recognition post the recognition row. The shrunk change calls are kept: d all rows, e one row (r0_2), g
 * an inserted row, j a removed one.
 */
class FeedAdapter(
    @JvmField var feedFragment: FeedFragment?,
    @JvmField var feedType: NavigationTab
) : r0_2() {

    @JvmField var context: Context? = null
    @JvmField var activity: Activity? = null
    @JvmField var siteId: String? = null
    /** The feed's rows themselves, which its events change before telling this adapter. */
    @JvmField val posts: ArrayList<Any> = feedFragment?.feedItems ?: ArrayList()

    /** Tallest a post's link picture is shown, in pixels. */
    @JvmField var viewMode = app.ui.AppUtils.dipToPx(240f)

    /** Cuts a nomination or recognition post's body to 4 lines with a see-more link; its links go to [feedFragment]. */
    private var seeMore: ExpandableTextHelper? = null

    /** Each row's post picture request, by the row's picture view; cleared when the row is bound again. */
    private val rowTargets = HashMap<View, DrawableTarget>()

    private fun seeMore(fragment: FeedFragment) =
        seeMore ?: ExpandableTextHelper(fragment, 4, fragment.getString(R.string.common_see_more)).also { seeMore = it }

    companion object {
        private const val WRITE_POST = 0
        private const val POST = 1
        private const val NOMINATION = 2
        private const val RECOGNITION = 3
        private const val SHARED = 4

        /** A video link's play mark shows over its preview once the preview has loaded. */
        @JvmStatic
        fun applyVideoOverlay(item: ExternalLink?, holder: FeedPostViewHolder, loaded: Boolean) {
            holder.videoOverlay.visibility =
                if (loaded && item?.type.equals("video", ignoreCase = true)) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun applyVideoOverlay(item: ExternalLink?, holder: FeedCardViewHolder, loaded: Boolean) {
            holder.videoOverlay.visibility =
                if (loaded && item?.type.equals("video", ignoreCase = true)) View.VISIBLE else View.GONE
        }
    }

    /** The feed's name as analytics records where content was opened from. */
    fun getFeedSourceName(): String = when (feedType) {
        NavigationTab.SITE -> "site_feed"
        NavigationTab.CONTENT -> "content_feed"
        NavigationTab.FAVORITE -> "favorite_feed"
        else -> "home_feed"
    }

    fun g(position: Int) = notifyItemInserted(position)

    fun j(position: Int) = notifyItemRemoved(position)

    override fun a(): Int = posts.size

    override fun c(position: Int): Int {
        val item = posts[position] as? FeedItem2
        return when {
            item?.postType.equals("writepost", ignoreCase = true) -> WRITE_POST
            item?.postType == "recognition" && item.subType == "NOMINATION" -> NOMINATION
            item?.postType == "recognition" -> RECOGNITION
            item?.postedOn?.type != null -> SHARED
            else -> POST
        }
    }

    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        activity = parent.context as? Activity
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == WRITE_POST) {
            WritePostViewHolder(this, inflater.inflate(R.layout.sf_feed_write_post_row, parent, false))
        } else if (viewType == NOMINATION) {
            NominationFeedViewHolder(SfListItemFeedRecognitionNominationBinding(null,
                inflater.inflate(R.layout.sf_list_item_feed_recognition_nomination, parent, false)))
        } else if (viewType == RECOGNITION) {
            FeedRecognitionViewHolder(SfListItemFeedRecognitionBinding(null,
                inflater.inflate(R.layout.sf_list_item_feed_recognition, parent, false)))
        } else if (viewType == SHARED) {
            // A post on a content: the post's row with the content's card shown, which opens the content.
            FeedItemViewHolder(this, inflater.inflate(R.layout.sf_feed_post_item, parent, false).apply { findViewById<View>(R.id.contentLayout).visibility = View.VISIBLE })
        } else {
            FeedPostViewHolder(inflater.inflate(R.layout.sf_feed_post_item, parent, false))
        }
    }

    override fun l(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = posts[position] as? FeedItem2 ?: return
        val fragment = feedFragment
        if (viewHolder is NominationFeedViewHolder && fragment != null) {
            viewHolder.bind(position, item, seeMore(fragment), app.media.ImageLoader.picasso, fragment, fragment, fragment, feedType)
        }
        if (viewHolder is FeedRecognitionViewHolder && fragment != null) {
            viewHolder.bindItem(position, item, seeMore(fragment), app.media.ImageLoader.picasso, fragment, fragment, fragment, fragment, feedType, position)
        }
        if (viewHolder is FeedItemViewHolder) {
            viewHolder.sharedPostTitle.text = item.postedOn.title
            viewHolder.contentGroupTitle.text = item.postedOn.site?.name ?: ""
        }
        // A post on a content has the post's own views too, bound below.
        val holder = (viewHolder as? FeedItemViewHolder)?.let { FeedPostViewHolder(it.itemView) } ?: viewHolder as? FeedPostViewHolder ?: return
        val res = holder.itemView.resources
        holder.authorName.text = item.authoredBy?.name ?: ""
        holder.postedAt.text = AppUtils.formatDateWithTime(holder.itemView.context, item.createdAt, true)
        // The body's links (mentions, topics, addresses) are tapped through the see-more helper, as a nomination's are.
        if (fragment != null) seeMore(fragment).setLinkedText(holder.body, item.body ?: "")
        else holder.body.text = HtmlCompat.fromHtml(item.body ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.likeCount.text = res.getString(R.string.feed_like_count, item.likeCount)
        holder.replyCount.text = res.getString(R.string.feed_reply_count, item.recentComments?.total ?: 0)
        val link = item.externalLink
        if (link != null && !link.url.isNullOrEmpty()) {
            holder.linkPreview.visibility = View.VISIBLE
            holder.linkPreview.tag = link.url
            holder.linkPreview.setOnClickListener(FeedClickListener(this, link, holder, 0))
            val thumbnail = link.thumbnailUrl
            if (!thumbnail.isNullOrEmpty()) {
                Picasso.get().load(thumbnail).into(holder.thumbnailImage, ThumbnailLoadCallback(this, holder, link))
            } else {
                applyVideoOverlay(link, holder, false)
            }
        } else {
            holder.linkPreview.visibility = View.GONE
        }
        // The post's first picture shows on the row (DrawableTarget sizes it); its tap opens the viewer at it among the post's pictures.
        val pictures = ArrayList(item.listOfFiles.orEmpty().filter { it.isImage })
        holder.postImage.visibility = if (pictures.isEmpty()) View.GONE else View.VISIBLE
        rowTargets.remove(holder.postImage)?.let { Glide.with(holder.postImage).clear(it) }
        if (pictures.isNotEmpty()) {
            val target = DrawableTarget(this, holder, viewMode, link, 0)
            rowTargets[holder.postImage] = target
            Glide.with(holder.postImage).load(buildGlideUrl(AppUtils.buildFileContentUrl(pictures[0].id, AppUtils.extractVersionId(pictures[0].thumbnail))))
                .into(target)
            holder.postImage.setOnClickListener(ImageClickListener(holder.postImage, pictures, 0, 0))
        }
        holder.itemView.setOnClickListener { feedFragment?.openPost(item) }
        // The like count likes or unlikes the post; the options offer favourite, delete and report.
        holder.likeCount.setOnClickListener { feedFragment?.toggleLike(viewHolder.bindingAdapterPosition) }
        holder.optionsButton.setOnClickListener { feedFragment?.showPostOptions(viewHolder.bindingAdapterPosition) }
    }

    /** What a type-1 feed row asks of the screen that lists it: to send the like the row already shows. */
    interface FeedListener {
        fun feedItemLikeClick(position: Int, itemId: String?, feedPostType: String?, isLiked: Boolean)
    }
}
