/*
 * Binds reply comments for one content item into a RecyclerView. A non-null comment becomes a
 * ReplyHolder row showing its author, its body as expandable text, a link preview, image
 * thumbnails with a document list, its like state and its moderation removal. A null entry gets a
 * progress row instead. onBindViewHolder does almost all the work. A comment whose first link has
 * no externalLink yet triggers fragment.eventHelper.fetchLinkPreview with a timestamp id stored on
 * the item, and the preview is drawn on a later bind once externalLink is set. Pictures load
 * through a Picasso instance shared in the companion object and through a Glide RequestManager.
 * Taps come back in through clickedLink, the click listener classes and the static companion
 * helpers, and updateLikeState keeps the item and any visible row in step after a like call.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.q_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.context.BaseApplication
import app.ui.AppUtils
import app.ui.ExpandableTextHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.model.feed.FeedComment
import com.oblalin.aurora.sfcore.model.feed.FeedFile
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface

import compat.ListUtils
import app.util4.AppUtils.Companion.buildGlideUrl
import links.ExternalLink
import logging.Logger
import app.config2.AppPreferences
import app.ui2.ProgressViewHolder

import java.net.URL
import java.util.ArrayList
import java.util.Date

/**
 * The adapter keeps the list it is given rather than a copy, so the caller's later changes to that
 * ArrayList, including appended null entries, show up in getItemCount and in every bind.
 * linkClicked receives every link tap that clickedLink does not treat as a video, and
 * highlightEnabled gates the highlight border for all rows.
 */
