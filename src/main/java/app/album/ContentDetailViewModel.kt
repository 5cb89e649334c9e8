package app.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.binding.BindingUtils
import app.bus.RxBus
import app.cache.NamedItem
import app.callbacks.PairCallback
import app.context.BaseApplication
import app.devicetoken.AppDialogs
import app.devicetoken.DeviceUtils
import app.ui.ListTagHandler as HtmlTagHandler
import app.events.MarkReadEvent
import app.feature.FeatureGate
import app.flow.StateFlows
import i2.FontCache
import org.jsoup.nodes.Document as HtmlDocument
import org.jsoup.nodes.Element as HtmlElement
import org.jsoup.Jsoup as HtmlParser
import app.images.InlineImageCache
import ui.album.actions.ClickableLinkSpan
import app.bootstrap.AppRouter as LocaleManager
import app.logging.Logs
import app.media.DialogClickListener
import app.media.VideoStatusCallback
import app.media.FieldTextWatcher as RejectNoteWatcher
import app.media.ClickableLinkSpan as TopicSpan
import app.network.responses.ApiResponse
import ui.error.BaseViewModel
import app.dispatch.DispatchTask as SubscribeSource
import consumer.ActionConsumer
import consumer.ActionConsumer as RxConsumer
import app.rxhandlers.LogHandlers
import app.scheduler.AppSchedulerProvider
import app.prefs.PrefsHolder as SessionProvider
import posts.SharedPost
import styling.ThemeColors
import app.util.CommonUtils
import app.ui.AppUtils
import app.ui.EventDateFormatter
import app.tasks.Utils
import com.google.gson.JsonObject
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.AttachedFile
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult as ContentResult
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineVideo
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.Rsvp
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import sdk.pendo.io.v4.a2_2

/**
 * Receives its repository and scheduler provider once. BaseViewModel is given the repository and
 * supplies addToDisposable, which receives every subscription made here. As a
 * SharedSpanClickInterface, this view model is passed as the click target to each
 * ClickableLinkSpan that bindContentDetail builds for the breadcrumb line.
 */
