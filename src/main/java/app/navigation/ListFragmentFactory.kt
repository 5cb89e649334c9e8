package app.navigation

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.databinding2.FeedItemBinding
import app.ui.NavigationTab
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity

/**
 * Opens the recognition screens for a delegated nomination or a person, and binds the shared
 * parts of the type-1 feed rows (header, body, footer, failed state).
 */
object ListFragmentFactory {

    /** The nomination screen for a delegated award, which reads the "delegateItem" extra. */
    @JvmStatic
    fun openDelegateItem(context: Context, delegateItem: DelegateItem) {
        context.startActivity(Intent(context, NominationDetailsActivity::class.java).putExtra("delegateItem", delegateItem))
    }

    @JvmStatic
    fun openDelegateProfile(context: Context, delegateItem: DelegateItem) = openDelegateItem(context, delegateItem)

    @JvmStatic
    fun openProfile(context: Context, peopleId: String) = ProfileLauncher.openProfile(context, peopleId)

    @JvmStatic
    fun openPeopleProfile(context: Context, peopleId: String) = ProfileLauncher.openProfile(context, peopleId)

    /** The post's body as the server sends it (HTML with its mention and topic links). */
    @JvmStatic
    fun getBodyText(item: FeedItem): String = item.body ?: ""

    @JvmStatic
    fun buildBody(item: FeedItem): String = getBodyText(item)

    /** Shows [html] in [view] as formatted text. */
    @JvmStatic
    fun setHtmlText(view: TextView, html: String) {
        view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The row's header: the person the post is from. A recognition or nomination shows who gave
     * it, except a legacy (v1) one, whose author is the giver.
     */
    @JvmStatic
    fun bindSharedHeader(
        item: FeedItem,
        view: TextView,
        feedComingFrom: NavigationTab,
        callBack: SharedPostSpan.SharedSpanClickInterface,
        isRecognition: Boolean,
        isNomination: Boolean,
        isLegacy: Boolean
    ) {
        val giver = if ((isRecognition || isNomination) && !isLegacy) item.recognitionAwardedBy?.name else null
        view.text = giver ?: item.authoredBy?.name ?: ""
    }

    @JvmStatic
    fun setAuthorName(
        item: FeedItem,
        view: TextView,
        feedComingFrom: NavigationTab,
        callBack: SharedPostSpan.SharedSpanClickInterface,
        isRecognition: Boolean,
        isNomination: Boolean,
        isLegacy: Boolean
    ) = bindSharedHeader(item, view, feedComingFrom, callBack, isRecognition, isNomination, isLegacy)

    /**
     * The footer's like and share act only on a post the server has (hasId); the row's position
     * travels on the footer for its actions.
     */
    @JvmStatic
    fun bindFooterActions(binding: FeedItemBinding, hasId: Boolean, item: FeedItem, actionPosition: Int) {
        binding.footerLayout.tag = actionPosition
        binding.mediaImage.isEnabled = hasId
        binding.shareImage.isEnabled = hasId && !item.isExternalShare
    }

    /** A post that failed to send has its footer dimmed and inactive until it is uploaded. */
    @JvmStatic
    fun setCommentFailedState(binding: FeedItemBinding, uploaded: Boolean) {
        binding.footerLayout.isEnabled = uploaded
        binding.footerLayout.alpha = if (uploaded) 1f else 0.5f
    }

    /** The tag shown on a file from an outside store; an intranet file has none. */
    @JvmStatic
    fun getProviderLabel(provider: String?): String = when (provider?.lowercase()) {
        "googledrive", "gdrive" -> "Google Drive"
        "dropbox" -> "Dropbox"
        "box" -> "Box"
        "onedrive" -> "OneDrive"
        "sharepoint" -> "SharePoint"
        else -> ""
    }
}
