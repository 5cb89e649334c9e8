/*
 * Binds one feed post row in a RecyclerView: bindPost copies a FeedItem into the data-bound
 * FeedPostBinding, then sets the header, recognition card, body text, like and reply summary,
 * action states and skill labels one after another. The header is a SpannableString whose name,
 * site, post and content pieces carry ClickableLinkSpan objects, and these report taps to the
 * SharedSpanClickInterface passed in. The holder is reused for other items, so most views are set
 * in both arms of each check and no state from an earlier item carries over. The holder registers
 * itself as the flex-box label callback, so label taps arrive in flexItemClicked, and
 * showRecognitionPeople opens either a recipient list sheet or a single profile.
 */
package app.feed5

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarGroupUtils
import com.oblalin.aurora.commons.model.people.PeopleItem
import app.image.DialogHolder
import app.context.BaseApplication
import app.databinding.FeedPostBinding
import app.devicetoken.ContentSource
import app.ui.ExpandableTextHelper
import app.devicetoken.UiHelper
import i2.FontCache as FontManager
import app.image.FeedActionClickListener
import listeners.FeedbackObserverFunction
import app.util.ListUtils
import app.ui.MemberComparator
import app.ui.ViewUtils
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import kotlinx.coroutines.a0_2
import okio.v
import ui.album.actions.ClickableLinkSpan
import styling.ThemeColors

/**
 * The holder passes itself to the click-listener objects built in bindPost and to the recognition
 * flex box as its label callback.
 */
class FeedPostViewHolder(val binding: FeedPostBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root), FlexBoxLayout.FlexLabelClickCallback {

    /**
     * Taken from the root view once. It is used for resources and image loading, and
     * showRecognitionPeople casts it to AppCompatActivity, so that path works only when the row
     * was inflated with an activity context.
     */
    val context = binding.root.context