class ContentDetailViewModel(
    pageRepository: PageRepository,
    scheduler: AppSchedulerProvider
) : BaseViewModel(pageRepository), SharedPostSpan.SharedSpanClickInterface {

    /** The listener-suite service, set by the network component in init. */
    var pendingAction: ServiceHolder? = null
    /**
     * Set to true by loadContent just before the detail request is built. No code in this class
     * sets it back to false.
     */
    var hasRequestedDetail = false
    /**
     * Copied from loadContent's argument. bindContentDetail clears it when the loaded status is
     * "published", and its final value decides whether the approval controls or the reaction bar
     * are shown.
     */
    var isForContentApproval = false
    /**
     * Holds loadContent's fromRejectedContent argument. It decides three things: whether the
     * must-read message is fetched, whether the must-read container may become visible, and
     * whether bindAlbumPage keeps a message that is already set.
     */
    var isMustReadFlow = false
    var isRefreshing = false
    var detailState: ContentDetailState? = null
    var offset = 0
    /**
     * reloadDetails passes this to loadContent, or an empty string when it is null, so a reload
     * only fetches the must-read message when this field holds text.
     */
    var messageId: String? = null
    var isDataLoaded = false
    /** Whether the content view was logged for this content already. */
    var isContentViewLogged = false

    /**
     * These two are public so that the companion's prepareInlineVideos can issue requests for a
     * given view model with the same repository and schedulers.
     */
    val repository: PageRepository = pageRepository
    val schedulerProvider: BaseSchedulerProvider = scheduler
    /**
     * Only showErrorState writes this, and it always writes null. Every LiveData write in this
     * class uses setValue, except contentLoaded's postValue, and LiveData accepts setValue only on
     * the main thread, so callers of these methods must stay on it.
     */
    val pendingError: MutableLiveData<String?> = MutableLiveData()
    val refreshState: MutableLiveData<Any?> = MutableLiveData()
    /** The loaded content detail and its inline images (loadContentDetail). */
    val contentDetail: MutableLiveData<results.ApiResult> = MutableLiveData()
    val contentImages: MutableLiveData<results.ApiResult> = MutableLiveData()
    /**
     * Set only by bindEventDetails, and only when the event has a non-null organizer list. It is
     * also returned, unchanged, by the progressVisible getter.
     */
    val organizers: MutableLiveData<ArrayList<com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ListOfOrganizer>> = MutableLiveData()
    /**
     * attendees is the mutable list behind attendeesLiveData; updateAttendees changes it and then
     * re-sets the same list object, so observers receive the same instance again instead of a
     * copy.
     */
    val attendeesLiveData: MutableLiveData<ArrayList<NamedItem>> = MutableLiveData()
    val attendees = ArrayList<NamedItem>()
    /**
     * Written by onSharedPostClick. The siteResult getter returns this same object.
     */
    val sharedPostClick: MutableLiveData<SharedPost?> = MutableLiveData()
    /**
     * setAlbumVisibility writes its isAlbum argument here, and showErrorState writes true.
     */
    val loaderState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Shared under five names (isLoading, loading, listOfMediaUrls, likeStatus and this one).
     * loadContent sets it to false for approval loads, and bindContentDetail sets it to false for
     * rejected, unpublished and pending content and to true otherwise. applyRejectButtonStyle and
     * bindEventDetails publish rejectBackground only while it is true.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    /** The same state, as the event screen's handlers name it. */
    val isLoading: MutableLiveData<Boolean> get() = loadingState
    /** Scripts for the content body (such as an inline image swap) that the screen runs in its web view. */
    val mediaUpdates = androidx.lifecycle.h0_2<String>()
    /**
     * errorEvent and shouldRetryAudioCheck return this same object, so a value sent under any of
     * the three names reaches the observers of all three.
     */
    val errorEvent: androidx.lifecycle.h0_2<String> get() = mediaUpdates
    /** The attendees, contentLoaded and mustReadBadgeVisibility under the names the event and page handlers read. */
    val attendingList: ArrayList<NamedItem> get() = attendees
    val isContentLoaded: MutableLiveData<Boolean> get() = contentLoaded
    /**
     * Both of these names return mustReadBadgeVisibility, whose values are the visibility numbers
     * 0 and 8 set by bindContentDetail.
     */
    val loadingCount: MutableLiveData<Int> get() = mustReadBadgeVisibility
    val pendingDialogCount: MutableLiveData<Int> get() = mustReadBadgeVisibility
    /** The sentiment check, as the screens read it. */
    val sentimentCheck get() = sentimentState
    /**
     * loadContent writes e_2.g() here at the start of every load; brandColor gets the same value a
     * few lines later.
     */
    val accentColor: MutableLiveData<Int> = MutableLiveData()
    /**
     * An HTML title with the organizer count, built in bindEventDetails; the singular title is
     * used only for exactly one organizer.
     */
    val organizersText: MutableLiveData<CharSequence> = MutableLiveData()
    /**
     * Written by updateRsvpCounts only while attendingCount is above 0, so when the count drops to
     * 0 the last label stays.
     */
    val attendingLabel: MutableLiveData<CharSequence> = MutableLiveData()
    /**
     * True when the event's converted end time parses to a moment after now. It is written only
     * for event content whose e_2.R() and timezoneIso both have text.
     */
    val isFutureEvent: MutableLiveData<Boolean> = MutableLiveData()
    val statusMessage: MutableLiveData<Any?> = MutableLiveData()
    /**
     * attachedFiles holds every file of the last result that had files, and previewFiles holds at
     * most its first three. Both are cleared only when a new result carries files.
     */
    val attachedFiles = ArrayList<AttachedFile>()
    val pendingFiles = ArrayList<Any>()
    val selectedFiles = ArrayList<Any>()
    val previewFiles = ArrayList<AttachedFile>(3)
    /**
     * loadContent sets contentType from its argument, and bindContentDetail then replaces it with
     * result.type. Checks made before that replacement use the requested type, and checks made
     * after it use the server's type.
     */
    var contentType = ""
    var contentId = ""
    var siteId = ""
    /**
     * prepareInlineVideos parses htmlBody and builds player addresses from videoUrl; neither value
     * is assigned in this class.
     */
    var htmlBody = ""
    var videoUrl = ""
    /**
     * Inline videos that prepareInlineVideos walks through: status 2 is rewritten into a player
     * frame, and status 1 starts a status request and is then marked 20 so it is not requested
     * again.
     */
    val inlineVideos = ArrayList<InlineVideo>()
    val headerVisibility: MutableLiveData<Any?> = MutableLiveData()
    val bodyVisibility: MutableLiveData<Any?> = MutableLiveData()
    val contentVisibility: MutableLiveData<Int> = MutableLiveData()
    val albumVisibility: MutableLiveData<Int> = MutableLiveData()
    val attachedFilesText: MutableLiveData<CharSequence> = MutableLiveData()
    val titleText: MutableLiveData<String?> = MutableLiveData()
    val subtitleText: MutableLiveData<Any?> = MutableLiveData()
    val shareVisibility: MutableLiveData<Any?> = MutableLiveData()
    /**
     * bindContentDetail posts true here with postValue, so observers see it on a later main-thread
     * pass rather than during the bind. isContentLoaded, contentState and contentDetailResult
     * return this same object.
     */
    val contentLoaded = h0_2<Boolean>()
    /** The content detail last bound to the screen. */
    val pendingContentDetailResult: MutableLiveData<ContentResult> = MutableLiveData()
    /** The same detail, as the type-2 event screen observes it (its handler fills the screen from it). */
    val rsvpStatus: MutableLiveData<ContentResult> get() = pendingContentDetailResult
    /** Set once a site answer with access has been handled; the site is then not asked for again. */
    var isMustReadNotified = false
    /**
     * True when the loaded must-read content has been read, and false when it has not; it is
     * written only while the must-read block is shown.
     */
    val isReadState: MutableLiveData<Boolean> = MutableLiveData()
    val mustReadActionText: MutableLiveData<Any?> = MutableLiveData()
    val mustReadIconVisibility: MutableLiveData<Any?> = MutableLiveData()
    /**
     * loadContent writes e_2.g() here on every load, after progressVisibility has been hidden.
     */
    val brandColor: MutableLiveData<Int> = MutableLiveData()
    /**
     * loadContent sets this to 0 when both DeviceUtils.isNetworkAvailable() and the FeatureGate
     * check pass. The sentimentContainerVisibility getter returns this same object.
     */
    val sentimentVisibility: MutableLiveData<Int> = MutableLiveData()
    val sentimentResult: MutableLiveData<Any?> = MutableLiveData()
    /** Visibility (View constant) of the sentiment form and of the reader's answer. */
    val sentimentFormVisibility: MutableLiveData<Int> = MutableLiveData()
    val sentimentResultVisibility: MutableLiveData<Int> = MutableLiveData()
    /** Whether the final sentiment results are shown (the page screen's isSentimentVisible). */
    val sentimentResultsVisible: MutableLiveData<Boolean> = MutableLiveData()
    val isSentimentVisible: MutableLiveData<Boolean> get() = sentimentResultsVisible
    /**
     * The sentiment check starts as null; the note text starts empty and the note switch starts as
     * Boolean.FALSE.
     */
    val sentimentState = StateFlows.create<SentimentCheck?>(null)
    val pendingNote = StateFlows.create("")
    val isNoteEnabled = StateFlows.create(java.lang.Boolean.FALSE)
    /** Becomes true once an enabled sentiment check is shown, for the screen's tracking. */
    val eventTrackingFlow = StateFlows.create(java.lang.Boolean.FALSE)
    val rejectedNote: MutableLiveData<Any?> = MutableLiveData()
    /** The error state's detail line, under its title ([titleText]). */
    val errorText: MutableLiveData<String?> = MutableLiveData()
    /** Visibility (View constant) of the progress area: 0 with the error state, 8 once loaded. */
    val progressVisibility: MutableLiveData<Int> = MutableLiveData()
    /** Visibility of the second loader (the media section's). */
    val secondaryProgressVisibility: MutableLiveData<Int> = MutableLiveData()
    val loading: MutableLiveData<Boolean> get() = loadingState

    /** The content's media list, built in [pendingMediaList] and published with its visibility. */
    val pendingMediaList = ArrayList<app.content.ContentItem>()
    val mediaList: MutableLiveData<ArrayList<app.content.ContentItem>> = MutableLiveData()
    val mediaVisibility: MutableLiveData<Int> = MutableLiveData()

    /** The moderation entry: the moderator's image, the reason ([rejectedNoteText]) and when. */
    val attachmentsVisibility: MutableLiveData<Any?> = MutableLiveData()
    /**
     * dialogTitle returns rejectedNoteText itself, so the two names share one value.
     */
    val dialogTitle: MutableLiveData<Any?> get() = rejectedNoteText
    val moderationNote: MutableLiveData<Any?> = MutableLiveData()

    /** A failed content request: the error state for the failure, unless a body is already shown. */
    fun showError(context: Context, throwable: Throwable, hasBody: Boolean) {
        // When a body is already shown, a failed load leaves the screen as it is rather than
        // replacing it with an error state.
        if (hasBody) return
        // Any IOException, or an error whose message is "ERROR_INTERNETCONNECTION", counts as
        // offline. For example, a SocketTimeoutException, which is an IOException subclass, gets
        // the no-connection title and the internet-failure detail, while a parse failure gets the
        // generic something-went-wrong pair.
        val offline = throwable is java.io.IOException || throwable.message == "ERROR_INTERNETCONNECTION"
        showErrorState(
            context.getString(if (offline) R.string.no_internet_connection else R.string.error_something_went_wrong),
            context.getString(if (offline) R.string.internet_fail else R.string.error_something_went_wrong_try_later)
        )
    }

    /** Whether the content is open for an approval action (review) rather than plain reading. */
    val approvalActionState: MutableLiveData<Boolean> = MutableLiveData()
    /** An album's media shown so far, the count shown and whether more can be added or shown. */
    val selectedItems = ArrayList<Any?>()
    /**
     * pendingCount and pendingTitle are not written anywhere in this class.
     */
    var pendingCount = 0
    var pendingTitle: String? = null
    val readAtText = h0_2<Boolean>()
    val mediaLimitLiveData = h0_2<Int>()

    // The page screen's names: the loaded detail, its web-view scripts, files and loading state.
    val awarenessViewVisibility: MutableLiveData<ContentResult> get() = pendingContentDetailResult
    val shouldRetryAudioCheck: androidx.lifecycle.h0_2<String> get() = mediaUpdates
    val contentState: MutableLiveData<Boolean> get() = contentLoaded
    val listOfMediaUrls: MutableLiveData<Boolean> get() = loadingState
    val siteResult: MutableLiveData<SharedPost?> get() = sharedPostClick
    val isFileEmpty: MutableLiveData<ArrayList<AttachedFile>> get() = attachmentPreview
    val sentimentContainerVisibility: MutableLiveData<Int> get() = sentimentVisibility
    val profileImageUrl: MutableLiveData<String?> get() = thumbnailUrl
    /**
     * The approveRejectVisibility getter returns this same object.
     */
    val reviewLabelVisibility: MutableLiveData<Int> = MutableLiveData()
    /** The must-read message, siteIsBroadcast, the album's pending request count and the network state. */
    val attributedHashTag: MutableLiveData<String?> = MutableLiveData()
    val popupMenuAction: MutableLiveData<Boolean> = MutableLiveData()
    val likeStateToPopUp: MutableLiveData<Int?> = MutableLiveData()
    val bookmarkState: MutableLiveData<Boolean> = MutableLiveData()
    /** Related content rows, and the loaded list that replaces them. */
    val relatedContentList = ArrayList<Any?>()
    val hashTagString: MutableLiveData<List<*>> = MutableLiveData()
    /** The album media shown so far (a page at a time) and the album's id and owner. */
    val listOfMediaInfo = ArrayList<Any?>()
    /**
     * How many album items the first page shows. It is set by bindAlbumPage and is never larger
     * than the item count.
     */
    var displayedMediaCount = 0
    val displayedMedia: MutableLiveData<List<*>> = MutableLiveData()
    val showMoreVisibility: MutableLiveData<Int> = MutableLiveData()
    /**
     * An album's id is the contentId last stored by loadContent.
     */
    val albumId: String get() = contentId
    /**
     * The peopleId of the content's author, set by bindAlbumPage; it becomes null when authoredBy
     * is null.
     */
    var albumOwnerId: String? = null

    // The event screen's names for the same states.
    val contentDetailResult get() = contentLoaded
    val likeStatus: MutableLiveData<Boolean> get() = loadingState
    val mustReadStatus: MutableLiveData<String?> get() = attributedHashTag
    val progressVisible get() = organizers
    val commentCountData get() = attendeesLiveData
    val sentimentOptions get() = attachmentPreview
    val filesList: ArrayList<AttachedFile> get() = attachedFiles
    val relatedContentItems: ArrayList<Any?> get() = relatedContentList
    val relatedContent get() = hashTagString
    val coverImageUrl get() = thumbnailUrl
    val approveRejectVisibility get() = reviewLabelVisibility
    var randomString = ""
    /** Whether pull-to-refresh may start (off while the page's web content takes the touch). */
    val swipeRefreshEnabled: MutableLiveData<Boolean> = MutableLiveData()

    fun setSwipeRefreshEnabled(enabled: Boolean) {
        swipeRefreshEnabled.value = enabled
    }
    /** The RSVP answer text, RSVP disabled, web view paused, interaction allowed, and a followed link. */
    val translationStatus: MutableLiveData<String> = MutableLiveData()
    val refreshing: MutableLiveData<Boolean> = MutableLiveData()
    val favoriteStatus: MutableLiveData<Boolean> = MutableLiveData()
    /** Whether the content is live, as the type-2 event screen reads it (its reader may act on it). */
    val rejectStatus: MutableLiveData<Boolean> get() = isContentActive
    val approvalStatus: MutableLiveData<app.events3.TextToggleAlt?> = MutableLiveData()
    /** The UniqueId of the SharePoint page the body shows; re-sent when such a page has loaded. */
    val uniqueIdLiveData: MutableLiveData<String?> = MutableLiveData()

    /** Loads the last content asked for again (a retry or a refresh request). */
    private var lastLoad: (() -> Unit)? = null

    /**
     * Does nothing until loadContent has run once, because lastLoad is still null. After that it
     * repeats the last load with the same arguments.
     */
    fun refresh() {
        lastLoad?.invoke()
    }

    fun reloadContent() = refresh()

    /** Shows the first page of an album's media (32 on tablets, 24 on phones) and the must-read message. */
    fun bindAlbumPage(result: ContentResult) {
        // bindAlbumPage runs for every content type, because bindContentDetail calls it first, so
        // this owner id and the first media page are set even for pages and events.
        albumOwnerId = result.authoredBy?.peopleId
        // The event screen reads the must-read message as a non-null string: set only when there is one
        // (opened from a push, the message that the push named, once fetched, stays).
        result.mustReadDetails?.message?.takeIf { !isMustReadFlow || attributedHashTag.value == null }?.let { attributedHashTag.value = it }
        // bookmarkState is written from DeviceUtils.isNetworkAvailable() each time a result is
        // bound.
        bookmarkState.value = DeviceUtils.isNetworkAvailable()
        // When the result has no media list, an empty list is used, so the count becomes 0 and
        // "show more" is hidden.
        val media = result.listOfMedia ?: ArrayList<Any?>()
        // On a phone, a 30-item album gives min(24, 30) = 24 items shown with "show more" visible.
        // A 10-item album gives 10 items shown with "show more" gone. A tablet would show up to
        // 32.
        displayedMediaCount = minOf(if (AppUtils.isTablet()) 32 else 24, media.size)
        listOfMediaInfo.clear()
        // addAll copies the elements out of the subList view into listOfMediaInfo, so the page
        // does not depend on the result's list afterwards.
        listOfMediaInfo.addAll(media.subList(0, displayedMediaCount))
        showMoreVisibility.value = if (media.size > displayedMediaCount) View.VISIBLE else View.GONE
        // The same listOfMediaInfo object is published each time; it is cleared and refilled in
        // place.
        displayedMedia.value = listOfMediaInfo
    }

    init {
        // Runs once, at construction and before any load. The component returned by
        // AppDialogs().createApiService() injects into this instance.
        val component = AppDialogs().createApiService()
        component.inject(this)
    }

    /**
     * bindContentDetail ends every path with this set to 8, whichever branch it took earlier.
     */
    val commentsVisibility: MutableLiveData<Int> = MutableLiveData()
    /** The content's comments shown inline, in the order of their rows. */
    val comments: ArrayList<com.oblalin.aurora.zeus.model.feed.FeedContent> = ArrayList()
    val mustReadVisibility: MutableLiveData<Int> = MutableLiveData()
    /**
     * Set to 0 or 8 together with mustReadVisibility, depending on whether the must-read block is
     * shown.
     */
    val mustReadBadgeVisibility: MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts each bind as 8, and becomes 0 only in the must-read flow when okio.v.J returns true
     * for the must-read message.
     */
    val mustReadContainerVisibility: MutableLiveData<Int> = MutableLiveData()
    /**
     * createdByName, createdAtText and createdByImage come from mustReadDetails, and are filled
     * only when the must-read block is shown and those details exist.
     */
    val createdByName: MutableLiveData<String?> = MutableLiveData()
    val createdAtText: MutableLiveData<String?> = MutableLiveData()
    val readStatusText: MutableLiveData<String?> = MutableLiveData()
    val readAtVisibility: MutableLiveData<Any?> = MutableLiveData()
    val createdByImage: MutableLiveData<String?> = MutableLiveData()
    val readAtLabel: MutableLiveData<String?> = MutableLiveData()
    /**
     * For read content, readIndicatorVisibility is 8 and unreadIndicatorVisibility is 0; for
     * unread content they are reversed. onMustReadClick applies the read pair at once.
     */
    val readIndicatorVisibility: MutableLiveData<Int> = MutableLiveData()
    val unreadIndicatorVisibility: MutableLiveData<Int> = MutableLiveData()
    val approvalVisibility: MutableLiveData<Int> = MutableLiveData()
    /**
     * For blog and blogpost content, the author breadcrumb written later in bindContentDetail
     * replaces any site breadcrumb written here.
     */
    val siteBreadcrumbText: MutableLiveData<CharSequence> = MutableLiveData()
    val titleDisplayText: MutableLiveData<String?> = MutableLiveData()
    val authorImage: MutableLiveData<String?> = MutableLiveData()
    val authorName: MutableLiveData<String?> = MutableLiveData()
    val repliesCountText: MutableLiveData<String?> = MutableLiveData()
    /**
     * profileImageUrl and coverImageUrl return this same object. It is written only for non-album
     * content with a landscape thumbnail URL.
     */
    val thumbnailUrl: MutableLiveData<String?> = MutableLiveData()
    val imageCaptionText: MutableLiveData<String?> = MutableLiveData()
    /**
     * Receives the body with its inline images rewritten, the raw body, or null.
     * prepareInlineVideos later replaces it with the whole parsed document.
     */
    val contentBody: MutableLiveData<String?> = MutableLiveData()
    val videoBody: MutableLiveData<Any?> = MutableLiveData()
    val attachmentVisibility: MutableLiveData<Any?> = MutableLiveData()
    /**
     * isFileEmpty and sentimentOptions return this same object; it holds the preview list of at
     * most three files.
     */
    val attachmentPreview: MutableLiveData<ArrayList<AttachedFile>> = MutableLiveData()
    val libraryFileCount: MutableLiveData<Int> = MutableLiveData()
    val reactionVisibility: MutableLiveData<Int> = MutableLiveData()
    val thumbnailVisibility: MutableLiveData<Int> = MutableLiveData()
    val statusBannerVisibility: MutableLiveData<Int> = MutableLiveData()
    val statusBannerText: MutableLiveData<Any?> = MutableLiveData()
    val rejectedByText: MutableLiveData<String?> = MutableLiveData()
    /**
     * dialogTitle returns this object. rejectedByText is set to null for rejected and unpublished
     * content, and the other moderation texts are not written in this class.
     */
    val rejectedNoteText: MutableLiveData<Any?> = MutableLiveData()
    val rejectedTitle: MutableLiveData<Any?> = MutableLiveData()
    val statusTitle: MutableLiveData<String?> = MutableLiveData()
    val topicsText: MutableLiveData<CharSequence> = MutableLiveData()

    // RSVP button shapes: left = yes, middle = no when "maybe" exists, right = last button
    val leftSelectedBackground = GradientDrawable()
    /**
     * These shapes are configured in place by bindEventDetails. The RSVP LiveData fields below
     * hold references to these very objects, so styling them again changes the drawables the
     * screen already holds.
     */
    val leftUnselectedBackground = GradientDrawable()
    val middleSelectedBackground = GradientDrawable()
    val rightSelectedBackground = GradientDrawable()
    val middleUnselectedBackground = GradientDrawable()
    val rightUnselectedBackground = GradientDrawable()
    /**
     * Styled the same way (a 1 dp outline in e_2.g() with 4 dp corners) by applyRejectButtonStyle
     * and again in bindEventDetails when the event has an RSVP.
     */
    val rejectButtonBackground = GradientDrawable()

    val rsvpSelectedBackground: MutableLiveData<Drawable> = MutableLiveData()
    /**
     * Despite the names, the "no" answer selects maybeRsvpBackground (the middle shape when a
     * maybe option exists, otherwise the right one), and the "maybe" answer selects
     * noRsvpBackground with the right shape. rsvpSelectedBackground is the yes button on the left.
     */
    val maybeRsvpBackground: MutableLiveData<Drawable> = MutableLiveData()
    val noRsvpBackground: MutableLiveData<Drawable> = MutableLiveData()
    val rejectBackground: MutableLiveData<Drawable> = MutableLiveData()
    val rsvpBlockVisibility: MutableLiveData<Int> = MutableLiveData()
    val rsvpButtonsVisibility: MutableLiveData<Int> = MutableLiveData()
    val directionsVisibility: MutableLiveData<Int> = MutableLiveData()
    /**
     * Becomes 0 only when the RSVP offers a maybe option; otherwise bindEventDetails leaves it at
     * 8.
     */
    val maybeVisibility: MutableLiveData<Int> = MutableLiveData()
    val dateText: MutableLiveData<String?> = MutableLiveData()
    val timeText: MutableLiveData<String?> = MutableLiveData()
    val dateTimeText: MutableLiveData<CharSequence?> = MutableLiveData()
    val locationText: MutableLiveData<String?> = MutableLiveData()
    val rsvpBlockTextLive: MutableLiveData<CharSequence> = MutableLiveData()
    val dueDateText: MutableLiveData<CharSequence> = MutableLiveData()
    /**
     * Holds rsvp.noteLabel only while the answer is yes. The no, maybe, none, full and expired
     * cases set it to null.
     */
    val rsvpNoteLabel: MutableLiveData<String?> = MutableLiveData()
    /**
     * sendRsvp sends this as the "note" field, and only with a "y" choice.
     */
    val noteValueText: MutableLiveData<String?> = MutableLiveData()
    /**
     * Holds "y", "n", "m" or "none" once bindEventDetails has run, and stays null before that.
     * onRsvpChoice compares it ignoring case.
     */
    val responseState: MutableLiveData<String?> = MutableLiveData()
    /**
     * Holds the full-now or RSVP-passed text, or null. onRsvpChoice ignores answers while it has
     * text, unless the current answer is yes.
     */
    val rsvpStatusText: MutableLiveData<String?> = MutableLiveData()
    /**
     * attendingCount and capacityCount are filled only by bindEventDetails. onRsvpChoice's yes
     * branch and updateRsvpCounts read them with !!, so calling those before an RSVP event is
     * bound throws a NullPointerException.
     */
    val attendingCount: MutableLiveData<Int> = MutableLiveData()
    val capacityCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * Adds the current user to the attendees list, or removes them from it.
     * When the user is not found while removing, the attending count is restored.
     */
    fun updateAttendees(rsvpValue: Boolean) {
        // The added item is built from e_2.Q(), e_2.A() and e_2.I(). No duplicate check is made
        // here; onRsvpChoice only calls this with true when the answer was not already yes.
        if (rsvpValue) {
            val newAttendee = NamedItem()
            newAttendee.name = e_2.Q()
            newAttendee.img = e_2.A()
            newAttendee.peopleId = e_2.I()
            attendees.add(newAttendee)
            attendeesLiveData.value = attendees
        } else {
            // With an empty list, nothing is removed and attendingCount is left alone; the empty
            // list is simply re-published.
            if (attendees.size > 0) {
                val me = e_2.I()
                var found: NamedItem? = null
                // Matches on e_2.I(), the same value stored as peopleId when adding. Items with a
                // null peopleId are skipped, and if the user appears twice only the last match is
                // removed.
                for (item in attendees) {
                    if (item.peopleId != null && item.peopleId == me) {
                        found = item
                    }
                }
                if (found != null) {
                    attendees.remove(found)
                } else {
                    // onRsvpChoice lowers attendingCount before calling this. With a count of 5, a
                    // "no" lowers it to 4, and if the user is not in the loaded list this raises
                    // it back to 5. A null count stays null.
                    val count = attendingCount.value
                    attendingCount.value = count?.plus(1)
                }
            }
            attendeesLiveData.value = attendees
        }
    }

    fun approveContent(context: Context, title: String) {
        // The screen switches to the approved state before the request answers: loading on, status
        // banner gone, reactions shown and approval controls hidden.
        loadingState.value = true
        statusBannerVisibility.value = 8
        reactionVisibility.value = 0
        approvalVisibility.value = 8
        titleText.value = title
        val model = ApiResponse()
        model.setAction("approve")
        sendApprovalRequest(siteId, contentId, model)
    }

    fun sendApprovalRequest(
        siteId: String,
        contentId: String,
        requestModel: ApiResponse,
    ) {
        // Approval and rejection both go through here. Success and failure are each handed only to
        // an ActionConsumer with a log handler, so the state set by the caller is not changed back
        // on failure.
        val api = repository.restInterface.approveRejectContent(siteId, contentId, requestModel)
        val provider = schedulerProvider
        val observable = api
            .subscribeOn(provider.io())
            .observeOn(provider.ui())
        addToDisposable(
            observable.subscribe(
                ActionConsumer(26, LogHandlers.APPROVE_SUCCESS),
                ActionConsumer(27, LogHandlers.APPROVE_ERROR),
            ),
        )
    }

    /** Whether the content is live (false once rejected here). */
    val isContentActive: MutableLiveData<Boolean> = MutableLiveData(true)
    val actionsVisibility: MutableLiveData<Int> get() = approvalVisibility
    val mediaSectionVisibility: MutableLiveData<Int> get() = reactionVisibility

    /** Sends an approval action: [actionData] holds "action" and "rejectionComment", [param] the content's ids. */
    fun approveRejectContent(actionData: Map<String, Any?>, param: Map<String, Any?>) {
        val model = ApiResponse()
        // Each map value is cast with as String?, so a value of another type throws
        // ClassCastException, and a missing key gives null.
        model.setAction(actionData["action"] as String?)
        model.setRejectionComment(actionData["rejectionComment"] as String?)
        // Missing or null ids fall back to the stored ones. For example, { "siteId": null } uses
        // the siteId from the last load, while an explicit "contentId" overrides the stored
        // contentId for this request only.
        sendApprovalRequest(param["siteId"] as String? ?: siteId, param["contentId"] as String? ?: contentId, model)
    }

    /** Loads the same content again, as a reader sees it (after an approval or rejection). */
    fun reloadDetails(context: Context) =
        loadContent(siteId, isMustReadFlow, contentType, isForContentApproval, contentId, context, false, messageId ?: "")

    /**
     * Stores the retry closure first and then the request state. After that it starts the optional
     * sentiment load, the detail request and the optional must-read message request, in that
     * order. Each request has its own callbacks, so the detail and the must-read message can
     * answer in either order.
     */
    fun loadContent(
        siteIdvalue: String,
        fromRejectedContent: Boolean,
        contentType: String,
        isForContentApproval: Boolean,
        contentId: String,
        context: Context,
        isApprovalAction: Boolean,
        messageId: String,
    ) {
        // The closure captures the application context rather than the caller's, so keeping
        // lastLoad does not keep that screen alive. Loads started later through refresh() hand the
        // application context to their callbacks.
        val appContext = context.applicationContext
        lastLoad = { loadContent(siteIdvalue, fromRejectedContent, contentType, isForContentApproval, contentId, appContext, isApprovalAction, messageId) }
        this.contentType = contentType
        accentColor.value = e_2.g()
        // This must come after contentType is stored above, because setAlbumVisibility reads it to
        // decide which section stays visible. Approval actions skip it and keep their current
        // layout.
        if (!isApprovalAction) setAlbumVisibility(false)
        isMustReadFlow = fromRejectedContent
        this.contentId = contentId
        siteId = siteIdvalue
        approvalActionState.value = isApprovalAction

        val params = LinkedHashMap<String, Any>()
        progressVisibility.value = 8
        params["contentId"] = contentId
        params["siteId"] = siteIdvalue

        // For approval loads, loading is switched off and the flag is added to the request
        // parameters; otherwise the key is left out entirely.
        if (isForContentApproval) {
            loadingState.value = false
            params["isForContentApproval"] = true
        }

        brandColor.value = e_2.g()

        // Sentiment is loaded only when both checks pass. The visibility is set to 0 first, then a
        // SentimentLoadJob for this contentId is handed to okio.v.K together with viewModelScope
        // and Dispatchers.IO.
        if (DeviceUtils.isNetworkAvailable() && FeatureGate.isEnabled(SessionProvider.get())) {
            sentimentVisibility.value = 0
            okio.v.K(
                viewModelScope,
                kotlinx.coroutines.Dispatchers.IO,
                null,
                SentimentLoadJob(this, contentId, null),
                2
            )
        }
        this.isForContentApproval = isForContentApproval
        hasRequestedDetail = true

        // The detail request is built by SubscribeSource from the repository and the parameter
        // map. Success and failure go to the ContextCallback variants 0 and 1, which receive the
        // context passed to this call.
        val api = Observable.create(SubscribeSource(21, repository, params))
        val provider = schedulerProvider
        val observable = api
            .subscribeOn(provider.io())
            .observeOn(provider.ui())
        addToDisposable(
            observable.subscribe(
                RxConsumer(0, ContextCallback(this, context, 0)),
                RxConsumer(1, ContextCallback(this, context, 1)),
            ),
        )

        // The must-read message is fetched only in the must-read flow and only when messageId has
        // text. Its answer can arrive before or after the detail, which is why bindAlbumPage keeps
        // a message that is already set.
        if (fromRejectedContent && DeviceUtils.hasText(messageId)) {
            val mustReadMessage = repository.restInterface.getMustReadMessage(contentId, messageId)
            val mustReadObservable = mustReadMessage
                .subscribeOn(provider.io())
                .observeOn(provider.ui())
            addToDisposable(
                mustReadObservable.subscribe(
                    RxConsumer(2, ViewModelCallback(this, 0)),
                    RxConsumer(3, LogHandlers.MUST_READ_MESSAGE_ERROR),
                ),
            )
        }
    }

    override fun onSharedPostClick(sharedPost: SharedPost?) {
        // siteResult returns this same object, so the clicked post can be observed under either
        // name.
        sharedPostClick.value = sharedPost
    }

    fun handleDeepLink(
        context: Context?,
        linkUrl: String
    ) {
        try {
            // The link is split into segments by DeviceUtils.splitLink. The first segment picks
            // the route, ignoring case; topics read the third segment, and sites and people read
            // the second.
            val spilledValues = DeviceUtils.splitLink(linkUrl)
            when (spilledValues[0].lowercase(Locale.ROOT)) {
                "topic" -> {
                    val topicId = spilledValues[2]
                    e_2.r()
                    // The topic route first calls e_2.r() and then opens the topic id from the
                    // third segment.
                    DeviceUtils.openTopic(context, topicId)
                }
                "site" -> {
                    val siteId = spilledValues[1]
                    // A site link opens SiteDetailBase_Activity as a "SiteRequest" with an empty
                    // title, marked as coming from a link, and landing on "0".
                    context!!.startActivity(
                        Intent(context, SiteDetailBase_Activity::class.java)
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("siteId", siteId)
                            .putExtra("title", "")
                            .putExtra("comingFromLink", true)
                            .putExtra("landTo", "0")
                    )
                }
                "people" -> {
                    val peopleId = spilledValues[1]
                    // A people id equal to e_2.h0(), ignoring case, opens the user's own profile.
                    // Any other id opens that person's profile from the content feed.
                    if (peopleId.equals(e_2.h0(), true)) {
                        context!!.startActivity(
                            Intent(context, DetailActivity_All::class.java)
                                .putExtra("comingFrom", "contentFeed")
                                .putExtra("contentType", "SelfProfile")
                        )
                    } else {
                        context!!.startActivity(
                            Intent(context, DetailActivity_All::class.java)
                                .putExtra("peopleId", peopleId)
                                .putExtra("comingFrom", "contentFeed")
                                .putExtra("contentType", "OtherProfile")
                        )
                    }
                }
                else -> DeviceUtils.openLink(context, linkUrl)
            }
        } catch (e: Exception) {
            // Every exception is caught here, for example too few segments or a null context
            // reaching !!, so a bad link only prints a stack trace and nothing opens.
            e.printStackTrace()
        }
    }

    fun onMustReadClick(context: Context) {
        if (DeviceUtils.isNetworkAvailable()) {
            // The read state is shown before the server answers, and progressVisibility is hidden
            // as well.
            readIndicatorVisibility.value = 8
            unreadIndicatorVisibility.value = 0
            readAtLabel.value = EventDateFormatter.formatOnAtDateTime(context, "")
            readStatusText.value = context.getString(R.string.content_mustread_read_title)
            progressVisibility.value = 8
            val markReadEvent = MarkReadEvent()
            // The event carries the contentId and flag = true on RxBus. The bus is cast to
            // PublishSubject<Any>, so a bus of another class would throw ClassCastException at
            // this point.
            markReadEvent.text = contentId
            markReadEvent.flag = true
            @Suppress("UNCHECKED_CAST")
            (RxBus.getInstance().bus as PublishSubject<Any>).onNext(markReadEvent)
            markMustReadContent()
        } else if (context is NetworkActivity) {
            // When there is no network, only a NetworkActivity context gets the connection error;
            // any other context gets no feedback.
            CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
        }
    }

    fun markMustReadContent() {
        // Success and failure go only to logging consumers, so the read state shown by
        // onMustReadClick stays in place even when this request fails.
        val api = repository.restInterface.markMustReadContent(contentId)
        val provider = schedulerProvider
        val observable = api
            .subscribeOn(provider.io())
            .observeOn(provider.ui())
        addToDisposable(
            observable.subscribe(
                ActionConsumer(28, LogHandlers.MARK_READ_SUCCESS),
                ActionConsumer(29, LogHandlers.MARK_READ_ERROR),
            ),
        )
    }

    /** The inline image download, as the image load job names it. */
    fun downloadImage(imageObj: InlineImage) = downloadInlineImage(imageObj)

    fun downloadInlineImage(imageObj: InlineImage) {
        // An image without a 720 by 480 thumbnail URL is skipped, and no subscription is made or
        // stored for it.
        val url = imageObj.imgTHUMB720BY480URL
        val disposable: Disposable?
        if (url != null) {
            // The download is a RepositorySource on that URL. Success goes to a PairCallback that
            // carries the image object and this view model, and failure goes to ViewModelCallback
            // variant 2.
            val api = Observable.create(RepositorySource(repository, url, 0))
            val provider = schedulerProvider
            val observable = api
                .subscribeOn(provider.io())
                .observeOn(provider.ui())
            disposable = observable.subscribe(
                RxConsumer(9, PairCallback(12, imageObj, this)),
                RxConsumer(8, ViewModelCallback(this, 2)),
            )
        } else {
            disposable = null
        }
        disposable?.let { addToDisposable(it) }
    }

    fun setAlbumVisibility(isAlbum: Boolean) {
        // Trace: album content with isAlbum false gives content 8, album 0, reactions 8. Other
        // content with isAlbum false gives album 8, content 0, reactions 8. isAlbum true hides
        // both sections and leaves reactions untouched, whatever the type. loaderState takes
        // isAlbum.
        val isAlbumContent = contentType.equals("album", true)
        var visibility = 0
        if (isAlbumContent) {
            contentVisibility.value = 8
            if (!isAlbum) {
                reactionVisibility.value = 8
            } else {
                visibility = 8
            }
            albumVisibility.value = visibility
        } else {
            albumVisibility.value = 8
            if (!isAlbum) {
                reactionVisibility.value = 8
            } else {
                visibility = 8
            }
            contentVisibility.value = visibility
        }
        loaderState.value = isAlbum
    }

    fun onRsvpChoice(
        dialogUtil: AppDialogs,
        action: String,
        context: Context,
        rsvp: Rsvp
    ) {
        // Answers are handled only while rsvpStatusText is empty or the current answer is yes.
        // Otherwise, for example when the event shows as full and the user has not said yes, the
        // tap only refreshes the counts.
        if (DeviceUtils.isNetworkAvailable()) {
            val hasStatusText = DeviceUtils.hasText(rsvpStatusText.value)
            if (!hasStatusText || responseState.value.equals("y", true)) {
                when (action) {
                    "maybe" -> if (!responseState.value.equals("m", true)) {
                        if (!responseState.value.equals("n", true)) {
                            val count = attendingCount.value
                            if (count != null && count > 0) {
                                attendingCount.value = count - 1
                            }
                            updateAttendees(false)
                        }
                        rsvpNoteLabel.value = null
                        responseState.value = "m"
                        rsvpSelectedBackground.value = leftUnselectedBackground
                        noRsvpBackground.value = rightSelectedBackground
                        if (rsvp.hasMaybeOption) {
                            maybeRsvpBackground.value = middleUnselectedBackground
                        } else {
                            maybeRsvpBackground.value = rightUnselectedBackground
                        }
                        sendRsvp(context, "m")
                    }
                    "yes" -> if (!responseState.value.equals("y", true)) {
                        responseState.value = "y"
                        // This reads the count with !!, so it relies on bindEventDetails having
                        // set it. The request is sent before the user is added to the attendees
                        // list.
                        attendingCount.value = attendingCount.value!! + 1
                        rsvpNoteLabel.value = rsvp.noteLabel
                        rsvpSelectedBackground.value = leftSelectedBackground
                        noRsvpBackground.value = rightUnselectedBackground
                        if (rsvp.hasMaybeOption) {
                            maybeRsvpBackground.value = middleUnselectedBackground
                        } else {
                            maybeRsvpBackground.value = rightUnselectedBackground
                        }
                        sendRsvp(context, "y")
                        updateAttendees(true)
                    }
                    "no" -> if (!responseState.value.equals("n", true)) {
                        if (!responseState.value.equals("m", true)) {
                            val count = attendingCount.value
                            if (count != null && count > 0) {
                                attendingCount.value = count - 1
                            }
                            updateAttendees(false)
                        }
                        responseState.value = "n"
                        rsvpNoteLabel.value = null
                        // For no, the left and right shapes are shown unselected and
                        // maybeRsvpBackground takes the selected middle shape, or the selected
                        // right shape when there is no maybe option.
                        rsvpSelectedBackground.value = leftUnselectedBackground
                        noRsvpBackground.value = rightUnselectedBackground
                        if (rsvp.hasMaybeOption) {
                            maybeRsvpBackground.value = middleSelectedBackground
                        } else {
                            maybeRsvpBackground.value = rightSelectedBackground
                        }
                        sendRsvp(context, "n")
                    }
                }
            }
            // Runs on every online tap, even when the answer is ignored, so the count texts and
            // the full or passed state are always refreshed.
            updateRsvpCounts(context, rsvp)
        } else if (context is NetworkActivity) {
            CommonUtils.showZeusNetworkError("ERROR_INTERNETCONNECTION", context)
        }
    }

    fun sendRsvp(context: Context, choice: String) {
        val payload = LinkedHashMap<String, Any>()
        // Only a yes answer carries the note. A yes with a null note sends only "choice", and no
        // or maybe never send the note.
        if (choice == "y") {
            val noteValue = noteValueText.value
            if (noteValue != null) {
                payload["note"] = noteValue
            }
        }
        payload["choice"] = choice

        // The answer shown on screen has already changed; success and failure only reach logging
        // consumers and do not undo it.
        val rsvpEventAPI = repository.restInterface.rsvpEventDetails(contentId, payload)
        val provider = schedulerProvider
        val observable = rsvpEventAPI
            .subscribeOn(provider.io())
            .observeOn(provider.ui())
        addToDisposable(
            observable.subscribe(
                ActionConsumer(24, LogHandlers.RSVP_SUCCESS),
                ActionConsumer(25, LogHandlers.RSVP_ERROR),
            ),
        )
    }

    /**
     * Edits the RSVP note, not a rejection. It reuses the reject dialog layout with the RSVP note
     * heading and label. The context must be an Activity, because it is cast for its layout
     * inflater.
     */
    fun showRejectNoteDialog(
        context: Context?,
        dialogUtil: AppDialogs,
    ) {
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        val activity = context as Activity
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.contentrejectdialog, null)
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        // The dialog is shown before its views are filled in, so the fields below are changed on a
        // visible dialog.
        alertDialog.show()

        (dialogView.findViewById<View>(R.id.alert_heading) as TextView).text =
            activity.resources.getString(R.string.event_rsvp_note)
        (dialogView.findViewById<View>(R.id.alert_messasge) as TextView).text = rsvpNoteLabel.value

        val submitButton = dialogView.findViewById<View>(R.id.alert_positve_button) as TextView
        submitButton.setBackgroundColor(e_2.g())

        val radius = DeviceUtils.dpToPx(4.0f)
        val shape = Utils.createGradient(0)
        shape.setColor(e_2.g())
        val cornerRadius = radius.toFloat()
        shape.setCornerRadii(
            floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            )
        )
        shape.setShape(0)
        submitButton.background = shape

        // Translucent brand color for the disabled state
        val shapeDrawD = GradientDrawable()
        shapeDrawD.setGradientType(0)
        val brandColorString = e_2.i()
        // Color.parseColor reads "#AARRGGBB", so a six-digit value such as "#1A73E8" becomes
        // "#801A73E8", with alpha 0x80 (128 of 255). A string without "#" is left unchanged by the
        // replace.
        shapeDrawD.setColor(Color.parseColor(brandColorString.replace("#", "#80")))
        shapeDrawD.setCornerRadii(
            floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            )
        )
        shapeDrawD.setShape(0)
        // The translucent shape replaces the solid one set above, so the button starts in the
        // disabled style. The solid shape is put back only when a note already exists.
        submitButton.background = shapeDrawD

        val et = dialogView.findViewById<View>(R.id.editRejectMsg) as EditText
        val cursorDrawable = GradientDrawable()
        cursorDrawable.setShape(0)
        // A 5 px wide cursor in e_2.g(); setTextCursorDrawable exists only from API 29, so older
        // devices keep their default cursor.
        cursorDrawable.setSize(5, 0)
        cursorDrawable.setColor(e_2.g())
        if (Build.VERSION.SDK_INT >= 29) {
            et.setTextCursorDrawable(cursorDrawable)
        }

        // The flag records whether the note field is empty. It is passed to RsvpNoteWatcher
        // together with both shapes, so the dialog and the watcher share one flag object.
        val isEmpty = Ref.BooleanRef()
        val noteValue: CharSequence? = noteValueText.value
        // With no saved note the button reads as send and is disabled. With a saved note the text
        // is filled in, the button reads as update and is enabled with the solid shape.
        if (noteValue == null || noteValue.length == 0) {
            submitButton.text = activity.resources.getString(R.string.help_feedback_send)
            submitButton.isEnabled = false
            isEmpty.element = true
        } else {
            et.setText(noteValueText.value)
            submitButton.text = activity.resources.getString(R.string.app_update_update)
            submitButton.background = shape
            submitButton.isEnabled = true
            isEmpty.element = false
        }
        // Puts the cursor after any existing note text.
        et.setSelection(et.text.length)
        et.addTextChangedListener(RsvpNoteWatcher(et, submitButton, shape, isEmpty, shapeDrawD))
        et.requestFocus()
        DeviceUtils.showKeyboard()
        val close = dialogView.findViewById<View>(R.id.close) as ImageView
        close.setOnClickListener(DialogClickListener(et, alertDialog, 3))
        // The submit listener receives the context, this view model, the text field, dialogUtil
        // and the dialog itself.
        submitButton.setOnClickListener(RsvpNoteSubmitListener(context, this, et, dialogUtil, alertDialog))
    }

    fun applyRejectButtonStyle(context: Context) {
        // Builds a rectangle outline: a 1 dp stroke in e_2.g() with 4 dp corners. It is published
        // only while loadingState is true, so during an approval load the shape is configured but
        // not sent.
        val radius = DeviceUtils.dpToPx(4.0f)
        val borderW = DeviceUtils.dpToPx(1.0f)
        val background = rejectButtonBackground
        background.setGradientType(0)
        background.setStroke(borderW, e_2.g())
        background.setShape(0)
        background.setCornerRadius(radius.toFloat())
        if (loadingState.value == true) {
            rejectBackground.value = background
        }
    }

    /**
     * Fills the screen from one result in a fixed order. It binds the album page, the event dates,
     * the title, the must-read block, the breadcrumb, the author, the thumbnail, the body, the
     * topics and the files. Then it starts the album media request or binds the event, and finally
     * applies the status banner. For unpublished content that the user may not see, it ends early
     * with a 404 state.
     */
    fun bindContentDetail(result: ContentResult, context: Context) {
        bindAlbumPage(result)
        // A published result clears the approval flag, so the approval controls are hidden at the
        // end of this method even if the load asked for them.
        if (result.status != null && result.status.equals("published", true)) {
            isForContentApproval = false
        }

        // This checks the requested contentType, because result.type replaces it only a few lines
        // later. bindEventDetails reads the eventDetailDateModel stored on result here, so this
        // step has to come first.
        if (contentType.equals("event", true) && DeviceUtils.hasText(e_2.R()) &&
            DeviceUtils.hasText(result.timezoneIso)
        ) {
            val eventHelper = EventDateFormatter(1)
            val locale = LocaleManager.getLocale(BaseApplication.instance)
            result.eventDetailDateModel = eventHelper.buildDateDetails(
                result.timezoneIso,
                context,
                result.timezoneName,
                result.timezoneOffset.toLong(),
                result.startsAt,
                result.endsAt,
                result.allDay,
                locale,
                e_2.S(),
                e_2.l(),
            )
            // The converted end date is parsed in the default time zone with the pattern shown. A
            // value that does not fit throws ParseException, which this method does not catch.
            val eventDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                .parse(result.eventDetailDateModel.endDateConvertedRaw)
            isFutureEvent.value = eventDate != null && eventDate.after(Date())
        }

        // From here on, the blog, album and event checks and the status titles use the server's
        // type.
        contentType = result.type
        titleText.value = result.title
        mustReadContainerVisibility.value = 8

        // Must-read is shown unless it targets site members and the user is neither member nor follower
        val showMustRead: Boolean
        // For example, an audience of "SITE_MEMBERS" (lowercased here) for a user who is neither a
        // member nor a follower hides the block. A null site, missing must-read details, or any
        // other audience shows it.
        if (result.isMustRead) {
            val mustRead = result.mustReadDetails
            if (mustRead != null) {
                val audience = mustRead.audience.lowercase(Locale.getDefault())
                showMustRead = if (audience != "site_members" &&
                    mustRead.audience.lowercase(Locale.getDefault()) != "site_members_and_followers"
                ) {
                    true
                } else {
                    !(result.site != null && !result.site.isMember && !result.site.isFollower)
                }
            } else {
                showMustRead = true
            }
        } else {
            showMustRead = false
        }

        var topicsLabel: String? = ""
        if (showMustRead) {
            mustReadVisibility.value = 0
            mustReadBadgeVisibility.value = 0
            val mustReadDetails = result.mustReadDetails
            if (mustReadDetails != null) {
                if (isMustReadFlow) {
                    // okio.v.J decides from the message whether the container becomes visible;
                    // outside the must-read flow the container always stays hidden.
                    if (okio.v.J(result.mustReadDetails.message)) {
                        mustReadContainerVisibility.value = 0
                    }
                } else {
                    mustReadContainerVisibility.value = 8
                }
                // createdBy is read without a null check, so must-read details without a creator
                // would throw here.
                createdByName.value = mustReadDetails.createdBy.name
                createdAtText.value =
                    EventDateFormatter(1).formatDisplayDate(context, mustReadDetails.createdAt, "", false)
                createdByImage.value = mustReadDetails.createdBy.img
            }
            if (result.hasRead) {
                isReadState.value = true
                readStatusText.value = context.getString(R.string.content_mustread_read_title)
                readIndicatorVisibility.value = 8
                unreadIndicatorVisibility.value = 0
                // The read label is built from result.readAt. onMustReadClick builds the same
                // label from an empty string instead.
                readAtLabel.value = EventDateFormatter.formatOnAtDateTime(context, result.readAt)
            } else {
                isReadState.value = false
                readStatusText.value = context.getString(R.string.content_mustread_unread_title)
                readIndicatorVisibility.value = 0
                unreadIndicatorVisibility.value = 8
            }
        } else {
            mustReadVisibility.value = 8
            mustReadBadgeVisibility.value = 8
        }
        // postValue rather than setValue, so observers see this after the current main-thread
        // work, which is after the rest of this bind has run.
        contentLoaded.postValue(true)

        val site = result.site
        if (site != null) {
            val name = site.name
            if (name != null) {
                // Example with site "HR" and category "Eng": str1 is "HR " and the full text is
                // "HR   Eng" (8 characters). The breadcrumb icon covers index 3, the category span
                // covers indexes 4 to 8 (" Eng"), and the site span covers indexes 0 to 2.
                if (result.category != null && DeviceUtils.hasText(result.category.name)) {
                    val str1 = "$name "
                    val categoryLabel = " " + result.category.name
                    val fullText = str1 + " " + categoryLabel
                    val drawable = ContextCompat.getDrawable(context, R.drawable.breadcrumb)!!
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val n = str1.length
                    val spannableString = SpannableString(fullText)
                    spannableString.setSpan(ImageSpan(drawable, 2), n, n + 1, 17)
                    // The category link carries the category id, the type "category" and the site
                    // id. Its label keeps the leading space added above.
                    val categoryLink = SharedPost(
                        result.category.categoryId,
                        "category",
                        result.site.siteId,
                        null,
                        null,
                        null,
                        categoryLabel,
                        null,
                        null,
                    )
                    val clickableSpan = ClickableLinkSpan(
                        categoryLink,
                        this,
                        context.resources.getColor(R.color.black_60),
                        3,
                    )
                    // indexOf finds the first occurrence, so a category label that also appears
                    // inside the site name would place the span on the site text.
                    val startIndex = fullText.indexOf(categoryLabel)
                    val startIndex2 = fullText.indexOf(categoryLabel)
                    ThemeColors.applySpanStyle(
                        clickableSpan,
                        spannableString,
                        startIndex,
                        categoryLabel.length + startIndex2,
                        context.resources.getColor(R.color.black_60),
                        FontCache.getInstance(context).getTypeface("Roboto-Regular.ttf"),
                    )

                    val clickableSpan1 = ClickableLinkSpan(
                        ThemeColors.createSiteShare(str1, result.site?.siteId),
                        this,
                        context.resources.getColor(R.color.black_60),
                        3,
                    )
                    val startIndex23 = fullText.indexOf(result.site.name)
                    val startIndex24 = fullText.indexOf(result.site.name)
                    ThemeColors.applySpanStyle(
                        clickableSpan1,
                        spannableString,
                        startIndex23,
                        result.site.name.length + startIndex24,
                        context.resources.getColor(R.color.black_60),
                        FontCache.getInstance(context).getTypeface("Roboto-Regular.ttf"),
                    )
                    siteBreadcrumbText.value = spannableString
                } else {
                    // A site without a category gets only the clickable site name, with no icon
                    // and no extra spaces.
                    val spannableString = SpannableString(name)
                    val clickableSpan1 = ClickableLinkSpan(
                        ThemeColors.createSiteShare(name, result.site?.siteId),
                        this,
                        context.resources.getColor(R.color.black_60),
                        3,
                    )
                    val startIndex23 = name.indexOf(result.site.name)
                    val startIndex24 = name.indexOf(result.site.name)
                    ThemeColors.applySpanStyle(
                        clickableSpan1,
                        spannableString,
                        startIndex23,
                        result.site.name.length + startIndex24,
                        context.resources.getColor(R.color.black_60),
                        FontCache.getInstance(context).getTypeface("Roboto-Regular.ttf"),
                    )
                    siteBreadcrumbText.value = spannableString
                }
                // The stored siteId is replaced with the result's site id only when the site has a
                // name; otherwise the id from loadContent stays.
                siteId = result.site.siteId
            }
        }

        if (contentType == "blog" || contentType == "blogpost") {
            // For blogs, the author breadcrumb replaces the site breadcrumb. The icon goes on the
            // space right after the author name, and the author name is the clickable span.
            val str = result.authoredBy.name + " "
            val fullText = str + " " + BindingUtils.appendString(
                context,
                R.string.content_list_type_blog_posts,
                StringBuilder(" "),
            )
            val drawable = ContextCompat.getDrawable(context, R.drawable.breadcrumb)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val length = str.length
            val spannableString = SpannableString(fullText)
            spannableString.setSpan(ImageSpan(drawable, 2), length, length + 1, 17)
            val authoredBy = result.authoredBy
            val clickableSpan = ClickableLinkSpan(
                ThemeColors.createPeopleShare(authoredBy?.id),
                this,
                context.resources.getColor(R.color.black_60),
                3,
            )
            val startIndex = fullText.indexOf(result.authoredBy.name)
            val startIndex2 = fullText.indexOf(result.authoredBy.name)
            ThemeColors.applySpanStyle(
                clickableSpan,
                spannableString,
                startIndex,
                result.authoredBy.name.length + startIndex2,
                context.resources.getColor(R.color.black_60),
                FontCache.getInstance(context).getTypeface("Roboto-Regular.ttf"),
            )
            siteBreadcrumbText.value = spannableString
        }

        titleDisplayText.value = result.title
        authorName.value = result.authoredBy.name
        if (result.authoredBy.img != null) authorImage.value = result.authoredBy.img
        // repliesCountText receives the formatted publish date, with modifiedAt passed along and
        // the final argument set to true.
        repliesCountText.value =
            EventDateFormatter(1).formatDisplayDate(context, result.publishAt, result.modifiedAt, true)

        // For non-album content, thumbnailVisibility becomes 0 only when the landscape URL is
        // blank, and stays 8 when a thumbnail URL is published. Albums keep 8 and get no thumbnail
        // URL.
        thumbnailVisibility.value = 8
        if (!contentType.equals("album", true)) {
            val landscapeFile = result.imgLandscapeFile
            if (DeviceUtils.hasText(landscapeFile?.imgTHUMB720BY480URL)) {
                val landscapeFile1 = result.imgLandscapeFile
                if (landscapeFile1 != null) {
                    val imageUrl = landscapeFile1.imgTHUMB720BY480URL
                    if (imageUrl != null) {
                        thumbnailUrl.value = imageUrl
                    }
                }
            } else {
                thumbnailVisibility.value = 0
            }
        }

        if (DeviceUtils.hasText(result.body)) {
            val body = result.body
            if (body != null) {
                if (result.listOfInlineImages.size > 0) {
                    // Inline images are embedded as base64 when cached, otherwise left to be downloaded
                    val inlineImages = result.listOfInlineImages
                    var html: String?
                    try {
                        val document: HtmlElement = HtmlParser.parse(body)
                        for (fileObj in inlineImages) {
                            for (item in document.select("img[src]")) {
                                val link = item as HtmlElement
                                val src = link.attr("src")
                                val fileId = fileObj.fileId
                                // Each img whose src contains the file id is rewritten. A cached
                                // image becomes a "data:image/<type>;base64,<data>" address. An
                                // uncached one gets an empty src and an id equal to the file id,
                                // so a later script can find it by id. Every match gets an
                                // openImage handler with the full-size URL.
                                if (fileId != null && src.contains(fileId)) {
                                    if (InlineImageCache.getCached(fileObj) != null) {
                                        val builder = StringBuilder().append("data:image/")
                                            .append(fileObj.type).append(";base64,")
                                        val cached = InlineImageCache.getCached(fileObj)
                                        link.attr("src", builder.append(cached?.imageData).toString())
                                    } else {
                                        link.attr("src", "")
                                        link.attr("id", fileId)
                                    }
                                    link.attr("onClick", "openImage('" + fileObj.imgFullURL + "')")
                                }
                            }
                        }
                        // Only the inner HTML of <body> is kept. If parsing or rewriting throws,
                        // the body becomes an empty string rather than the raw HTML.
                        val bodyElement = (document as HtmlDocument).body()
                        html = bodyElement?.html()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        html = ""
                    }

                    // Downloads start only for images that have no cached data and do have a
                    // thumbnail URL. An image without a fileId is never looked up in the cache, so
                    // it always loads when it has a URL.
                    for (fileObj in result.listOfInlineImages) {
                        val inlineData = if (fileObj.fileId != null) InlineImageCache.getCached(fileObj) else null
                        if (inlineData != null && DeviceUtils.hasText(inlineData.imageData) ||
                            fileObj.imgTHUMB720BY480URL == null
                        ) {
                            continue
                        }
                        // Each image's InlineImageLoadJob is handed to okio.v.K with
                        // viewModelScope and Dispatchers.IO.
                        okio.v.K(
                            viewModelScope,
                            kotlinx.coroutines.Dispatchers.IO,
                            null,
                            InlineImageLoadJob(fileObj, this, null),
                            2
                        )
                    }
                    // The rewritten body is published before any download finishes; images with an
                    // empty src stay blank until their data arrives.
                    contentBody.value = html
                } else {
                    contentBody.value = body
                }
            }
        } else {
            // A blank body sets null rather than an empty string.
            contentBody.value = null
        }

        imageCaptionText.value = result.imgCaption

        val listOfTopics = result.listOfTopics
        if (listOfTopics != null && listOfTopics.size > 0) {
            val total = listOfTopics.size
            for (i in 0 until total) {
                // The last topic is joined with the localized "and" word and earlier topics with
                // commas, so three topics A, B and C give the label "A, B and C".
                if (listOfTopics.size > 1 && i == listOfTopics.size - 1) {
                    topicsLabel = Utils.builderWithChar(topicsLabel ?: "", ' ')
                        .append(context.getString(R.string.common_and))
                        .append(' ')
                        .append(listOfTopics[i].name)
                        .toString()
                } else if (DeviceUtils.hasText(topicsLabel)) {
                    topicsLabel = CommonUtils.appendTo(topicsLabel, ", ")
                        .append(listOfTopics[i].name)
                        .toString()
                } else {
                    topicsLabel = listOfTopics[i].name
                }
            }
            val boldCode = SpannableString(topicsLabel)
            // Splitting "A, B and C" by ", " gives ["A", "B and C"]. Pass 1 spans A over 0 to 1,
            // and len becomes 1 + 2 = 3. Pass 2 splits "B and C" on " and " and spans B over 3 to
            // 4 and C from 3 + 1 + 3 + 2 = 9 to 10.
            val strings = topicsLabel?.split(", ")!!
            val itr = strings.size
            var len = 0
            for (iteration in 0 until itr) {
                val end = strings[iteration].length + len
                // An empty piece, where end equals len, stops the loop, so later topics get no
                // span.
                if (len >= end || len >= end) {
                    break
                }
                try {
                    var length: Int
                    if (strings.size >= 2 && iteration == strings.size - 1 &&
                        strings[strings.size - 1].contains(" " + context.getString(R.string.common_and) + " ")
                    ) {
                        val indeStr =
                            strings[iteration].split(" " + context.getString(R.string.common_and) + " ")
                        boldCode.setSpan(TopicSpan(indeStr[0], context, 0), len, indeStr[0].length + len, 0)
                        boldCode.setSpan(
                            TopicSpan(indeStr[1], context, 0),
                            indeStr[0].length + len + context.getString(R.string.common_and).length + 2,
                            indeStr[0].length + len + context.getString(R.string.common_and).length +
                                indeStr[1].length + 2,
                            0,
                        )
                        length = strings[iteration].length
                    } else if (strings.size == 1 &&
                        strings[0].contains(" " + context.getString(R.string.common_and) + " ")
                    ) {
                        val indeStr =
                            strings[iteration].split(" " + context.getString(R.string.common_and) + " ")
                        boldCode.setSpan(TopicSpan(indeStr[0], context, 0), len, indeStr[0].length + len, 0)
                        boldCode.setSpan(
                            TopicSpan(indeStr[1], context, 0),
                            indeStr[0].length + len + context.getString(R.string.common_and).length + 2,
                            indeStr[0].length + len + context.getString(R.string.common_and).length +
                                indeStr[1].length + 2,
                            0,
                        )
                        length = strings[iteration].length
                    } else {
                        boldCode.setSpan(TopicSpan(strings[iteration], context, 0), len, end, 0)
                        length = strings[iteration].length
                    }
                    length += 2
                    len = length + len
                } catch (e: Exception) {
                    // If an index goes out of range, the rest of the label from len to its end
                    // becomes one span for this piece, and the loop continues.
                    boldCode.setSpan(TopicSpan(strings[iteration], context, 0), len, topicsLabel!!.length, 0)
                }
            }
            topicsText.value = boldCode
        }

        val listOfFiles = result.listOfFiles
        if (listOfFiles != null && listOfFiles.size > 0) {
            // The file lists are cleared only when the new result has files; a result without
            // files leaves the previous lists and counts in place.
            attachedFiles.clear()
            previewFiles.clear()
            attachedFiles.addAll(listOfFiles)
            val resources = context.resources
            // The title is HTML: the bold attached-files title, then the count in parentheses
            // inside a font tag. The tag's color is the decimal color int and its size is the
            // callout dimension in pixels.
            attachedFilesText.value = Html.fromHtml(
                StringBuilder("<b>")
                    .append(context.getString(R.string.screen_title_attached_files))
                    .append("</b><font color='")
                    .append(context.getColor(R.color.black_40a))
                    .append("' size='")
                    .append(resources?.getDimension(R.dimen.callout))
                    .append("'> (")
                    .append(listOfFiles.size)
                    .append(")</font>")
                    .toString()
            )
            libraryFileCount.value = listOfFiles.size
            // Five files give a count of 5 and a preview of the first three; three or fewer files
            // are all previewed.
            if (listOfFiles.size > 3) {
                previewFiles.addAll(attachedFiles.subList(0, 3))
                attachmentPreview.value = previewFiles
            } else {
                previewFiles.addAll(attachedFiles)
                attachmentPreview.value = previewFiles
            }
        }

        val provider = schedulerProvider
        if (contentType.equals("album", true)) {
            // Albums request their media through RepositorySource with the contentId. Success goes
            // to a PairCallback that carries this view model and the result, and failure goes to
            // ViewModelCallback variant 3.
            val mediaApi = Observable.create(RepositorySource(repository, contentId, 1))
            val observable = mediaApi
                .subscribeOn(provider.io())
                .observeOn(provider.ui())
            addToDisposable(
                observable.subscribe(
                    RxConsumer(12, PairCallback(13, this, result)),
                    RxConsumer(13, ViewModelCallback(this, 3)),
                ),
            )
        } else if (contentType.equals("event", true)) {
            // Called before the status handling below, so the loadingState checks in
            // bindEventDetails see the value from before this method's final loadingState write.
            bindEventDetails(result, context)
        }

        if (isForContentApproval) {
            reactionVisibility.value = 8
            approvalVisibility.value = 0
            commentsVisibility.value = 8
        } else {
            approvalVisibility.value = 8
            reactionVisibility.value = 0
        }
        statusBannerVisibility.value = 8
        commentsVisibility.value = 8

        // Rejected content requests its rejection history as the JSON {"id": contentId, "size": 1}
        // and shows the status banner in place of reactions and approval controls.
        if (result.status != null && result.status.equals("rejected", true)) {
            val requestData = LinkedHashMap<String, Any>()
            requestData["id"] = contentId
            requestData["size"] = 1
            val rejectedHistoryApi =
                repository.restInterface.getRejectedHistory(JSONObject(requestData as Map<*, *>).toString())
            val rejectedHistoryObservable = rejectedHistoryApi
                .subscribeOn(provider.io())
                .observeOn(provider.ui())
            addToDisposable(
                rejectedHistoryObservable.subscribe(
                    RxConsumer(10, ContextCallback(this, context, 3)),
                    RxConsumer(11, LogHandlers.REJECTED_HISTORY_ERROR),
                ),
            )
            loadingState.value = false
            commentsVisibility.value = 8
            reactionVisibility.value = 8
            statusBannerVisibility.value = 0
            approvalVisibility.value = 8
            rejectedByText.value = null
            // The type is capitalized for the title, so "event" becomes "Event". An empty
            // contentType would throw StringIndexOutOfBoundsException at substring(0, 1).
            statusTitle.value = context.resources.getString(
                R.string.content_rejected_title,
                contentType.substring(0, 1).uppercase(Locale.getDefault()) + contentType.substring(1),
            )
        } else if (result.status != null && result.status.equals("unpublished", true)) {
            loadingState.value = false
            // Unless e_2.y() or e_2.u() is true, only the author may see unpublished content. The
            // author check compares e_2.I() with the author's peopleId, and anyone else gets the
            // 404 error state.
            if (!e_2.y() && !e_2.u()) {
                val currentPeopleId = e_2.I()
                val authoredBy = result.authoredBy
                if (currentPeopleId != authoredBy?.peopleId) {
                    val errorTitle = context.getString(R.string.error_404)
                    showErrorState(errorTitle, context.getString(R.string.error_content_detail_not_found))
                    return
                }
            }
            commentsVisibility.value = 8
            reactionVisibility.value = 8
            statusBannerVisibility.value = 0
            approvalVisibility.value = 8
            rejectedByText.value = null
            statusTitle.value = context.resources.getString(
                R.string.content_unpublished_title,
                contentType.substring(0, 1).uppercase(Locale.getDefault()) + contentType.substring(1),
            )
        } else if (result.status != null && result.status.equals("pending", true)) {
            loadingState.value = false
            // Pending content keeps the normal body but replaces the title with the moderation
            // title.
            titleText.value = context.getString(R.string.content_moderate_title)
        } else {
            // Any other status, including a null status, turns loading on, which also lets later
            // rejectBackground updates publish.
            loadingState.value = true
        }
    }

    /**
     * Displays an error state with a custom title and detail message.
     */
    fun showErrorState(errorTitle: String?, errorDetail: String?) {
        // setAlbumVisibility(true) hides both sections and sets the loader; the lines below then
        // set the same visibilities again and also hide reactions.
        setAlbumVisibility(true)
        titleText.value = errorTitle
        errorText.value = errorDetail
        progressVisibility.value = 0
        loaderState.value = true
        contentVisibility.value = 8
        albumVisibility.value = 8
        reactionVisibility.value = 8
        pendingError.value = null
    }

    /**
     * Binds the event-specific details (attendees, organizers, date, location and RSVP) to the UI.
     */
    @Throws(ParseException::class)
    fun bindEventDetails(result: ContentResult, context: Context) {
        val attendingParams = LinkedHashMap<String, Any>()
        progressVisibility.value = 8
        // Asks for at most 16 attendees. Success goes to ContextCallback variant 2 with this
        // context, and failure goes to ViewModelCallback variant 1.
        attendingParams["size"] = 16
        val attendingList = repository.restInterface.getAttendingList(contentId, attendingParams)
        val provider = schedulerProvider
        val observable = attendingList
            .subscribeOn(provider.io())
            .observeOn(provider.ui())
        addToDisposable(
            observable.subscribe(
                RxConsumer(14, ContextCallback(this, context, 2)),
                RxConsumer(15, ViewModelCallback(this, 1)),
            ),
        )
        applyRejectButtonStyle(context)

        val listOfOrganizers = result.listOfOrganizers
        if (listOfOrganizers != null) {
            var organizerTitle = context.getString(R.string.content_event_organiser_plural)
            // Exactly one organizer uses the singular title; any other size, including zero, uses
            // the plural one.
            if (result.listOfOrganizers.size == 1) {
                organizerTitle = context.getString(R.string.content_event_organiser_singular)
            }
            organizersText.value = Html.fromHtml(
                CommonUtils.joinToBuilder("<b>", organizerTitle, "</b><font color=")
                    .append(context.getColor(R.color.black_40a))
                    .append("> (")
                    .append(result.listOfOrganizers.size)
                    .append(")</font>")
                    .toString()
            )
            organizers.value = listOfOrganizers
        }

        // With timezone data there are four date layouts. When the end text contains the start
        // text, one combined Starts/Ends line shows the end text. Otherwise separate Starts and
        // Ends lines are used. In both cases a non-empty aheadBehindString is added on a new line
        // in parentheses.
        if (DeviceUtils.hasText(result.timezoneIso)) {
            dateText.value = DeviceUtils.dateLabel(result.eventDetailDateModel.monthDate)
            timeText.value = DeviceUtils.timeLabel(result.eventDetailDateModel.monthDate)
            val dateString: String
            if (result.eventDetailDateModel.endDate.contains(result.eventDetailDateModel.startDate + "<br>")) {
                dateString = if (DeviceUtils.hasText(result.eventDetailDateModel.aheadBehindString)) {
                    Utils.appendAndClose(
                        StringBuilder("<b>").append(context.getString(R.string.content_event_starts))
                            .append('/').append(context.getString(R.string.content_event_ends))
                            .append(":</b> ").append(result.eventDetailDateModel.endDate).append("<br>("),
                        result.eventDetailDateModel.aheadBehindString,
                        ')',
                    )
                } else {
                    "<b>" + context.getString(R.string.content_event_starts) + "/" +
                        context.getString(R.string.content_event_ends) + ":</b> " +
                        result.eventDetailDateModel.endDate
                }
            } else if (DeviceUtils.hasText(result.eventDetailDateModel.aheadBehindString)) {
                dateString = if (result.eventDetailDateModel.endDate.contains(result.eventDetailDateModel.startDate)) {
                    Utils.appendAndClose(
                        StringBuilder("<b>").append(context.getString(R.string.content_event_starts))
                            .append('/').append(context.getString(R.string.content_event_ends))
                            .append(":</b> ").append(result.eventDetailDateModel.endDate).append("<br>("),
                        result.eventDetailDateModel.aheadBehindString,
                        ')',
                    )
                } else {
                    Utils.appendAndClose(
                        StringBuilder("<b>").append(context.getString(R.string.content_event_starts))
                            .append(":</b> ").append(result.eventDetailDateModel.startDate).append("<br><b>")
                            .append(context.getString(R.string.content_event_ends)).append(":</b> ")
                            .append(result.eventDetailDateModel.endDate).append("<br>("),
                        result.eventDetailDateModel.aheadBehindString,
                        ')',
                    )
                }
            } else if (result.eventDetailDateModel.endDate.contains(result.eventDetailDateModel.startDate)) {
                dateString = "<b>" + context.getString(R.string.content_event_starts) + "/" +
                    context.getString(R.string.content_event_ends) + ":</b> " +
                    result.eventDetailDateModel.endDate
            } else {
                dateString = "<b>" + context.getString(R.string.content_event_starts) + ":</b> " +
                    result.eventDetailDateModel.startDate + "<br><b>" +
                    context.getString(R.string.content_event_ends) + ":</b> " +
                    result.eventDetailDateModel.endDate
            }
            // From API 24, the HTML goes to a2_2.c together with an HtmlTagHandler; older devices
            // use Html.fromHtml.
            if (Build.VERSION.SDK_INT >= 24) {
                dateTimeText.value = a2_2.c(dateString, HtmlTagHandler())
            } else {
                dateTimeText.value = Html.fromHtml(dateString)
            }
        } else {
            // Without timezone data, the date and time labels come from startsAt only when it is
            // non-empty. The Starts and Ends lines are still built from startsAt and endsAt.
            if (result.startsAt != null) {
                if (result.startsAt.length != 0) {
                    dateText.value = DeviceUtils.dateLabelOf(context, result.startsAt, false)
                    timeText.value = DeviceUtils.timeLabelOf(result.startsAt, false)
                }
            }
            val dateTimeString = "<b>" + context.getString(R.string.content_event_starts) + ":</b> " +
                DeviceUtils.eventDateLabel(context, result.startsAt) + "<br><b>" +
                context.getString(R.string.content_event_ends) + ":</b> " +
                DeviceUtils.eventDateLabel(context, result.endsAt)
            if (Build.VERSION.SDK_INT >= 24) {
                dateTimeText.value = a2_2.c(dateTimeString, HtmlTagHandler())
            } else {
                dateTimeText.value = Html.fromHtml(dateTimeString)
            }
        }

        // A null location leaves the previous location text in place.
        if (result.location != null) locationText.value = result.location
        directionsVisibility.value = 8
        // Directions are shown when there is at least one direction or a map URL with text.
        if (result.directions != null && result.directions.size > 0 || DeviceUtils.hasText(result.mapUrl)) {
            directionsVisibility.value = 0
        }

        if (result.hasRsvp && result.rsvp != null) {
            rsvpBlockVisibility.value = 0
            val rsvp = result.rsvp
            // These are the only writes to the two counts, which the RSVP handlers and
            // updateRsvpCounts read with !!.
            attendingCount.value = rsvp.attendingCount
            capacityCount.value = rsvp.capacityCount
            if (rsvp.dueAtDate != null) {
                dueDateText.value = Html.fromHtml(
                    "<b>" + context.getString(R.string.event_rsvp_by) + "</b> " +
                        EventDateFormatter(1).formatFullDateTime(context, rsvp.dueAtDate)
                )
            }
            if (rsvp.noteLabel != null) {
                rsvpNoteLabel.value = rsvp.noteLabel
                val noteValue = rsvp.noteValue
                if (noteValue != null) {
                    noteValueText.value = rsvp.noteValue
                }
            }

            // Selected buttons get a 2 dp stroke in e_2.g(), unselected ones a 1 dp stroke in
            // systemgrey5, and all of them 4 dp corners, converted to pixels.
            val selectedStroke = DeviceUtils.dpToPx(2.0f)
            val radius = DeviceUtils.dpToPx(4.0f)
            val stroke = DeviceUtils.dpToPx(1.0f)
            val cornerRadius = radius.toFloat()

            rejectButtonBackground.setGradientType(0)
            rejectButtonBackground.setStroke(stroke, e_2.g())
            rejectButtonBackground.setShape(0)
            rejectButtonBackground.setCornerRadius(cornerRadius)
            if (loadingState.value == true) {
                rejectBackground.value = rejectButtonBackground
            }

            leftSelectedBackground.setGradientType(0)
            leftSelectedBackground.setStroke(selectedStroke, e_2.g())
            leftSelectedBackground.setShape(0)
            // setCornerRadii takes x and y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. The left shapes round only their left corners, the right shapes
            // only their right corners, and the middle shapes none.
            leftSelectedBackground.setCornerRadii(
                floatArrayOf(cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius)
            )

            leftUnselectedBackground.setGradientType(0)
            leftUnselectedBackground.setStroke(stroke, context.resources.getColor(R.color.systemgrey5))
            leftUnselectedBackground.setShape(0)
            leftUnselectedBackground.setCornerRadii(
                floatArrayOf(cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius)
            )

            middleSelectedBackground.setGradientType(0)
            middleSelectedBackground.setStroke(selectedStroke, e_2.g())
            middleSelectedBackground.setShape(0)

            middleUnselectedBackground.setGradientType(0)
            middleUnselectedBackground.setStroke(stroke, context.resources.getColor(R.color.systemgrey5))
            middleUnselectedBackground.setShape(0)

            rightSelectedBackground.setGradientType(0)
            rightSelectedBackground.setStroke(selectedStroke, e_2.g())
            rightSelectedBackground.setShape(0)
            rightSelectedBackground.setCornerRadii(
                floatArrayOf(0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f)
            )

            rightUnselectedBackground.setGradientType(0)
            rightUnselectedBackground.setStroke(stroke, context.resources.getColor(R.color.systemgrey5))
            rightUnselectedBackground.setShape(0)
            rightUnselectedBackground.setCornerRadii(
                floatArrayOf(0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f)
            )

            // The maybe button is shown only when the RSVP offers it, whichever answer is current.
            maybeVisibility.value = 8
            if (rsvp.respondedWith.equals("y", true)) {
                responseState.value = "y"
                rsvpSelectedBackground.value = leftSelectedBackground
                if (rsvp.hasMaybeOption) {
                    maybeRsvpBackground.value = middleUnselectedBackground
                    maybeVisibility.value = 0
                } else {
                    maybeRsvpBackground.value = rightUnselectedBackground
                }
                noRsvpBackground.value = rightUnselectedBackground
            } else if (rsvp.respondedWith.equals("n", true)) {
                // A saved "no" selects maybeRsvpBackground (middle or right), matching what
                // onRsvpChoice does for a new "no".
                responseState.value = "n"
                rsvpNoteLabel.value = null
                rsvpSelectedBackground.value = leftUnselectedBackground
                if (rsvp.hasMaybeOption) {
                    maybeRsvpBackground.value = middleSelectedBackground
                    maybeVisibility.value = 0
                } else {
                    maybeRsvpBackground.value = rightSelectedBackground
                }
                noRsvpBackground.value = rightUnselectedBackground
            } else if (rsvp.respondedWith.equals("m", true)) {
                responseState.value = "m"
                rsvpNoteLabel.value = null
                rsvpSelectedBackground.value = leftUnselectedBackground
                // A saved "maybe" selects noRsvpBackground with the right shape.
                noRsvpBackground.value = rightSelectedBackground
                if (rsvp.hasMaybeOption) {
                    maybeRsvpBackground.value = middleUnselectedBackground
                    maybeVisibility.value = 0
                } else {
                    maybeRsvpBackground.value = rightUnselectedBackground
                }
            } else {
                // With no answer yet, every button is unselected. When capacity equals attendance
                // and capacity is non-zero, for example 20 of 20, the buttons are hidden. A
                // capacity of 0 never counts as full.
                responseState.value = "none"
                rsvpNoteLabel.value = null
                rsvpSelectedBackground.value = leftUnselectedBackground
                if (rsvp.hasMaybeOption) {
                    maybeRsvpBackground.value = middleUnselectedBackground
                    maybeVisibility.value = 0
                } else {
                    maybeRsvpBackground.value = rightUnselectedBackground
                }
                noRsvpBackground.value = rightUnselectedBackground
                // Event is full: hide the RSVP buttons
                if (capacityCount.value == attendingCount.value) {
                    val capacity = capacityCount.value
                    val isZero = capacity?.equals(0)
                    if (!isZero!!) {
                        rsvpButtonsVisibility.value = 8
                        rsvpNoteLabel.value = null
                    }
                }
            }
            // Expiry is applied again after updateRsvpCounts, because that method returns before
            // its own expiry check when the event is full.
            updateRsvpCounts(context, rsvp)
            if (rsvp.expired) {
                rsvpNoteLabel.value = null
                rsvpStatusText.value = context.getString(R.string.event_rsvp_passed)
                rsvpBlockVisibility.value = 0
                rsvpButtonsVisibility.value = 8
            }
        } else {
            rsvpBlockVisibility.value = 8
        }
    }

    /**
     * Asks for a rejection reason. The context must be an Activity, because it is cast for its
     * layout inflater. The submit button starts with the translucent shape, and RejectNoteWatcher
     * receives both shapes with the text field.
     */
    fun showRejectContentDialog(context: Context, title: String) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        val inflater = (context as Activity).layoutInflater
        val dialogView = inflater.inflate(R.layout.contentrejectdialog, null)
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        (dialogView.findViewById<View>(R.id.alert_heading) as TextView).text =
            context.resources.getString(R.string.content_moderate_action_reject)
        (dialogView.findViewById<View>(R.id.alert_messasge) as TextView).text =
            context.resources.getString(R.string.content_rejection_reason_title)

        val submitButton = dialogView.findViewById<View>(R.id.alert_positve_button) as TextView
        val radius = DeviceUtils.dpToPx(4.0f)
        val shape = Utils.createGradient(0)
        shape.setColor(e_2.g())
        val cornerRadius = radius.toFloat()
        shape.setCornerRadii(
            floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            )
        )
        shape.setShape(0)
        submitButton.background = shape

        // Translucent brand color for the disabled state
        val shapeDrawD = GradientDrawable()
        shapeDrawD.setGradientType(0)
        val brandColorString = e_2.i()
        shapeDrawD.setColor(Color.parseColor(brandColorString.replace("#", "#80")))
        shapeDrawD.setCornerRadii(
            floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            )
        )
        shapeDrawD.setShape(0)
        submitButton.background = shapeDrawD

        val et = dialogView.findViewById<View>(R.id.editRejectMsg) as EditText
        et.addTextChangedListener(RejectNoteWatcher(2, et, submitButton, shape, shapeDrawD))
        DeviceUtils.showKeyboard()
        val close = dialogView.findViewById<View>(R.id.close) as ImageView
        close.setOnClickListener(DialogClickListener(et, alertDialog, 2))
        // The submit listener receives the context, the text field, this view model, the title and
        // the dialog.
        submitButton.setOnClickListener(RejectSubmitListener(context, et, this, title, alertDialog))
    }

    fun submitSentiment(contentId: String, sentimentOptions: SentimentCheck) {
        // The SentimentSubmitJob for the given id and options is handed to okio.v.K with
        // viewModelScope and Dispatchers.IO.
        okio.v.K(
            viewModelScope,
            kotlinx.coroutines.Dispatchers.IO,
            null,
            SentimentSubmitJob(this, contentId, sentimentOptions, null),
            2
        )
    }

    fun updateRsvpCounts(context: Context, rsvp: Rsvp) {
        val capacity = capacityCount.value
        val isZero = capacity?.equals(0)
        // capacityCount must already be set, or this !! throws. A capacity of 0 drops the capacity
        // part, giving only the attending count, while 12 of 50 gives both counts in parentheses.
        val noCapacity = isZero!!
        if (!noCapacity) {
            rsvpBlockTextLive.value = Html.fromHtml(
                "<b>" + context.getString(R.string.event_attending) + "</b> (" + attendingCount.value + "), <b>" +
                    context.getString(R.string.event_capacity) + "</b> (" + capacityCount.value + ")"
            )
        } else {
            rsvpBlockTextLive.value = Html.fromHtml(
                "<b>" + context.getString(R.string.event_attending) + "</b> (" + attendingCount.value + ")"
            )
        }
        // The attending title is updated only for a positive count, so at zero the earlier label
        // stays.
        if (attendingCount.value!! > 0) {
            val attendingTitle = context.getString(R.string.event_attending)
            attendingLabel.value = Html.fromHtml(
                "<b>" + attendingTitle + "</b><font color=" + context.getColor(R.color.black_40a) + "> (" +
                    attendingCount.value + ")</font>"
            )
        }

        // With a non-zero capacity equal to attendance, users without a yes see the full-now text
        // and users with a yes see none. Both cases return before the expiry check.
        if (capacityCount.value == attendingCount.value) {
            val full = capacityCount.value?.equals(0)
            if (!full!!) {
                if (!responseState.value.equals("y", true)) {
                    rsvpStatusText.value = context.getString(R.string.event_rsvp_full_now)
                    return
                }
                rsvpStatusText.value = null
                return
            }
        }
        // Clears the status text before the expiry check, so a non-expired event that is not full
        // shows no status.
        rsvpStatusText.value = null
        if (rsvp.expired) {
            rsvpNoteLabel.value = null
            rsvpStatusText.value = context.getString(R.string.event_rsvp_passed)
            rsvpBlockVisibility.value = 0
            rsvpButtonsVisibility.value = 8
        }
    }

    /** The star (1 up to the number of ratings, 5 by default) nearest the weighted average. */
    fun computeResponsePosition(check: SentimentCheck): Int? =
        app.media.ContentDetailViewModel.toStarRating(check)

    companion object {

        /**
         * Rewrites ready inline videos into embedded player iframes and requests the
         * processing status of videos that are still being prepared.
         */
        @JvmStatic
        fun prepareInlineVideos(viewModel: ContentDetailViewModel, ks: String?, partnerId: Int?): HtmlDocument {
            // This parses htmlBody, not contentBody, so any inline image rewriting that
            // bindContentDetail did is not part of this document.
            val document = HtmlParser.parse(viewModel.htmlBody)
            for (inlineVideo in viewModel.inlineVideos) {
                if (inlineVideo.status == 2) {
                    Logs.log("videoLog", "native_video contentdetail video playable status 2 videoid=" + inlineVideo.id)
                    // A status-2 video whose data-entry-id is not in the body makes selectFirst
                    // return null, and !! throws.
                    val element = document.selectFirst("[data-entry-id=" + inlineVideo.id + "]")!!
                    element.tagName("iframe")
                    element.removeAttr("poster")
                    // The element right after the video (such as a poster or overlay) is removed
                    // before the element becomes an iframe.
                    if (element.nextElementSibling() != null) {
                        val sibling = element.nextElementSibling()
                        sibling!!.remove()
                    }
                    element.attr(
                        "src",
                        viewModel.videoUrl + "&entry_id=" + element.attr("data-entry-id") +
                            "&flashvars[streamerType]=auto&flashvars[autoPlay]=false"
                    )
                    element.attr("allowfullscreen", true)
                    element.attr("width", "100%")
                    element.attr("height", "100%")
                    element.attr("webkitallowfullscreen", true)
                    element.attr("mozAllowFullScreen", true)
                    element.attr("fullscreen", "*")
                    element.attr("encrypted-media", "*")
                    element.attr("allow", "autoplay *")
                    element.attr("frameborder", "0 *")
                    continue
                }
                // Only status 1 sends a request. The status is then set to 20 so that a later call
                // does not ask again for the same video.
                if (inlineVideo.status == 1 && inlineVideo.status != 20) {
                    val request = JsonObject()
                    request.addProperty("entryId", inlineVideo.id)
                    // The request body carries the entry id, format 1, and the given partnerId and
                    // ks, which may be null.
                    request.addProperty("format", 1)
                    request.addProperty("partnerId", partnerId)
                    request.addProperty("ks", ks)
                    Logs.log(
                        "videoLog",
                        "native_video contentdetail video playable status 1 kalturastatus api request entryId=" +
                            inlineVideo.id
                    )
                    val api = viewModel.repository.restInterface.kalturaVideoStatus(request)
                    val provider = viewModel.schedulerProvider
                    val observable = api
                        .subscribeOn(provider.io())
                        .observeOn(provider.ui())
                    // VideoStatusCallback receives the view model, the video, ks and partnerId, so
                    // it can act on the answer with the same values.
                    val callback = VideoStatusCallback(viewModel, inlineVideo, ks, partnerId)
                    viewModel.addToDisposable(
                        observable.subscribe(
                            RxConsumer(6, callback),
                            RxConsumer(7, LogHandlers.VIDEO_STATUS_ERROR),
                        ),
                    )
                    inlineVideo.status = 20
                }
            }
            // document.html() writes the whole document, with its html and head tags, unlike the
            // body-only HTML that bindContentDetail publishes.
            viewModel.contentBody.value = document.html()
            return document
        }

        /**
         * Maps the weighted sentiment average to a level from 5 (lowest average) to 1; 0 when there is none.
         */
        @JvmStatic
        fun sentimentLevel(check: SentimentCheck): Int {
            val weightedAverage = check.weightedAverage
            if (weightedAverage != null) {
                // The bounds include their limit, so 1.8 gives 5, 2.0 gives 4, 3.4 gives 3, 4.2
                // gives 2 and 4.5 gives 1. A null average gives 0.
                val doubleValue = weightedAverage
                if (doubleValue <= 1.8) {
                    return 5
                }
                if (doubleValue <= 2.6) {
                    return 4
                }
                if (doubleValue <= 3.4) {
                    return 3
                }
                if (doubleValue <= 4.2) {
                    return 2
                }
                return 1
            }
            return 0
        }
    }
}
