package app.media

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.config2.AppPreferences
import app.core2.ErrorLogger
import app.devicetoken.DialogHelper
import app.diagnostics.toApiResult
import app.ui.AppUtils
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.Organizer
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentFile
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.Rsvp
import com.simpplr.cb.envestnet.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sentiment.SentimentFeedback
import ui.error.BaseViewModel

/**
 * The type-1 content detail (page, blog, album or event): loads the content, its sentiment check
 * and answers, and sends the reader's actions (must-read, RSVP, approval, sentiment) to the back
 * end. Each screen observes the streams its layout shows: the page screen reads detailResult, the
 * event screen closeRequest, both carrying the loaded [ContentDetailResult].
 */
class ContentDetailViewModel : BaseViewModel(null) {

    val repository = ContentDetailRepository()

    var contentId = ""
    var contentType = ""
    var siteId: String? = null
    var ownerPeopleId: String? = null
    /** Home tile the content was opened from, for click analytics. */
    var tileId: String? = null
    var randomString = ""
    var isSubmissionOpen = false
    var isContentLoaded = false
    private var lastRequest: Bundle? = null
    private var lastContext: Context? = null

    // Album media: the whole list, the part shown and how much of it.
    val mediaItems = ArrayList<ContentDetailItem>()
    val visibleMediaList = ArrayList<Any?>()
    var visibleMediaCount = 0

    // Attached files and related content.
    val fileList = ArrayList<ContentFile>()
    val visibleFiles = ArrayList<ContentFile>()
    val pendingMediaList = ArrayList<Any?>()
    val relatedContentList = ArrayList<Any?>()

    // Event attendees as the attending row shows them.
    val attendees = ArrayList<eventmodels.Attendee>()
    val attendingText = h0_2<Any?>()
    val rsvpAttendingCount = h0_2<Int>()
    val attendingCount = h0_2<Any?>()

    /** The loaded content: page screen, event screen. */
    val detailResult = h0_2<ContentDetailResult>()
    val closeRequest = h0_2<ContentDetailResult>()
    val isContentReady = h0_2<Boolean>()
    /** A failed load or action, shown as an error dialog. */
    val baseSignal = h0_2<Throwable>()
    /** Whether a request is in flight (page progress; event loading flag). */
    val loadingState = h0_2<Any?>()
    /** True once the content has loaded: the page lets the reader like, favourite and share it. */
    val errorState = h0_2<Any?>()
    val progressVisibility = h0_2<Any?>()

    val coverImageUrl = h0_2<Any?>()
    val imageUrl = h0_2<Any?>()
    val organizersList = h0_2<List<Organizer>>()
    val attendeesList = h0_2<Any?>()
    val filesListVisibility = h0_2<Any?>()
    val albumMedia = h0_2<Any?>()
    val albumState = h0_2<Any?>()
    val albumUpdates = h0_2<Any?>()
    val showMoreVisibility = h0_2<Any?>()
    val relatedContents = h0_2<Any?>()
    val relatedContentLiveData = h0_2<Any?>()
    val sharedPostClick = h0_2<Any?>()
    val startDateText = h0_2<Any?>()
    /** An event's Starts and Ends line, as its screen shows it. */
    val eventDateText = h0_2<CharSequence>()
    val noteValue = h0_2<Any?>()
    val isPastEvent = h0_2<Any?>()
    val eventStatus = h0_2<Any?>()
    val contentUpdate = h0_2<Any?>()
    val messageEvent = h0_2<Any?>()
    val likeState = h0_2<Any?>()
    val favoriteState = h0_2<Any?>()
    val fetch_Like_Unlike = h0_2<Any?>()
    val validationState = h0_2<Any?>()
    val unpublishState = h0_2<Any?>()
    val accentColor = h0_2<Int>()

    // Must-read.
    val mustReadBadgeVisibility = h0_2<Any?>()
    val mustReadState = h0_2<Any?>()
    val mustReadContentId = h0_2<Any?>()
    val mustReadTitle = h0_2<Any?>()

    // Approval.
    val reviewBannerVisibility = h0_2<Any?>()
    val reviewActionsVisibility = h0_2<Any?>()
    val firstPanelVisibility = h0_2<Any?>()
    val secondPanelVisibility = h0_2<Any?>()

    // RSVP.
    val isContentActive = h0_2<Any?>()
    val rsvpNoteValue = h0_2<Any?>()