    /**
     * Every call rebinds the whole row. position sets the text tag, the expand state and whether
     * the compact divider shows; contentPosition goes only to bindPostActions; feedComingFrom
     * selects the header branch and the failure message; compactMode hides the reply preview and
     * switches view groups.
     */
    fun bindPost(
            position: Int,
            item: FeedItem,
            expandCollapseTextView: ExpandableTextHelper,
            picasso: Picasso, callBack: SharedPostSpan.SharedSpanClickInterface,
            feedCallback: FeedListener,
            postCallback: FeedPostOptionAction,
            feedComingFrom: ContentSource,
            contentPosition: Int,
            compactMode: Boolean) {

        // These are the data-binding variables the layout reads. They are reassigned on every bind
        // because the holder is recycled.
        binding.data = item
        binding.adapter = feedCallback
        binding.picasso = picasso
        // Spans in the body text react to taps only with a LinkMovementMethod set. The adapter
        // position is stored on the view's tag.
        binding.postTextTextView.linksClickable = true
        binding.postTextTextView.tag = position
        binding.postTextTextView.movementMethod = LinkMovementMethod.getInstance()
        // The edit icon in the reward layout is re-tinted white on each bind.
        ViewUtils.setImageTint(binding.rewardLayout.imgEdit, ContextCompat.getColor(context, R.color.white))

        val username = binding.textViewUserName
        val authoredBy = item.authoredBy
        // Cleared so that an accessibility label left by an earlier item is not read out. No
        // branch below sets a new one.
        username.contentDescription = null
        // Sets a plain-text name first. Most header branches below replace it with spanned text;
        // when the name is invalid the view is hidden.
        if (authoredBy != null && UiHelper.isValidText(authoredBy.name)) {
            val text = item.authoredBy?.name
            ViewUtils.showView(username)
            username.text = text
        } else {
            ViewUtils.hideView(username)
        }
        // Order of header cases: a site post wins over a shared post, then posted-on content, then
        // a created site, then an addressed person, then the bare author name.
        if (item.site != null) {
            // A site post opened from the promote modal gets a promotion sentence instead of the
            // "posted in site" sentence.
            if (item.link != null && item.link.isFromPromoteModal) {
                val sharedPostForSitePage = ThemeColors.createPeopleShare(item.authoredBy.userId)
                val sharedPost = ThemeColors.createSiteShare(item.site.name, item.site.id)
                val start = 0
                var end: Int
                // One span opens the author's profile and the other opens the site. Both are built
                // before the text is known, then attached only if their names are found.
                val userNameClickableLinkSpan = ClickableLinkSpan(sharedPostForSitePage, callBack, ContextCompat.getColor(username.context, R.color.black_90), 3)
                val siteNameClickableLinkSpan = ClickableLinkSpan(sharedPost, callBack, ContextCompat.getColor(username.context, R.color.black_90), 3)
                var textWithUserNamePost = ""
                // The link type is matched with contains, in this order: page, album, event,
                // blogpost. The first match wins. A type matching none of them leaves the text
                // empty, so neither name is found and no span is attached.
                if (UiHelper.isNonEmptyText(item.link.type)) {
                    if (item.link.type.contains("page")) {
                        textWithUserNamePost = item.authoredBy.name + username.context.getString(R.string.feed_promoted_page, item.site.name)
                    } else if (item.link.type.contains("album")) {
                        textWithUserNamePost = item.authoredBy.name + username.context.getString(R.string.feed_promoted_album, item.site.name)
                    } else if (item.link.type.contains("event")) {
                        textWithUserNamePost = item.authoredBy.name + username.context.getString(R.string.feed_promoted_event, item.site.name)
                    } else if (item.link.type.contains("blogpost")) {
                        // The blogpost message is formatted without the site name, so the site
                        // span attaches only if the site name happens to appear elsewhere in the
                        // text.
                        textWithUserNamePost = item.authoredBy.name + username.context.getString(R.string.feed_promoted_blogpost)
                    }
                }
                val spannableText = SpannableString(textWithUserNamePost)
                // The search starts at 0. For an author "Ana" placed at the front, startInParent
                // is 0 and end is 3. The >= 0 guard skips styling when the name is absent, so no
                // span gets a start of -1.
                var startInParent = textWithUserNamePost.indexOf(item.authoredBy.name, start)
                end = startInParent + item.authoredBy.name.length
                if (startInParent >= 0) ThemeColors.applySpanStyle(
                    userNameClickableLinkSpan,
                    spannableText,
                    startInParent,
                    end,
                    ContextCompat.getColor(username.context, R.color.black_90),
                    FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                )
                // Finds the first occurrence of the site name anywhere in the sentence. For a site
                // "HR" found at index 20, the span covers 20 to 22.
                startInParent = textWithUserNamePost.indexOf(item.site.name, start)
                end = startInParent + item.site.name.length
                if (startInParent >= 0) ThemeColors.applySpanStyle(
                    siteNameClickableLinkSpan,
                    spannableText,
                    startInParent,
                    end,
                    ContextCompat.getColor(username.context, R.color.black_90),
                    FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                )
                // Replaces the plain name set earlier. The movement method lets the new spans
                // receive taps.
                username.text = spannableText
                username.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // For an ordinary site post the sentence starts with the author's name, so the
                // author span can use 0 to name.length without searching.
                if (item.authoredBy != null && item.site != null) {
                    val site = item.authoredBy.name +
                            username.context.getString(R.string.feed_posted_in_site, item.site.name)
                    val spannableText = SpannableString(site)
                    // Each span is added only when its name is present. A null site name leaves
                    // that part of the sentence as plain text.
                    if (item.authoredBy != null && item.authoredBy.name != null) {
                        val sharedPostForSitePage = ThemeColors.createPeopleShare(item.authoredBy.userId)
                        val authorNameClickableLinkSpan = ClickableLinkSpan(
                            sharedPostForSitePage,
                            callBack,
                            ContextCompat.getColor(username.context, R.color.black_90),
                            3
                        )
                        ThemeColors.applySpanStyle(
                            authorNameClickableLinkSpan,
                            spannableText,
                            0,
                            item.authoredBy.name.length,
                            ContextCompat.getColor(username.context, R.color.black_90),
                            FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                        )
                    }
                    if (item.site != null && item.site.name != null) {
                        val sharedPostForSite = ThemeColors.createSiteShare(item.site.name, item.site.id)
                        val siteNameClickableLinkSpan = ClickableLinkSpan(
                            sharedPostForSite,
                            callBack,
                            ContextCompat.getColor(username.context, R.color.black_90),
                            3
                        )
                        // The site span starts at the first match of the site name in the composed
                        // sentence and runs for its length.
                        ThemeColors.applySpanStyle(
                            siteNameClickableLinkSpan,
                            spannableText,
                            site.indexOf(item.site.name),
                            site.indexOf(item.site.name) + item.site.name.length,
                            ContextCompat.getColor(username.context, R.color.black_90),
                            FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                        )
                    }
                    username.text = spannableText
                    username.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        } else {
            // Shared post header. It needs both the sharer and the original author. Without both,
            // the plain name set above stays in place.
            if (item.originalPost != null) {
                if (item.authoredBy != null && item.originalPost.authoredBy != null) {
                    val sharedPostForAuthor = ThemeColors.createPeopleShare(item.authoredBy.userId)
                    val sharedPostForAuthorOriginalPostAuthor =
                        ThemeColors.createPeopleShare(item.originalPost.authoredBy.userId)
                    // Tapping the trailing part of the sentence opens the original post, built
                    // from the original post id.
                    val sharedPostForOriginalPost = ThemeColors.createPostShare(item.originalPost.id)
                    val authorNameClickableLinkSpan = ClickableLinkSpan(
                        sharedPostForAuthor,
                        callBack,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        3
                    )
                    val authorOfOriginalPost = item.authoredBy.name
                    val originalPostAuthor = item.originalPost.authoredBy.name
                    val originalPostClickableLinkSpan = ClickableLinkSpan(
                        sharedPostForOriginalPost,
                        callBack,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        3
                    )
                    val originalPostAuthorNameClickableLinkSpan = ClickableLinkSpan(
                        sharedPostForAuthorOriginalPostAuthor,
                        callBack,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        3
                    )
                    // The sharer's name comes first and the resource string follows, formatted
                    // with the original author. For sharer "Ana" and author "Bo", the search for
                    // "Bo" starts at index 3.
                    val content = authorOfOriginalPost +
                            username.context.getString(R.string.feed_shared_post, originalPostAuthor)
                    // The span for the original author is found by searching the composed text
                    // after the sharer's name.
                    var authorOriginalPostAuthorSpanStart = content.indexOf(originalPostAuthor, authorOfOriginalPost.length)
                    // When the author shares their own post, skip the leading occurrence of the name
                    if (authorOfOriginalPost == originalPostAuthor) authorOriginalPostAuthorSpanStart =
                        content.indexOf(
                            originalPostAuthor,
                            1
                        )
                    // Three spans go on this text: the sharer's name, the original author's name,
                    // and a post link that starts at the original author and ends at the end of
                    // the text.
                    val spannableText = SpannableString(content)

                    ThemeColors.applySpanStyle(
                        authorNameClickableLinkSpan,
                        spannableText,
                        0,
                        authorOfOriginalPost.length,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                    )
                    ThemeColors.applySpanStyle(
                        originalPostAuthorNameClickableLinkSpan,
                        spannableText,
                        authorOriginalPostAuthorSpanStart,
                        authorOriginalPostAuthorSpanStart + originalPostAuthor.length,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                    )
                    // This range begins at the original author's name and covers it, so that name
                    // carries both the profile span and the post span.
                    ThemeColors.applySpanStyle(
                        originalPostClickableLinkSpan,
                        spannableText,
                        authorOriginalPostAuthorSpanStart,
                        spannableText.length,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                    )
                    username.text = spannableText
                    username.movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                // Content headers are skipped when the feed is shown from ContentSource.CONTENT.
                // Such an item then falls through to the created-site, addressed-to or plain-name
                // checks.
                if (item.postedOn != null && feedComingFrom != ContentSource.CONTENT) {
                    if (item.authoredBy != null && item.postedOn != null) {
                        // The content share gets the title, id, type and URL of the item it was
                        // posted on, plus the site id, or null when the post has no site.
                        val sharedPostForPost = ThemeColors.createContentShare(
                            item.postedOn.getTitle(),
                            item.postedOn.getId(),
                            item.postedOn.getType(),
                            item.postedOn.getUrl(),
                            if (item.site != null) item.site.getSiteId() else null
                        )
                        val sharedPostForPostCreator = ThemeColors.createPeopleShare(item.authoredBy.userId)
                        val start = 0
                        var end: Int
                        val postCreatorNameSpan = ClickableLinkSpan(
                            sharedPostForPostCreator,
                            callBack,
                            ContextCompat.getColor(username.context, R.color.black_90),
                            3
                        )
                        val postNameSpan = ClickableLinkSpan(
                            sharedPostForPost,
                            callBack,
                            ContextCompat.getColor(username.context, R.color.black_90),
                            3
                        )

                        // Example: author "Ana" and title "Q3 Plan" give a sentence beginning
                        // "Ana". The author span is 0 to 3, and the title span is wherever "Q3
                        // Plan" first occurs.
                        val content = item.authoredBy.name + username.context.getString(
                            R.string.feed_posted_on,
                            item.postedOn.title
                        )
                        val spannableText = SpannableString(content)
                        ThemeColors.applySpanStyle(
                            postCreatorNameSpan,
                            spannableText,
                            start,
                            item.authoredBy.name.length,
                            ContextCompat.getColor(username.context, R.color.black_90),
                            FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                        )
                        // The title is searched from the start of the whole sentence, and its
                        // first occurrence gets the content span.
                        val startInParent = content.indexOf(item.postedOn.title, start)
                        end = startInParent + item.postedOn.title.length
                        ThemeColors.applySpanStyle(
                            postNameSpan,
                            spannableText,
                            startInParent,
                            end,
                            ContextCompat.getColor(username.context, R.color.black_90),
                            FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                        )
                        username.text = spannableText
                        username.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else if (item.createdSite != null) {
                    // Created-site header. It dereferences authoredBy without a null check, unlike
                    // the site and shared branches.
                    val sharedPostForAuthor = ThemeColors.createPeopleShare(item.authoredBy.userId)
                    val sharedPostForCreatedSite =
                        ThemeColors.createSiteShare(item.createdSite.name, item.createdSite.id)
                    val start = 0
                    var end: Int
                    val authorNameClickableLinkSpan = ClickableLinkSpan(
                        sharedPostForAuthor,
                        callBack,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        3
                    )
                    val sharedCreatedSiteClickableLinkSpan = ClickableLinkSpan(
                        sharedPostForCreatedSite,
                        callBack,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        3
                    )
                    // This string is resolved through the application instance, not the view's
                    // context, so it uses application-level resources.
                    val content = item.authoredBy.name + BaseApplication.instance.getString(
                        R.string.feed_added_site,
                        item.createdSite.name
                    )

                    val spannableText = SpannableString(content)
                    ThemeColors.applySpanStyle(
                        authorNameClickableLinkSpan,
                        spannableText,
                        start,
                        item.authoredBy.name.length,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                    )
                    // The span for the created site's name goes on its first occurrence in the
                    // sentence.
                    val startInParent = content.indexOf(item.createdSite.name, start)
                    end = startInParent + item.createdSite.name.length
                    ThemeColors.applySpanStyle(
                        sharedCreatedSiteClickableLinkSpan,
                        spannableText,
                        startInParent,
                        end,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                    )
                    username.text = spannableText
                    username.movementMethod = LinkMovementMethod.getInstance()
                } else if (item.addressedTo != null) {
                    // Addressed-to header. Both spans open profiles: one for the author, one for
                    // the addressed person's id.
                    val sharedPostForAuthor = ThemeColors.createPeopleShare(item.authoredBy.userId)
                    val sharedPostForAddressedToPerson =
                        ThemeColors.createPeopleShare(item.addressedTo.id)
                    val start = 0
                    var end: Int
                    val authorNameClickableLinkSpan = ClickableLinkSpan(
                        sharedPostForAuthor,
                        callBack,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        3
                    )
                    val addressedToPersonNameSpan = ClickableLinkSpan(
                        sharedPostForAddressedToPerson,
                        callBack,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        3
                    )

                    val content = item.authoredBy.name + username.context.getString(
                        R.string.feed_to_person,
                        item.addressedTo.name
                    )
                    val spannableText = SpannableString(content)
                    ThemeColors.applySpanStyle(
                        authorNameClickableLinkSpan,
                        spannableText,
                        start,
                        item.authoredBy.name.length,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                    )
                    // The span for the addressed person's name goes on its first occurrence in the
                    // sentence.
                    val startInParent = content.indexOf(item.addressedTo.name, start)
                    end = startInParent + item.addressedTo.name.length
                    ThemeColors.applySpanStyle(
                        addressedToPersonNameSpan,
                        spannableText,
                        startInParent,
                        end,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                    )
                    username.text = spannableText
                    username.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    // Fallback header with only the author's name. A missing author yields a null
                    // userId for the share and an empty name, which gives a zero-length span from
                    // 0 to 0.
                    val userName = item.authoredBy?.userId
                    val sharedPostForAuthor = ThemeColors.createPeopleShare(userName)
                    val authorNameClickableLinkSpan = ClickableLinkSpan(
                        sharedPostForAuthor,
                        callBack,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        3
                    )
                    val name =
                        if (item.authoredBy == null || item.authoredBy.name == null) "" else item.authoredBy.name
                    val sb = SpannableString(name)
                    ThemeColors.applySpanStyle(
                        authorNameClickableLinkSpan,
                        sb,
                        0,
                        name.length,
                        ContextCompat.getColor(username.context, R.color.black_90),
                        FontManager.getInstance(username.context).getTypeface("Roboto-Medium.ttf")
                    )
                    username.text = sb
                    username.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }


        // Without an award the shimmer stays visible and the recognition card is made invisible.
        // Both are reset in the other arm for recycled rows.
        if (item.metadata?.award == null) {
            ViewUtils.showView(binding.shimmer)
            ViewUtils.makeInvisible(binding.rewardLayout.recognitionLayout)
        } else {
            ViewUtils.hideView(binding.shimmer)
            ViewUtils.showView(binding.rewardLayout.recognitionLayout)
            // The award object is handed to the included reward layout's binding variable.
            binding.rewardLayout.item = item.metadata.award
            // Names prefixed with "rti18n" are string resource keys
            if (v.J(item.metadata.award?.awardName) && item.metadata.award?.awardName?.startsWith("rti18n") == true) {
                // Example: "rti18n.badge:star" becomes "rti18n_badge_star", and that is looked up
                // as a string resource name in the app package.
                var text = item.metadata.award?.awardName?.replace(".", "_")?.replace(":", "_")
                text = context?.let {
                    try {
                        // getIdentifier returns 0 for an unknown name, and getString(0) throws
                        // Resources.NotFoundException, a RuntimeException. The catch then shows
                        // the underscored key itself.
                        text = it.getString(it.resources.getIdentifier(text, "string", it.packageName))
                        text
                    } catch (e: RuntimeException) {
                        text ?: ""//No need to handle this exception
                    }
                }
                binding.rewardLayout.recognitionPointNameTextview.text = text
            } else {
                binding.rewardLayout.recognitionPointNameTextview.text =
                    item.metadata.award?.awardName
            }

            // Descriptions follow the same key lookup as award names. When the v.J check fails,
            // the description view is hidden.
            if (v.J(item.metadata.award?.description)) {
                if (item.metadata.award?.description?.startsWith("rti18n") == true) {
                    var text = item.metadata.award?.description?.replace(".", "_")?.replace(":", "_")
                    binding.rewardLayout.txtRecognitionDesc.text = context?.let {
                        try {
                            text = it.getString(it.resources.getIdentifier(text, "string", it.packageName))
                            text
                        } catch (e: RuntimeException) {
                            text ?: ""//No need to handle this exception
                        }
                    }
                } else {
                    binding.rewardLayout.txtRecognitionDesc.text =
                        item.metadata.award?.description
                }
                ViewUtils.showView(binding.rewardLayout.txtRecognitionDesc)
            } else {
                ViewUtils.hideView(binding.rewardLayout.txtRecognitionDesc)
            }
        }
        // Recipients are mapped to PeopleItem with only peopleId and name. The call runs whether
        // or not an award exists, and a null list is passed when metadata or recipients are
        // missing.
        AvatarGroupUtils.showAvatars(binding.rewardLayout.peopleContainer, item.metadata?.recognitionAwardedTo?.map { PeopleItem(peopleId = it.peopleId, name = it.name) }, picasso, context)


        // Body text is set only when the check passes. Otherwise postTextTextView is cleared.
        if (v.J(item.body)) {
            // Collapsed posts are truncated to 4 lines with a "see more" label. The helper's state
            // is set to this row's position before setTruncatedText runs.
            if (item.isShowMoreShowing) {
                val currentContext = context
                val seecommenttext = context.resources.getString(R.string.common_see_more)
                val showText = AppUtils.getBodyText(item)
                expandCollapseTextView.state = position
                expandCollapseTextView.setTruncatedText(
                        currentContext,
                        binding.postTextTextView, 4, seecommenttext, true, showText
                )
            } else {
                // Expanded posts show the full body text through the helper's linked-text setter.
                expandCollapseTextView.setLinkedText(binding.postTextTextView, AppUtils.getBodyText(item))
            }
        } else {
            // The text is cleared so a recycled row does not keep the previous post's body.
            binding.postTextTextView.text = ""
        }


        when {
            (item.recognitionAwardedBy != null) && UiHelper.isValidText(item.recognitionAwardedBy.img) -> UiHelper.loadImage(item.recognitionAwardedBy.img, context, binding.owneImageveiw, picasso)
            else -> UiHelper.loadImage("https://company.example", context, binding.owneImageveiw, picasso)
        }

        // Besides the icon and tint, the like icon's tag records the state as "likedAdded" or
        // "likedempty".
        if (item.isLiked) {
            UiHelper.applyLikedTint(context)
            binding.likeImageView.setImageResource(R.drawable.content_liked)
            binding.likeImageView.tag = "likedAdded"
        } else {
            binding.likeImageView.tag = "likedempty"
            binding.likeImageView.setImageResource(R.drawable.content_like)
            UiHelper.applyUnlikedTint(R.drawable.content_like, context)
        }
        // The count text is always set but shown only when above zero. The accessibility label is
        // set or cleared to match.
        binding.likeCount.text = item.likeCount.toString()
        if (item.likeCount > 0) {
            ViewUtils.showView(binding.likeCount)
            binding.likeCount.contentDescription = context.getString(R.string.accessibility_like_count, item.likeCount.toString())
        } else {
            ViewUtils.hideView(binding.likeCount)
            binding.likeCount.contentDescription = ""
        }
        // The reply preview needs a positive total and at least one recent comment. Compact mode
        // keeps the group hidden, but the preview views are still filled.
        if (item.recentComments != null && item.recentComments!!.total > 0 && item.recentComments!!.listOfRecentComments.size > 0) {
            if (compactMode) {
                ViewUtils.hideView(binding.groupLastComment)
            } else {
                ViewUtils.showView(binding.groupLastComment)
            }
            // The preview uses the last element of the recent-comment list.
            val mostRecentComment = item.recentComments!!.listOfRecentComments[item.recentComments!!.listOfRecentComments.size - 1]

            when {
                (UiHelper.shouldLoadAvatars() && mostRecentComment.authoredBy != null) && UiHelper.isValidText(mostRecentComment.authoredBy.img) -> UiHelper.loadImage(mostRecentComment.authoredBy.img, context, binding.lastUserImage, picasso)
                else -> UiHelper.loadImage("https://company.example", context, binding.lastUserImage, picasso)
            }

            // The shown total is capped at 999. For example, 1500 replies display as "999" with
            // the plural label.
            val commentscount = if (item.recentComments!!.total < 999) item.recentComments!!.total else 999
            // Only a total of exactly 1 uses the singular label. Zero never reaches here because
            // of the check above.
            val commentCount = if (commentscount > 1) "$commentscount ${context.resources.getString(R.string.common_feed_reply_plural)}" else "$commentscount ${context.resources.getString(R.string.common_feed_reply_singular)}"
            binding.totalReplies.text = commentCount
            // A trailing space separates the name from the comment text. A missing author shows
            // only the space.
            binding.lastUserName.text = "${mostRecentComment.authoredBy?.name ?: ""} "
            if (mostRecentComment.body != null && mostRecentComment.body.isNotEmpty()) {
                // The lazy regex removes each <img ...> tag on its own before the HTML is
                // rendered, so preview lines show no images.
                AppUtils.setHtmlText(binding.lastComment, mostRecentComment.body.replace("<img.+?>".toRegex(), ""))
            } else {
                // A comment with an empty or null body shows the fixed replied message instead.
                binding.lastComment.text = context.resources.getString(R.string.feed_replied_message)
            }
        } else {
            ViewUtils.hideView(binding.groupLastComment)
        }
        // The like, comment and reaction layouts are enabled or disabled together according to v.H
        // for the post id.
        val actionsEnabled = v.H(item.id)
        if (actionsEnabled) {
            binding.likeRelativeLayout.isEnabled = true
            binding.commentRelativeLayout.isEnabled = true
            binding.emjoyLayout.isEnabled = true
        } else {
            binding.likeRelativeLayout.isEnabled = false
            binding.commentRelativeLayout.isEnabled = false
            binding.emjoyLayout.isEnabled = false
        }
        // Post actions are bound only in full mode. Compact rows keep whatever that binding left.
        if (!compactMode) {
            AppUtils.bindPostActions(binding, actionsEnabled, item, contentPosition)
        }
        // Listeners are rebuilt on every bind so that each one holds the item now shown, not the
        // item the recycled view showed before.
        binding.commentRelativeLayout.setOnClickListener(FeedActionClickListener(6, this, item, feedComingFrom, feedCallback))
        binding.editPostImageView.setOnClickListener(FeedbackObserverFunction(26, item, this, postCallback))
        binding.rewardLayout.cardHeaderTitle.setOnClickListener(FeedItemClickListener(this, item, 0))
        binding.rewardLayout.peopleContainer.setOnClickListener(FeedItemClickListener(this, item, 1))
        binding.replyToTextView.setOnClickListener( FeedItemClickListener(this, item, 2) )
        // A post counts as failed only when it has no id and its status contains "postfailed". The
        // failure banner then shows, actions are disabled, and the text is the comment message for
        // ContentSource.CONTENT or the post message otherwise.
        if (item.id.isNullOrEmpty() && item.postStatus?.contains("postfailed") == true) {
            ViewUtils.showView(binding.layoutCommentFailed)
            AppUtils.setActionsEnabled(binding, false)
            if (feedComingFrom == ContentSource.CONTENT) {
                binding.proccessing.text = binding.root.context.resources.getString(R.string.feed_composed_comment_failed)
            } else {
                binding.proccessing.text = binding.root.context.resources.getString(R.string.feed_composed_post_failed)
            }
        } else if (item.postStatus?.contains("uploaded") == true) {
            // An uploaded status turns actions back on and hides the banner. Any other status only
            // hides the banner.
            AppUtils.setActionsEnabled(binding, true)
            ViewUtils.hideView(binding.layoutCommentFailed)
        } else {
            ViewUtils.hideView(binding.layoutCommentFailed)
        }
        // This runs after the status block, so compact mode always hides the failure banner and
        // every reply-preview view, whatever was set above.
        if (compactMode) {
            ViewUtils.hideView(binding.viewGroup1)
            ViewUtils.showView(binding.viewGroup2)
            // The first row hides viewGroup3. Every later row shows it.
            if (position == 0) {
                ViewUtils.hideView(binding.viewGroup3)
            } else {
                ViewUtils.showView(binding.viewGroup3)
            }
            ViewUtils.hideView(binding.layoutCommentFailed)
            ViewUtils.hideView(binding.lastReplyLine)
            ViewUtils.hideView(binding.lastUserImage)
            ViewUtils.hideView(binding.lastUserName)
            ViewUtils.hideView(binding.lastComment)
            ViewUtils.hideView(binding.totalReplies)
            ViewUtils.hideView(binding.space)

        } else {
            ViewUtils.hideView(binding.viewGroup2)
        }
        // Labels are rebuilt only when metadata exists. With no metadata the flex box keeps its
        // previous labels.
        item.metadata?.let { metadata ->
            val skillsAndValuesList: ArrayList<Any> = ArrayList()
            // Expertise items are sorted with MemberComparator(9). A null list contributes
            // nothing.
            val skillsList: ArrayList<Any>? =
                    if (metadata.expertiseItems != null) ArrayList<Any>(
                            metadata
                                    .expertiseItems
                                    .sortedWith(MemberComparator(9))
                    ) else null
            // suggestedDorlaZa entries are sorted with MemberComparator(10). A null list
            // contributes nothing.
            val dorlaZaList: ArrayList<Any>? =
                    if (metadata
                                    .suggestedDorlaZa != null
                    ) ArrayList<Any>(
                            metadata
                                    .suggestedDorlaZa
                                    .sortedWith(MemberComparator(10))
                    ) else null
            // The suggestedDorlaZa entries come first and the expertise items follow. With both
            // null an empty list is set, which clears the labels.
            if (dorlaZaList != null) {
                skillsAndValuesList.addAll(dorlaZaList)
            }
            if (skillsList != null) {
                skillsAndValuesList.addAll(skillsList)
            }
            // Registering this holder routes label clicks to flexItemClicked.
            binding.rewardLayout.recognitionFlexBoxLayout.setFlexLabelClickCallback(this)
            binding.rewardLayout.recognitionFlexBoxLayout.setLabels(skillsAndValuesList, a0_2.w())
        }

    }

    /**
     * With more than one recipient, opens a bottom sheet that lists them. With exactly one, opens
     * that person's profile. With none, does nothing.
     */
    fun showRecognitionPeople(item: FeedItem) {
        if (ListUtils.hasItems(item.metadata?.recognitionAwardedTo)) {
            val recognitionAwardedTo = item.metadata?.recognitionAwardedTo
            // The bottom sheet is used only for two or more recipients. A single recipient falls
            // through to the profile branch below.
            if (recognitionAwardedTo!!.size > 1) {
                val list: ArrayList<String> = ArrayList()
                // Recipient ids go into the argument list, and a null id is stored as an empty
                // string.
                item.metadata?.recognitionAwardedTo?.forEach { list.add(it.id ?: "") }
                val recognitionPeopleListDialog = RecognitionPeopleListBottomSheetDialog()
                Bundle().apply {
                    putParcelable("award_detail", item.metadata.award)
                    putStringArrayList("data", list)
                    recognitionPeopleListDialog.arguments = this
                }
                // The cast needs an AppCompatActivity context. Any other context type throws
                // ClassCastException here.
                recognitionPeopleListDialog.show((context as AppCompatActivity).supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
                return
            }
        }
        // This check runs on its own, apart from the ListUtils.hasItems result, and acts only when
        // the list size is exactly 1.
        if (item.metadata?.recognitionAwardedTo != null) {
            val recognitionAwardedTo = item.metadata?.recognitionAwardedTo
            if (recognitionAwardedTo!!.size == 1) {
                // A null id for the single recipient is passed as an empty string.
                AppUtils.openUserProfile(context, item.metadata?.recognitionAwardedTo!![0].id ?: "")
            }
        }
    }

    /**
     * The people list opens only when clicked is false. A true value is ignored.
     */
    override fun flexItemClicked(clicked: Boolean, users: ArrayList<Any>) {
        if (!clicked) { DialogHolder.DEFAULT_SPEC.showPeopleList(context, users) }
    }

    companion object {
        /**
         * The view type constant for this holder.
         */
        const val viewType = 0
    }
}