class ReplyFeedAdapter(
    activity: FragmentActivity,
    @JvmField val fragment: ReplyFragment,
    items: ArrayList<FeedComment>,
    val recyclerView: RecyclerView,
    val display: Display,
    val contentId: String,
    val linkClicked: ReplyAdapter.LinkClicked,
    val highlightEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    LinksClickInterface {

    /**
     * activity and context below hold the same object under two names; the code in this class uses
     * activity.
     */
    @JvmField val activity: Activity = activity
    @JvmField val context: Activity = activity
    /**
     * Assigned without copying, so this is a read-only view of the constructor's ArrayList.
     * Positions from the RecyclerView index straight into it, and a null element stands for a
     * progress row.
     */
    @JvmField val items: List<FeedComment> = items

    /**
     * Built from the application instance, so requests made through it follow the application's
     * lifecycle rather than this activity's.
     */
    val glideRequests: RequestManager = Glide.with(BaseApplication.instance)

    /** Each row's picture requests, by the view they fill; cleared when the row is bound again. */
    private val rowTargets = HashMap<View, imagetarget.ResourceTarget>()
    /**
     * One Picasso instance for all these adapters, built by the first, fetching through the
     * OkHttp client from AppUtils.getHttpClient.
     */
    val picasso: Picasso = shared ?: Picasso.Builder(BaseApplication.instance)
        .downloader(OkHttp3Downloader(AppUtils.getHttpClient()))
        .build().also { shared = it }

    /**
     * Compared case-insensitively with each comment id in onBindViewHolder. While it is empty,
     * only item.highlight can turn a row's border on.
     */
    @JvmField
    var highlightedId: String = ""
    /**
     * Both sizes are computed once, in pixels, as the highlight border's stroke width and its
     * corner radius.
     */
    val strokeWidth = AppUtils.dipToPx(1f)
    val cornerRadius = AppUtils.dipToPx(10f)
    /**
     * One drawable shared by every highlighted row. Each highlighted bind sets the same stroke,
     * shape and radii on it again before assigning it as a background.
     */
    val highlightDrawable = GradientDrawable()

    /**
     * Set up with a three-line limit and the "see more" label. This adapter is passed in as the
     * LinksClickInterface whose clickedLink handles link taps.
     */
    val seeMoreHelper =
        ExpandableTextHelper(this, 3, BaseApplication.instance.resources.getString(R.string.common_see_more))

    /**
     * Counts null progress placeholders as well as comments.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns 0 for a comment and 1 for a null entry. If the lookup throws, for example on a
     * position past the end, the exception is logged and -1 is returned, which onCreateViewHolder
     * handles in its non-zero branch as a progress row.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            return if (items.size <= 0 || items[position] == null)
                1
            else
                0
        } catch (e: Exception) {
            Logger.logException(e)
            e.printStackTrace()
            return -1
        }

    }

    /**
     * A tap opens the in-app video route only when all three checks hold: the row has an
     * externalLink, its type is "video" in any case, and the tapped url matches the link's url
     * ignoring case. For example, tapping a video link whose address differs only in letter case
     * from externalLink.url still opens openExternalVideo. Any other url goes to
     * linkClicked.handleLinkClick with the same position.
     */
    override fun clickedLink(url: String, position: Int) {
        if (items[position].getExternalLink() != null &&
            items[position].getExternalLink().type.equals(
                "video",
                ignoreCase = true
            ) &&
            url.equals(
                items[position].getExternalLink().url, ignoreCase = true
            )
        ) {
            openExternalVideo(items[position].getExternalLink())
        } else {
            linkClicked.handleLinkClick(url, position)
        }
    }

    /**
     * Handles only view type 0; progress rows are left exactly as onCreateViewHolder made them.
     * Rows are recycled, so every branch below sets both the shown and the hidden state of its
     * views, so that nothing carries over from the comment this holder showed before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, selectedPosition: Int) {
        val position = selectedPosition

        when (viewHolder.itemViewType) {
            0 -> {
                val holder = viewHolder as ReplyHolder

                AppUtils.tintResourceDrawable(R.drawable.more_dots, activity)

                val item = items[position]

                AppUtils.tintResourceDrawable(R.drawable.link_placeholder_feed, activity)
                AppUtils.tintBlackDrawable(R.drawable.url_placeholder, activity)

                // With content moderation on, every row shows the edit icon. With it off, the icon
                // appears only when the comment's author id equals the signed-in user's id; a
                // missing author counts as not equal.
                if (!AppPreferences.isShowContentModeration()) {
                    if (items[position].getAuthoredBy()?.userId !=
                        AppPreferences.getSfUserId()
                    ) {
                        holder.editIcon.visibility = View.GONE
                    } else {
                        holder.editIcon.visibility = View.VISIBLE
                    }

                } else {
                    holder.editIcon.visibility = View.VISIBLE
                }

                val authoredBy = item.getAuthoredBy()

                // The border needs highlightEnabled and then either the item's own highlight flag
                // or a non-empty highlightedId matching the id ignoring case. For example,
                // highlightedId "a1b2" highlights the comment with id "A1B2" but nothing at all
                // when highlightEnabled is false.
                if (highlightEnabled
                    && (item.highlight
                            || highlightedId.isNotEmpty()
                            && item.getId() != null
                            && highlightedId.equals(item.getId(), ignoreCase = true))
                ) {
                    highlightDrawable.setGradientType(GradientDrawable.RECTANGLE)
                    highlightDrawable.setStroke(strokeWidth, AppPreferences.getBrandColor())
                    highlightDrawable.setShape(GradientDrawable.RECTANGLE)
                    // GradientDrawable takes an x and a y radius for each of its four corners,
                    // top-left clockwise, so eight equal values round every corner by
                    // cornerRadius.
                    val radii = floatArrayOf(
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat()
                    )
                    highlightDrawable.cornerRadii = radii

                    holder.highlightBackground.background = highlightDrawable

                    // Drop the highlight after a while
                    holder.highlightBackground.postDelayed(
                        Runnable {
                            // The restore is posted on the row's view, not tied to the item.
                            // item.highlight is never cleared here, so binding the same comment
                            // again draws the border for another five seconds.
                            holder.highlightBackground.background =
                                ListUtils.getDrawable(activity, R.drawable.reply_background)
                        }, 5000L
                    )
                } else {
                    // Unhighlighted rows must get the plain background back, because the holder
                    // may still carry the shared highlight drawable from an earlier comment.
                    holder.highlightBackground.background =
                        ListUtils.getDrawable(activity, R.drawable.reply_background)
                }

                // Without an author image, the avatar loads a fixed default address through the
                // same helper and the shared Picasso instance. Removed comments override this
                // again further down.
                if (authoredBy != null && AppUtils.hasText(authoredBy.img)) {
                    AppUtils.loadProfileImage(
                        authoredBy.img,
                        activity,
                        holder.avatarImage,
                        picasso
                    )
                } else {
                    AppUtils.loadProfileImage(
                        "https://company.example", activity,
                        holder.avatarImage, picasso
                    )
                }

                // The row's position is stored as the body view's tag; the body text is set only
                // through seeMoreHelper below.
                if (item.body != null && !item.body.isEmpty()) {
                    holder.bodyText.visibility = View.VISIBLE
                    holder.bodyText.setLinksClickable(true)
                    holder.bodyText.tag = position

                    var message = item.body
                    // The comparison with "link" is case-sensitive. A match appends an anchor
                    // built from the link's url and title, for example body "Read this " becomes
                    // "Read this <a href='u'>t</a> ".
                    if (item.postType != null && item.postType.equals("link")) {
                        val LINK = item.link
                        message += "<a href='" + LINK.url + "'>" + LINK.title + "</a> "
                    }
                    // The three-line limit and the label are passed again on every call; the
                    // helper receives the message with any appended anchor.
                    seeMoreHelper.setTruncatedText(
                        activity, holder.bodyText,
                        3, BaseApplication.instance.resources.getString(R.string.common_see_more), true,
                        message
                    )
                    // LinkMovementMethod makes link spans inside the TextView react to taps, which
                    // setLinksClickable alone does not do.
                    holder.bodyText.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    holder.bodyText.visibility = View.GONE
                }

                // Only the first entry of listOfLinks is previewed; a null first entry becomes ""
                // and so ends at the hiding branch.
                if (item.listOfLinks != null && item.listOfLinks.size > 0) {
                    val url = item.listOfLinks[0]?:""

                    if (AppUtils.isNonEmpty(url)) {
                        // When externalLink is already set, the preview is drawn from it.
                        // Otherwise the branch at the bottom requests it, and the row stays
                        // without a preview until a later bind.
                        if (items[position].externalLink != null) {

                            val externalLink = items[position].externalLink

                            if (externalLink != null) {

                                // An "UNSUPPORTED" link type, in any case, hides the whole preview
                                // even though the link is present.
                                if (AppUtils.isNonEmpty(externalLink.type)
                                    && externalLink.type.equals("UNSUPPORTED", ignoreCase = true)
                                ) {
                                    // hide container
                                    holder.linkContainer.visibility = View.GONE

                                } else {
                                    holder.linkContainer.visibility = View.VISIBLE

                                    try {
                                        val u = URL(externalLink.url)
                                        var domain = u.host
                                        domain = domain.replace("WWW.", "").replace("www.", "")

                                        holder.linkHost.text = domain
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                        e.printStackTrace()
                                    }

                                    holder.linkHost.tag = externalLink.url
                                    // The tap on the preview box goes to FeedClickListener with
                                    // this adapter, the link and the holder.
                                    holder.linkContainer.setOnClickListener(
                                        FeedClickListener(
                                            1,
                                            this,
                                            externalLink,
                                            holder
                                        )
                                    )

                                    // Show link title if available
                                    if (AppUtils.isNonEmpty(externalLink.title)) {
                                        holder.linkTitle.text = externalLink.title
                                        holder.linkTitle.visibility = View.VISIBLE
                                        holder.linkTitleContainer.visibility = View.VISIBLE
                                    } else {
                                        // No title: keep the container, hide the title text
                                        holder.linkTitleContainer.visibility = View.VISIBLE
                                        holder.linkTitle.visibility = View.GONE
                                    }

                                    // Non-video links with a thumbnail or a title use the image layout
                                    if (!externalLink.type.equals(
                                            "video",
                                            ignoreCase = true
                                        ) &&
                                        (AppUtils.isNonEmpty(externalLink.thumbnailUrl)
                                                || AppUtils.isNonEmpty(externalLink.title))
                                    ) {

                                        holder.linkTextContainer.visibility = View.GONE
                                        holder.linkImageContainer.visibility = View.VISIBLE

                                        var thumbUrl: String?
                                        if (AppUtils.isNonEmpty(externalLink.thumbnailUrl)) {
                                            thumbUrl = externalLink.thumbnailUrl
                                        }
                                        // No thumbnail: show the placeholder instead
                                        else {
                                            thumbUrl = null
                                            holder.linkThumbnail.visibility = View.GONE
                                            holder.placeholderImage.visibility = View.VISIBLE

                                            bindVideoIndicator(externalLink, holder)
                                        }

                                        thumbUrl?.let {
                                            // Picasso loads the https form of the thumbnail, sized
                                            // with fit() to the ImageView and cropped to fill it.
                                            // HolderLoadCallback is told the holder and the link.
                                            val requestCreator  = picasso.load(AppUtils.toHttpsUrl(it))
                                            requestCreator.fit().centerCrop()
                                            requestCreator.into(
                                                holder.linkThumbnail,
                                                HolderLoadCallback(this, holder, externalLink, 0)
                                            )
                                        }

                                    } else {

                                        // The image source differs by type: a video uses its
                                        // thumbnailUrl, while any other link in this branch loads
                                        // externalLink.url itself as the picture.
                                        val thumbnailUrl = if (externalLink.type.equals("video", ignoreCase = true)) {
                                            externalLink.thumbnailUrl
                                        } else {
                                            externalLink.url
                                        }

                                        holder.linkImageContainer.visibility = View.GONE
                                        holder.linkTextContainer.visibility = View.VISIBLE

                                        if (AppUtils.isNonEmpty(thumbnailUrl)) {
                                            // The target width is the preview container's current
                                            // width plus 20dp. Before the container has been laid
                                            // out its width is 0, so the value is then only the
                                            // 20dp part.
                                            val width =
                                                holder.linkContainer.width.toFloat() + AppUtils.dpToPxScaled(
                                                    20f,
                                                    activity
                                                )

                                            // Clearing the Glide target stored for this view
                                            // cancels a request from an earlier bind of the
                                            // recycled holder, before a new target replaces it in
                                            // rowTargets.
                                            rowTargets[holder.linkPreviewImage]?.let { glideRequests.clear(it) }
                                            val target = SizedImageTarget(
                                                this,
                                                holder,
                                                width,
                                                externalLink,
                                                0
                                            )
                                            rowTargets[holder.linkPreviewImage] = target

                                            val requestBuilder = glideRequests
                                                .load(AppUtils.toHttpsUrl(thumbnailUrl))
                                                .centerCrop()
                                                .listener(ImageRequestListener(this, holder, externalLink, 0))
                                            requestBuilder.into(target)
                                        } else {
                                            // With no image address, the video badge still appears
                                            // for video links, so a video with an empty thumbnail
                                            // shows the badge and no placeholder.
                                            bindVideoIndicator(externalLink, holder)
                                        }
                                    }
                                }
                            }

                        } else {
                            // Hide link container
                            holder.linkContainer.visibility = View.GONE
                            // Current time in milliseconds as a string serves as the preview
                            // request id. It is written to the item and passed with the position
                            // and url to fetchLinkPreview. Each bind of a row whose externalLink
                            // is still null starts another fetch with a fresh id.
                            val timeMillis = """${Date().time}"""
                            items[position].setExternalLinkUniqueId(timeMillis)
                            fragment.eventHelper.fetchLinkPreview(position, url, timeMillis)
                            holder.linkHost.tag = url
                        }
                    } else {
                        // Hide linkContainer when item.listofLinks[0] is not found
                        holder.linkContainer.visibility = View.GONE
                    }
                } else {
                    // Hide linkContainer when item.listofLinks is not found
                    holder.linkContainer.visibility = View.GONE
                }

                val authorName = holder.authorName
                // The check reads authoredBy while the text comes from item.authoredBy.name, the
                // same author object read again.
                if (authoredBy != null && AppUtils.hasText(authoredBy.name)) {
                    authorName.visibility = View.VISIBLE
                    authorName.text = item.authoredBy.name
                } else {
                    authorName.visibility = View.GONE
                }

                val createdAt = holder.createdAt
                // Shown only when createdAt has text, formatted by AppUtils.formatDateWithTime
                // with its last argument true.
                if (AppUtils.hasText(item.createdAt)) {
                    createdAt.visibility = View.VISIBLE
                    val relativeTime =
                        AppUtils.formatDateWithTime(activity, item.createdAt, true)
                    createdAt.text = relativeTime
                } else {
                    createdAt.visibility = View.GONE
                }

                val statusIcon = holder.statusIcon
                val likeButton = holder.likeButton
                var filesEnabled: Boolean
                // A comment with no id yet cannot be liked, and its files adapter below gets
                // filesEnabled false. The status icon is hidden in both cases.
                if (AppUtils.isNonEmpty(item.id)) {
                    likeButton.isEnabled = true
                    statusIcon.visibility = View.GONE
                    filesEnabled = true
                } else {
                    likeButton.isEnabled = false
                    statusIcon.visibility = View.GONE
                    filesEnabled = false
                }

                val failedLabel = holder.failedLabel
                // A failed post has a non-null but empty id and postType "postfailed" in any case.
                // It shows the failed label, disables the six image views and disables its files.
                // An "uploaded" post turns them back on, and any other type only hides the label.
                if ((item.id != null && item.id.isEmpty()) && item.postType != null && item.postType.equals(
                        "postfailed",
                        ignoreCase = true
                    )
                ) {
                    failedLabel.visibility = View.VISIBLE
                    statusIcon.visibility = View.GONE
                    setActionsEnabled(holder, false)
                    filesEnabled = false
                } else if (item.postType != null && item.postType.equals(
                        "uploaded",
                        ignoreCase = true
                    )
                ) {
                    setActionsEnabled(holder, true)
                    failedLabel.visibility = View.GONE
                    filesEnabled = true
                } else {
                    failedLabel.visibility = View.GONE
                }

                val imageFilesLists =
                    items[position].listOfFiles
                val pairImageContainer = holder.pairImageContainer
                val tripleImageContainer = holder.tripleImageContainer
                val singleImage = holder.singleImage

                val imagesContainer = holder.imagesContainer
                val filesContainer = holder.filesContainer
                // Files are split: images and native videos fill the thumbnail grid, and
                // everything else goes to the nested document list.
                if (imageFilesLists != null && items[position].listOfFiles.size > 0) {

                    val imagesFiles = ArrayList<FeedFile>()
                    val otherFiles = ArrayList<FeedFile>()

                    for (i in 0 until items[position].listOfFiles.size) {

                        // A file goes to the grid when isImage is set or its context is
                        // "native_video" in any case. For example, a PDF with an empty context
                        // lands in otherFiles.
                        if (items[position].listOfFiles[i].isImage
                            || AppUtils.isNonEmpty(items[position].listOfFiles[i].context)
                            && items[position].listOfFiles[i].context.equals(
                                "native_video",
                                ignoreCase = true
                            )
                        ) {
                            imagesFiles.add(items[position].listOfFiles[i])
                        } else {
                            otherFiles.add(items[position].listOfFiles[i])
                        }
                    }

                    AppUtils.tintResourceDrawable(R.drawable.album_detail_place_empty, activity)

                    if (imagesFiles.size > 0) {
                        // Screen width in pixels sets the pair and triple cell sizes; densityDpi
                        // is passed to the single-image target.
                        val point = Point()
                        display.getSize(point)
                        val screenWidth = point.x
                        val dm = DisplayMetrics()
                        display.getMetrics(dm)

                        val density = dm.densityDpi
                        AppPreferences.getAccessToken()

                        imagesContainer.visibility = View.VISIBLE

                        val size = imagesFiles.size
                        val pairImage2 = holder.pairImage2
                        val pairImage1 = holder.pairImage1
                        val gridImage3 = holder.gridImage3
                        val gridImage2 = holder.gridImage2
                        val gridImage1 = holder.gridImage1

                        // The placeholder bitmap is decoded and shown first, so that it stays
                        // visible when no url is built or the load has not finished.
                        if (size == 1) {
                            singleImage.visibility = View.VISIBLE
                            singleImage.setImageBitmap(
                                BitmapFactory.decodeResource(
                                    activity.resources,
                                    R.drawable.album_detail_place_empty
                                )
                            )
                            tripleImageContainer.visibility = View.GONE
                            pairImageContainer.visibility = View.GONE

                            var imageUrl: GlideUrl? = null
                            // For a native video the play icon shows and the thumbnail address is
                            // used as is; without one, imageUrl stays null and no load starts.
                            // Other images use a file-content url built from the file id and the
                            // version id taken from its thumbnail.
                            if (AppUtils.isNonEmpty(imagesFiles[0].context) &&
                                imagesFiles[0].context.equals("native_video", ignoreCase = true)
                            ) {
                                holder.videoPlayIcon.visibility = View.VISIBLE

                                imageUrl =
                                    if (imagesFiles[0].thumbnail != null)
                                        buildGlideUrl(imagesFiles[0].thumbnail)
                                    else
                                        null
                            } else {
                                holder.videoPlayIcon.visibility = View.GONE
                                imageUrl = buildGlideUrl(
                                    AppUtils.buildFileContentUrl(
                                        imagesFiles[0].id,
                                        AppUtils.extractVersionId(imagesFiles[0].thumbnail)
                                    )
                                )
                            }

                            if (imageUrl != null) {
                                // Only the single image goes through a tracked target: the old one
                                // is cleared and ResourceSizeTarget, given the screen density, is
                                // stored for the next bind.
                                rowTargets[holder.singleImage]?.let { glideRequests.clear(it) }
                                val target = ResourceSizeTarget(this, holder, density, 0)
                                rowTargets[holder.singleImage] = target
                                val requestBuilder = glideRequests
                                    .load(imageUrl)
                                    .centerCrop()
                                    .disallowHardwareConfig()
                                    .dontAnimate()
                                requestBuilder.into(target)
                            }


                        } else if (imagesFiles.size == 2) {
                            // Each cell is (screen width − 25dp) / 2 with integer division. For
                            // example, 1080px wide with 25dp giving 75px makes 1005 / 2 = 502px,
                            // set as both the min and max of width and height so the cells are
                            // square.
                            val leftMargin = screenWidth - AppUtils.dpToPxScaled(25f, activity).toInt()
                            val imageWith = leftMargin / 2
                            singleImage.visibility = View.GONE
                            pairImageContainer.visibility = View.VISIBLE
                            tripleImageContainer.visibility = View.GONE

                            pairImage1.visibility = View.VISIBLE
                            pairImage1.background =
                                ListUtils.getDrawable(activity, R.drawable.album_detail_place_empty)

                            pairImage1.maxWidth = imageWith
                            pairImage1.minimumWidth = imageWith

                            pairImage1.maxHeight = imageWith
                            pairImage1.minimumHeight = imageWith
                            pairImage1.scaleType = ImageView.ScaleType.CENTER_CROP

                            pairImage2.maxWidth = imageWith
                            pairImage2.minimumWidth = imageWith
                            pairImage2.maxHeight = imageWith
                            pairImage2.minimumHeight = imageWith
                            pairImage2.scaleType = ImageView.ScaleType.CENTER_CROP


                            val imgUrl1 = buildGlideUrl(
                                AppUtils.buildFileContentUrl(
                                    imagesFiles[0].id,
                                    AppUtils.extractVersionId(imagesFiles[0].thumbnail)
                                )
                            )
                            val requestBuilder = glideRequests
                                .load(imgUrl1)
                                .centerCrop()
                                .dontAnimate()
                            // Pair and grid loads go straight into the ImageViews, not through
                            // rowTargets; Glide handles requests made into an ImageView itself.
                            requestBuilder.into(pairImage1)


                            // Add second image
                            pairImage2.visibility = View.VISIBLE
                            pairImage2.background =
                                ListUtils.getDrawable(activity, R.drawable.album_detail_place_empty)

                            // Add second image
                            val imgUrl2 = buildGlideUrl(
                                AppUtils.buildFileContentUrl(
                                    imagesFiles[1].id,
                                    AppUtils.extractVersionId(imagesFiles[1].thumbnail)
                                )
                            )
                            val requestBuilder1 = glideRequests
                                .load(imgUrl2)
                                .centerCrop()
                                .dontAnimate()
                            requestBuilder1.into(pairImage2)

                        } else {
                            singleImage.visibility = View.GONE
                            tripleImageContainer.visibility = View.VISIBLE
                            pairImageContainer.visibility = View.GONE

                            // Three square cells of (screen width − 30dp) / 3. For example, 1080px
                            // with 30dp giving 90px makes 990 / 3 = 330px per cell.
                            val leftMargin = screenWidth - AppUtils.dpToPxScaled(30f, activity).toInt()
                            val imageWith = leftMargin / 3
                            gridImage1.visibility = View.VISIBLE
                            gridImage1.background =
                                ListUtils.getDrawable(activity, R.drawable.album_detail_place_empty)

                            gridImage1.maxWidth = imageWith
                            gridImage1.minimumWidth = imageWith
                            gridImage1.maxHeight = imageWith
                            gridImage1.minimumHeight = imageWith
                            gridImage1.scaleType = ImageView.ScaleType.CENTER_CROP

                            gridImage2.maxWidth = imageWith
                            gridImage2.minimumWidth = imageWith
                            gridImage2.maxHeight = imageWith
                            gridImage2.minimumHeight = imageWith
                            gridImage2.scaleType = ImageView.ScaleType.CENTER_CROP

                            gridImage3.maxWidth = imageWith
                            gridImage3.minimumWidth = imageWith
                            gridImage3.scaleType = ImageView.ScaleType.CENTER_CROP

                            gridImage3.maxHeight = imageWith
                            gridImage3.minimumHeight = imageWith
                            val imgUrl1 = buildGlideUrl(
                                AppUtils.buildFileContentUrl(
                                    imagesFiles[0].id,
                                    AppUtils.extractVersionId(imagesFiles[0].thumbnail)
                                )
                            )
                            // The grid requests add dontTransform, which drops transformations set
                            // earlier in the chain, so these loads do not keep the centerCrop; the
                            // views' CENTER_CROP scale type still crops them on screen.
                            val requestBuilder = glideRequests
                                .load(imgUrl1)
                                .centerCrop()
                                .dontTransform()
                                .dontAnimate()
                            requestBuilder.into(gridImage1)

                            // Add second image
                            gridImage2.visibility = View.VISIBLE
                            gridImage2.background =
                                ListUtils.getDrawable(activity, R.drawable.album_detail_place_empty)

                            // Add second image
                            val imgUrl2 = buildGlideUrl(
                                AppUtils.buildFileContentUrl(
                                    imagesFiles[1].id,
                                    AppUtils.extractVersionId(imagesFiles[1].thumbnail)
                                )
                            )
                            val requestBuilder1 = glideRequests
                                .load(imgUrl2)
                                .centerCrop()
                                .dontTransform()
                                .dontAnimate()
                            requestBuilder1.into(gridImage2)

                            // Add third image
                            gridImage3.visibility = View.VISIBLE
                            gridImage3.background =
                                ListUtils.getDrawable(activity, R.drawable.album_detail_place_empty)

                            // Add third image
                            val imgUrl3 = buildGlideUrl(
                                AppUtils.buildFileContentUrl(
                                    imagesFiles[2].id,
                                    AppUtils.extractVersionId(imagesFiles[2].thumbnail)
                                )
                            )
                            val requestBuilder3 = glideRequests
                                .load(imgUrl3)
                                .centerCrop()
                                .dontTransform()
                                .dontAnimate()
                            requestBuilder3.into(gridImage3)

                            val moreCount = holder.moreCount
                            // Only the first three images are drawn, so five images show "+2".
                            // Exactly three hides the badge.
                            if (imagesFiles.size > 3) {
                                moreCount.visibility = View.VISIBLE
                                moreCount.text = "+" + (imagesFiles.size - 3)
                            } else {
                                moreCount.visibility = View.GONE
                            }
                        }

                        // All six views get a listener on every bind, visible or not, each with
                        // the index it shows in imagesFiles: the single and the first cells 0, the
                        // second cells 1 and the third cell 2.
                        setImageClickListener(singleImage, 0, imagesFiles)

                        setImageClickListener(pairImage1, 0, imagesFiles)
                        setImageClickListener(gridImage1, 0, imagesFiles)
                        setImageClickListener(pairImage2, 1, imagesFiles)
                        setImageClickListener(gridImage2, 1, imagesFiles)
                        setImageClickListener(gridImage3, 2, imagesFiles)

                    } else {
                        imagesContainer.visibility = View.GONE
                        singleImage.visibility = View.GONE
                        tripleImageContainer.visibility = View.GONE
                        pairImageContainer.visibility = View.GONE
                    }

                    if (otherFiles.size > 0) {
                        filesContainer.visibility = View.VISIBLE
                        // A new ReplyAdapter is made for each bind, carrying filesEnabled from the
                        // id and post-status checks above.
                        val filesAdapter = ReplyAdapter(otherFiles, filesEnabled)
                        //Setup Documents list
                        holder.filesRecycler.setHasFixedSize(true)
                        // The third argument of LinearLayoutManager is reverseLayout, here taken
                        // from BaseApplication.loggingEnabled.
                        holder.filesRecycler.layoutManager =
                            LinearLayoutManager(
                                activity,
                                LinearLayoutManager.VERTICAL,
                                BaseApplication.loggingEnabled
                            )
                        holder.filesRecycler.itemAnimator = DefaultItemAnimator()
                        holder.filesRecycler.adapter = filesAdapter
                    } else {
                        filesContainer.visibility = View.GONE
                    }
                } else {
                    filesContainer.visibility = View.GONE
                    imagesContainer.visibility = View.GONE
                    singleImage.visibility = View.GONE
                    tripleImageContainer.visibility = View.GONE
                    pairImageContainer.visibility = View.GONE
                }

                val likeCount = holder.likeCount
                // The count text is written even when it is hidden, because updateLikeState later
                // parses this view's text rather than the item's count.
                val likeCountText = item.likeCount.toString()

                likeCount.text = likeCountText

                if (item.likeCount > 0) {
                    likeCount.visibility = View.VISIBLE
                } else {
                    likeCount.visibility = View.GONE
                }

                // The view tags "likedAdded" and "likedempty" record the shown state;
                // updateLikeState writes the same two tags.
                val like = holder.likeText
                if (item.isLiked) {
                    like.setTextColor(AppPreferences.getBrandColor())
                    like.tag = "likedAdded"
                } else {
                    like.tag = "likedempty"
                    like.setTextColor(activity.getColor(R.color.black_60))
                }

                val moderationResult = items[position].moderationResult
                // Only the exact, case-sensitive status "removed" counts; a null moderationResult
                // means not removed.
                val removed = moderationResult?.moderationStatus == "removed"
                val removedContainer = holder.removedContainer
                val normalContainer = holder.normalContainer
                val removedDivider = holder.removedDivider

                if (removed) {
                    normalContainer.visibility = View.GONE
                    removedContainer.visibility = View.VISIBLE

                    val removedText: TextView = holder.removedText

                    val tempText = activity.getString(
                        R.string.offensive_text_removed,
                        activity.getString(R.string.moderators_reply)
                    )

                    removedText.text = tempText
                    likeButton.visibility = View.GONE

                    // The removal divider shows only under the last position in the list, which
                    // may be a progress placeholder rather than this comment.
                    if (position == items.size - 1) {
                        removedDivider.visibility = View.VISIBLE
                    } else {
                        removedDivider.visibility = View.GONE
                    }

                    // A removed comment always gets the default avatar, overwriting the author
                    // image loaded earlier in this bind.
                    AppUtils.loadProfileImage(
                        "https://company.example",
                        activity,
                        holder.avatarImage,
                        picasso
                    )
                } else {
                    removedDivider.visibility = View.GONE
                    normalContainer.visibility = View.VISIBLE
                    removedContainer.visibility = View.GONE
                    likeButton.visibility = View.VISIBLE

                }

            }
        }


    }

    /**
     * viewType 0 builds a ReplyHolder from R.layout.sf_reply_feed_adapter through q_2.b. Every
     * other type, including -1, builds a ProgressViewHolder from the progress layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 0) {
            val view = q_2.b(parent, R.layout.sf_reply_feed_adapter, parent, false)
            return ReplyHolder(this, view)
        } else {
            val view = q_2.b(parent, R.layout.sf_item_progress_bar, parent, false)
            return ProgressViewHolder(view)
        }

    }

    /**
     * Returns the adjusted count parsed from the view's trimmed text. "3" up gives 4 and "3" down
     * gives 2. "0" down returns 0 at once. A null view or empty text returns 0. Text that does not
     * parse throws before count is assigned, so it is logged and 0 is returned.
     */
    fun adjustCount(countText: TextView?, increase: Boolean): Int {

        var count = 0
        if (countText != null && countText.text.length > 0) {
            try {
                count = Integer.parseInt(countText.text.toString().trim { it <= ' ' })
                if (increase) {
                    count++
                } else if (!increase && count > 0) {
                    count--
                } else {
                    return 0
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }

        }

        return count
    }

    /**
     * Providers are checked in order, ignoring case. "microsoftstream" goes to the stream app.
     * "Panopto" opens its url only if it is not null. Otherwise, embedded html wins: its extracted
     * src url goes to LinkVideosViewActivity. After that, "vbrick" uses vBrickVideoUrl and
     * anything else the plain url, each marked as coming from "reply".
     */
    fun openExternalVideo(externalLink: ExternalLink) {
        if (externalLink.providerName.equals("microsoftstream", ignoreCase = true)) {
            AppUtils.openInStreamApp(activity, externalLink.getUrl())
        } else if (AppUtils.isNonEmpty(externalLink.providerName)
            && externalLink.providerName.equals("Panopto", ignoreCase = true)
        ) {
            AppUtils.openUrlIfNotNull(activity, externalLink.getUrl())
        } else {
            if (AppUtils.isNonEmpty(externalLink.html)) {
                activity.startActivity(
                    Intent(
                        activity,
                        LinkVideosViewActivity::class.java
                    )
                        .putExtra(
                            "comingFrom",
                            "reply"
                        )
                        .putExtra("url", AppUtils.extractSrcUrl(externalLink.html))
                )
            } else if (externalLink.providerName.equals(
                    "vbrick",
                    ignoreCase = true
                )
            ) {
                activity.startActivity(
                    Intent(
                        activity,
                        LinkVideosViewActivity::class.java
                    )
                        .putExtra(
                            "comingFrom",
                            "reply"
                        )
                        .putExtra(
                            "url", externalLink.vBrickVideoUrl
                        )
                )
            } else {
                activity.startActivity(
                    Intent(
                        activity,
                        LinkVideosViewActivity::class.java
                    )
                        .putExtra(
                            "comingFrom",
                            "reply"
                        ).putExtra("url", externalLink.url)
                )
            }
        }

    }

    /**
     * Clears the in-flight flag first. The new count comes from the text currently shown in the
     * row's likeCount view, not from item.likeCount, and is then written back to the item. A row
     * scrolled off screen has no holder: then item.likeCount steps, and the row shows the new state
     * when it is bound again.
     */
    fun updateLikeState(position: Int, addedTolike: Boolean) {
        items[position].setLikeUnlikeApiCallExecuting(false)

        // Returns null when no holder is laid out for the position, for example a row scrolled off
        // screen.
        val row = recyclerView.findViewHolderForAdapterPosition(position)
        if (row == null) {
            items[position].setIsLiked(addedTolike)
            // The stored count steps by one and never falls below zero: a count of 0 unliked stays
            // 0, and 3 liked becomes 4.
            items[position].setLikeCount(if (addedTolike) items[position].likeCount + 1 else maxOf(items[position].likeCount - 1, 0))
            notifyItemChanged(position)
            return
        }

        // Parses the count currently shown in the row. For example, visible text "4" with a like
        // gives 5, and "1" with an unlike gives 0.
        val likes = adjustCount(
            row.itemView.findViewById<TextView>(R.id.likeCount),
            addedTolike
        )

        val likeCountView =
            row.itemView.findViewById<TextView>(R.id.likeCount)

        val likeTextView = row.itemView.findViewById<TextView>(R.id.likeTextView)

        if (addedTolike) {
            likeTextView.setTextColor(AppPreferences.getBrandColor())
            likeTextView.tag = "likedAdded"
            items[position].setIsLiked(true)
        } else {
            likeTextView.tag = "likedempty"
            likeTextView.setTextColor(activity.getColor(R.color.black_60))
            items[position].setIsLiked(false)

        }

        if (likes > 0) {
            likeCountView.text = likes.toString()
            likeCountView.visibility = View.VISIBLE
        } else {
            // The text is written even when the count is zero and hidden, so the next adjustCount
            // parses "0" instead of a stale number.
            likeCountView.text = likes.toString()
            likeCountView.visibility = View.GONE
        }

        // The item ends up with the count derived from the view, which matches item.likeCount only
        // while the shown text does.
        items[position].setLikeCount(likes)

    }

    fun setImageClickListener(view: ImageView, selectedPosition: Int, files: ArrayList<FeedFile>) {
        // ReplyClickListener gets the whole image list and the tapped index, so a tap on the
        // second cell opens with index 1.
        view.setOnClickListener(ReplyClickListener(this, files, selectedPosition, 0))
    }

    companion object {
        /** The image loader that every reply screen's adapter shares. */
        private var shared: Picasso? = null

        /**
         * Compares the author's userId with the signed-in user's id ignoring case. A match opens
         * DetailActivity_All as "SelfProfile"; otherwise the author's id is sent as peopleId with
         * "OtherProfile".
         */
        @JvmStatic
        fun openAuthorProfile(adapter: ReplyFeedAdapter, position: Int) {
            val items = adapter.items

            if (items[position].getAuthoredBy().userId.equals(
                    AppPreferences.getSfUserId(),
                    ignoreCase = true
                )
            ) {
                adapter.activity.startActivity(
                    Intent(
                        adapter.activity,
                        DetailActivity_All::class.java
                    ).putExtra("comingFrom", "contentFeed")
                        .putExtra(
                            "contentType",
                            "SelfProfile"
                        )
                )
            } else {
                adapter.activity.startActivity(
                    Intent(
                        adapter.activity,
                        DetailActivity_All::class.java
                    ).putExtra(
                        "comingFrom",
                        "contentFeed"
                    )
                        .putExtra(
                            "peopleId",
                            items[position].getAuthoredBy().userId
                        ).putExtra(
                            "contentType",
                            "OtherProfile"
                        )
                )
            }
        }

        @JvmStatic
        fun setActionsEnabled(holder: ReplyHolder, enabled: Boolean) {
            holder.singleImage.isEnabled = enabled
            holder.pairImage1.isEnabled = enabled
            holder.gridImage1.isEnabled = enabled
            holder.pairImage2.isEnabled = enabled
            holder.gridImage2.isEnabled = enabled
            holder.gridImage3.isEnabled = enabled
        }

        /**
         * Shows the video badge over a darkened preview for video links, hides it otherwise.
         *
         * @param externalLink this contains videoInfo
         * @param holder Invoke Views from Holder
         */
        @JvmStatic
        fun bindVideoIndicator(externalLink: ExternalLink, holder: ReplyHolder){
            // SRC_ATOP draws black_20 over the preview's own pixels, darkening them. The non-video
            // branch only hides the badge and does not remove a filter set earlier.
            if (externalLink.getType().equals("video", ignoreCase = true)) {
                // Darken the preview and show the video badge
                val color = ContextCompat.getColor(BaseApplication.instance, R.color.black_20)
                val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                holder.linkPreviewImage.colorFilter = filter
                holder.videoBadge.visibility = View.VISIBLE
                holder.placeholderImage.visibility = View.GONE
            } else {
                holder.videoBadge.visibility = View.GONE
            }
        }

    }


}