    // Sentiment: the reader's answer, the section's flags and the answer streams.
    val sentimentFeedback = h0_2<SentimentFeedback>()
    val currentQuestion = h0_2<SentimentFeedback>()
    val sentimentState = h0_2<Any?>()
    val feedbackState = h0_2<Any?>()
    val unusedMediaFlag = h0_2<Any?>()
    val unusedCountFlag = h0_2<Any?>()
    /** The reader's answer: sent, or found rated when the check loads (error "error" on a failed send). */
    val contentFlow = MutableStateFlow<SentimentFeedback?>(null)
    /** The sent answer, as the sentiment result collector names it. */
    val isDataLoaded get() = contentFlow

    /** The star nearest the answer's weighted average (see [toStarRating]). */
    fun computeResponsePosition(feedback: SentimentFeedback): Int? = toStarRating(feedback)
    /** True once the sentiment check is shown for the content. */
    val refreshFlow = MutableStateFlow(false)
    /** The sentiment check's own question, when the site set one. */
    val bodyFlow = MutableStateFlow<String?>(null)
    /** Whether the sentiment check shows its results to the reader. */
    var isEditMode = false
    /** The "+N" label of further ratings. */
    val capacityCount = h0_2<Any?>()
    /** Whether the content's site broadcasts (its readers can't reply). */
    val dateText = h0_2<Any?>()
    var isMustReadNotified = false
    val isLoading = h0_2<Any?>()

    /**
     * Loads the content named by [request] (contentType, contentId, siteid, isForContentApproval);
     * [forRefresh] keeps the list state and hides nothing while it loads.
     */
    fun loadContent(request: Bundle, context: Context, forRefresh: Boolean) {
        lastRequest = request
        lastContext = context.applicationContext
        contentType = request.getString("contentType") ?: ""
        contentId = request.getString("contentId") ?: ""
        siteId = request.getString("siteid")
        val forApproval = request.getBoolean("isForContentApproval")
        if (!AppUtils.isNetworkAvailable()) {
            baseSignal.m(Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        if (!forRefresh) loadingState.m(true)
        progressVisibility.m(View.VISIBLE)
        val data = JSONObject()
        data.put("contentId", contentId)
        data.put("siteId", siteId)
        data.put("type", contentType)
        repository.replyItems.getContentDetail(data.toString()).enqueue(object : Callback<BaseResponse<ContentDetailResult>> {
            override fun onResponse(
                call: Call<BaseResponse<ContentDetailResult>>,
                response: Response<BaseResponse<ContentDetailResult>>
            ) {
                loadingState.m(false)
                progressVisibility.m(View.GONE)
                val result = response.body()?.result
                if (!response.isSuccessful || result == null) {
                    baseSignal.m(Throwable(response.body()?.message ?: response.message()))
                    return
                }
                bindResult(result, forApproval)
            }

            override fun onFailure(call: Call<BaseResponse<ContentDetailResult>>, t: Throwable) {
                loadingState.m(false)
                progressVisibility.m(View.GONE)
                ErrorLogger.logException(t)
                baseSignal.m(t)
            }
        })
        loadSentiment()
    }

    private fun bindResult(result: ContentDetailResult, forApproval: Boolean) {
        isContentLoaded = true
        ownerPeopleId = result.authoredBy?.peopleId
        coverImageUrl.m(result.imgLandscape)
        imageUrl.m(result.imgLandscape)

        fileList.clear()
        visibleFiles.clear()
        result.listOfFiles?.let {
            fileList.addAll(it)
            visibleFiles.addAll(it.take(3))
        }
        filesListVisibility.m(fileList)

        mediaItems.clear()
        visibleMediaList.clear()
        result.listOfMedia?.filterIsInstance<ContentDetailItem>()?.let { mediaItems.addAll(it) }
        val firstPage = if (AppUtils.isTablet()) 32 else 24
        visibleMediaCount = minOf(firstPage, mediaItems.size)
        visibleMediaList.addAll(mediaItems.subList(0, visibleMediaCount))
        showMoreVisibility.m(if (mediaItems.size > visibleMediaCount) View.VISIBLE else View.GONE)
        albumMedia.m(visibleMediaList)

        organizersList.m(result.listOfOrganizers ?: emptyList())
        result.rsvp?.attendingCount?.let { rsvpAttendingCount.m(it) }

        mustReadBadgeVisibility.m(if (result.isMustRead && !result.hasRead) View.VISIBLE else View.GONE)
        val awaitingApproval = forApproval && result.status.equals("pending", ignoreCase = true)
        reviewBannerVisibility.m(if (awaitingApproval) View.VISIBLE else View.GONE)
        reviewActionsVisibility.m(if (awaitingApproval) View.VISIBLE else View.GONE)

        if (result.type.equals("event", ignoreCase = true)) {
            eventDateText.m(eventDates(result))
            loadAttendees()
        }
        detailResult.m(result)
        closeRequest.m(result)
        isContentReady.m(true)
        errorState.m(true)
    }

    /** An event's first attendees (a page of 16), whose pictures its attending row draws. */
    private fun loadAttendees() {
        addToDisposable(repository.restInterface.getAttendingList(contentId, mapOf("size" to 16))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                attendees.clear()
                response.result?.listOfItems?.forEach { person -> attendees.add(eventmodels.Attendee().also { it.img = person.img }) }
                attendeesList.m(attendees)
            }, { ErrorLogger.logException(it) }))
    }

    /** The event's Starts and Ends line ("MMM d, yyyy at h:mm a" each), as the event screen shows it. */
    private fun eventDates(result: ContentDetailResult): CharSequence {
        val context = lastContext ?: return ""
        return Html.fromHtml(
            "<b>" + context.getString(R.string.content_event_starts) + ":</b> " +
                AppUtils.formatDateWithTime(context, result.startsAt, true) + "<br><b>" +
                context.getString(R.string.content_event_ends) + ":</b> " + AppUtils.formatDateWithTime(context, result.endsAt, true)
        )
    }

    /** Reloads the last content asked for, keeping what is shown while it loads. */
    fun refresh() {
        val request = lastRequest ?: return
        val context = lastContext ?: return
        loadContent(request, context, true)
    }

    private fun loadSentiment() {
        val service = repository.awsEnvRestService ?: return
        viewModelScope.launch {
            try {
                val response = service.getSentimentCheck(contentId)
                val answer = response.body()
                if (answer != null && answer.enabled != false) {
                    sentimentFeedback.m(answer)
                    currentQuestion.m(answer)
                }
                // The check's answer as the first commit shows it (applyRatingResult): not rated, the form;
                // rated, the reader's line with its date and no form.
                StateFlowCollector(this@ContentDetailViewModel, 1).emit(response.toApiResult())
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    /** Sends the reader's sentiment answer; the result (or an "error" answer) goes to contentFlow. */
    fun submitSentiment(contentId: String, feedback: SentimentFeedback) {
        val service = repository.awsEnvRestService ?: return
        viewModelScope.launch {
            val answer = try {
                service.sendSentimentFeedback(feedback, contentId).body() ?: SentimentFeedback(error = "error")
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                SentimentFeedback(error = "error")
            }
            if (answer.error == null) {
                sentimentFeedback.m(answer)
                currentQuestion.m(answer)
                // Shown as the first commit's collector (kind 11) shows it: its date made readable, the feedback kept.
                app.collector.ResultCollector(11, feedback, this@ContentDetailViewModel).emit(states.SearchRefreshEvent(answer, null))
            } else contentFlow.value = answer
        }
    }

    /** Marks the content read from the must-read button: the badge goes at once. */
    fun markAsMustRead(context: Context) {
        if (!AppUtils.isNetworkAvailable()) {
            baseSignal.m(Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        mustReadBadgeVisibility.m(View.GONE)
        mustReadState.m(true)
        markMustReadContent()
    }

    fun markMustReadContent() {
        val data = JSONObject().put("contentId", contentId).toString()
        repository.replyItems.markContentRead(data).enqueue(logged("mark read"))
    }

    fun approveContent(context: Context, title: String?) {
        reviewBannerVisibility.m(View.GONE)
        reviewActionsVisibility.m(View.GONE)
        val data = JSONObject().put("id", contentId).put("status", "published").toString()
        // A failure goes to the error streams the screens read (event baseSignal, page messageEvent); the page shows the approval itself.
        repository.replyItems.approveContent(data).enqueue(logged("approve", listOf<h0_2<in Throwable>>(baseSignal, messageEvent)))
    }

    /** Asks for the reason, then rejects the content. */
    fun rejectContent(context: Context, title: String?) {
        val note = EditText(context)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(note)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                reviewBannerVisibility.m(View.GONE)
                reviewActionsVisibility.m(View.GONE)
                val data = JSONObject().put("contentId", contentId).put("note", note.text.toString()).toString()
                repository.replyItems.rejectContent(data).enqueue(logged("reject"))
            }
            .show()
    }

    /** Keeps the text that an unpublish answer without a message reports. */
    fun prepareUnpublish(context: Context) {
        unpublishFallback = context.getString(R.string.error_something_went_wrong)
    }

    private var unpublishFallback: String? = null

    /** Unpublishes the content whose validation lapsed (UnpublishContentJob); the answer's message goes to unpublishState. */
    suspend fun unpublishContent(siteId: String) {
        val service = repository.restService ?: return
        val data = JSONObject().put("contentId", contentId).toString()
        try {
            val response = service.unpublishContentValidation(data, mapOf("siteId" to siteId))
            unpublishState.j(response.body()?.message ?: unpublishFallback)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            baseSignal.j(e)
        }
    }

    /** Confirms that the content is still valid (ValidateContentJob). */
    suspend fun validateContent() = sendValidation(true)

    /** Dismisses the validation reminder (DismissValidationJob). */
    suspend fun dismissValidation() = sendValidation(false)

    private suspend fun sendValidation(validate: Boolean) {
        val service = repository.restService ?: return
        val data = JSONObject().put("contentId", contentId).toString()
        try {
            val response = if (validate) service.setContentValidation(data) else service.dismissContentValidation(data)
            if (!response.isSuccessful) baseSignal.j(Throwable(response.message()))
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            baseSignal.j(e)
        }
    }

    /** The reader's RSVP choice ("yes", "no", "maybe"); the attending count follows it. */
    fun handleRsvpAction(dialogHelper: DialogHelper?, action: String, context: Context, rsvp: Rsvp?) {
        if (!AppUtils.isNetworkAvailable()) {
            baseSignal.m(Throwable("ERROR_INTERNETCONNECTION"))
            return
        }
        val previous = rsvp?.respondedWith
        val choice = when (action) {
            "yes" -> "y"
            "no" -> "n"
            else -> "m"
        }
        if (choice == previous) return
        val count = rsvpAttendingCount.value ?: rsvp?.attendingCount ?: 0
        rsvpAttendingCount.m(
            when {
                choice == "y" -> count + 1
                previous == "y" && count > 0 -> count - 1
                else -> count
            }
        )
        rsvp?.respondedWith = choice
        rsvp?.attendingCount = rsvpAttendingCount.value
        sendRsvp(choice, rsvpNoteValue.value as String?)
        isContentActive.m(true)
    }

    /** Asks for the RSVP note the event wants, then sends a "yes" with it. */
    fun showRsvpNoteDialog(context: Context?, dialogHelper: DialogHelper?) {
        context ?: return
        val note = EditText(context)
        note.setText(rsvpNoteValue.value as String?)
        AlertDialog.Builder(context)
            .setTitle(R.string.event_rsvp_note)
            .setView(note)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                rsvpNoteValue.m(note.text.toString())
                sendRsvp("y", note.text.toString())
                isContentActive.m(true)
            }
            .show()
    }

    private fun sendRsvp(choice: String, note: String?) {
        val data = JSONObject().put("contentId", contentId).put("rsvpResponse", choice)
        if (choice == "y" && note != null) data.put("note", note)
        repository.replyItems.rsvpEvent(data.toString()).enqueue(logged("rsvp"))
    }

    /** Opens a link of the content body outside the app. */
    fun openLink(context: Context?, link: String) {
        context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /** The brand colour the event's RSVP buttons take. */
    fun applyPrimaryStyle() {
        accentColor.m(AppPreferences.getBrandColor())
    }

    private fun logged(request: String, errors: List<h0_2<in Throwable>> = listOf(baseSignal)) = object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            if (!response.isSuccessful) errors.forEach { it.m(Throwable("$request: ${response.message()}")) }
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            ErrorLogger.logException(t)
            errors.forEach { it.m(t) }
        }
    }

    companion object {
        /** The star (1 to the number of options, 5 by default) nearest the average rating. */
        @JvmStatic
        fun toStarRating(feedback: SentimentFeedback): Int? {
            val average = feedback.weightedAverage ?: return null
            val stars = feedback.ratings?.size?.takeIf { it > 0 } ?: 5
            return Math.round(average).toInt().coerceIn(1, stars)
        }
    }
}
