/*
 * Holds the state of an awareness-check question flow for content screens: the question list, the
 * selected index, the submit and visibility flags, and the LiveData streams that views observe.
 * loadQuestions and submitAnswer post a uiState value, then pass routines built with this view
 * model to the IO dispatcher; submitAnswer checks the network first. updateVisibility turns
 * isSubmitted into opposite pending and submitted visibility. trackEvent tags analytics with
 * contentId and contentType, so set those fields before tracking. Many members are aliases that
 * forward to others under the names other screens use.
 */
package app.sites.flow

import analytics.events.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import analytics.events.AnalyticsEvent
import app.awards.UiUtils
import app.core2.ErrorLogger
import app.image.SequentialLiveData
import app.ui.AppUtils
import ui.error.BaseViewModel
import com.oblalin.aurora.commons.model.awareness_check.AwarenessCheckSubmitResponse
import com.oblalin.aurora.commons.model.awareness_check.AwarenessQuestionItem
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import org.json.JSONObject

class AwarenessCheckViewModel(awarenessCheckRepo: AwarenessCheckRepository) : BaseViewModel(null) {

    /**
     * isSubmitted picks which visibility updateVisibility shows, and together with
     * isQuestionLoaded it decides isAwarenessCheckPending.
     */
    var isSubmitted = false
    var isQuestionLoaded = false
    var isSubmitEnabled = false
    var currentIndex = 0
    val repo: AwarenessCheckRepository = awarenessCheckRepo
    val submitResponse: AwarenessCheckSubmitResponse = AwarenessCheckSubmitResponse()
    var contentId: String = ""
    var contentType: String = ""
    val isPendingVisible = MutableLiveData<Boolean>()
    val isSubmittedVisible = MutableLiveData<Boolean>()
    val progressVisibility = MutableLiveData<Int>()
    val questionList: ArrayList<AwarenessQuestionItem> = arrayListOf()
    val answerResult = MutableLiveData<Any?>()
    val navigationEvents = SequentialLiveData<Any?>()
    val submitState = MutableLiveData<Any?>()
    val toggleState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * A null or -1 value here makes getCurrentQuestion fall back to the first question.
     */
    val selectedQuestionIndex = MutableLiveData<Int?>()
    val nextEnabled = MutableLiveData<Boolean>()
    val uiState = MutableLiveData<Int>()
    val resultState = MutableLiveData<Any?>()
    val errorEvent = MutableLiveData<Throwable>()

    // The content screens' base state: offline, progress, retry and error views, and a reload request.
    val showNoInternet = androidx.lifecycle.h0_2<Boolean>()
    val showProgress = androidx.lifecycle.h0_2<Boolean>()
    val showRetry = androidx.lifecycle.h0_2<Boolean>()
    val showErrorView = androidx.lifecycle.h0_2<Boolean>()
    val refreshEvent = androidx.lifecycle.h0_2<Boolean>()
    /** The same states under the names the type-2 page screen uses. */
    val reviewPermission get() = showNoInternet
    val shouldDenyMicrophonePermission get() = showProgress
    val shouldShowReviewSubmissionView get() = showRetry
    val shouldShowRecordingView get() = showErrorView
    val reviewEvent get() = refreshEvent

    /** Shows or hides the offline, retry and error views together, with progress opposite. */
    fun setNoInternet(noInternet: Boolean) {
        showNoInternet.j(noInternet)
        showProgress.j(!noInternet)
        showRetry.j(noInternet)
        showErrorView.j(noInternet)
    }

    fun shouldGrantMicrophonePermission(noInternet: Boolean) = setNoInternet(noInternet)

    /** The awareness check as the content screens' prompt: whether it is due, and showing it. */
    val isAwarenessCheckEnabled get() = isPendingVisible
    /**
     * True only when questions are loaded and not yet submitted; once isSubmitted is true, this is
     * false whatever the load state.
     */
    val isAwarenessCheckPending get() = isQuestionLoaded && !isSubmitted
    fun refreshAwarenessCheck() = updateVisibility()
    fun logEvent(eventName: AnalyticsEvent, isAwarenessShowed: Boolean) = trackEvent(eventName, isAwarenessShowed)
    val isReady get() = isAwarenessCheckEnabled
    val shouldShowAwarenessCheck get() = isAwarenessCheckPending
    fun showNextPrompt() = refreshAwarenessCheck()
    fun setFlag(eventName: AnalyticsEvent, isAwarenessShowed: Boolean) = logEvent(eventName, isAwarenessShowed)

    fun loadQuestions(isAwarenessShowed: Boolean) {
        // With isAwarenessShowed true, a call after questions have loaded does nothing; with
        // false, it always reloads, even when questions are already loaded.
        if (isAwarenessShowed && isQuestionLoaded) return
        uiState.postValue(0)
        if (isAwarenessShowed) isQuestionLoaded = false
        // Both routines get the same scope and dispatcher, but only the refresh routine receives
        // isAwarenessShowed; the load routine always gets false.
        okio.v.K(AppUtils.getViewModelScope(this), Dispatchers.IO, null, LoadQuestionsRoutine(this, false, null), 2)
        okio.v.K(AppUtils.getViewModelScope(this), Dispatchers.IO, null, RefreshQuestionsRoutine(this, isAwarenessShowed, null), 2)
    }

    /**
     * questionList must not be empty. A null or -1 index reads element 0, and any other value is
     * used directly as the index.
     */
    fun getCurrentQuestion(): AwarenessQuestionItem =
        if (selectedQuestionIndex.value != -1) questionList[selectedQuestionIndex.value ?: 0] else questionList[0]

    fun trackEvent(eventName: AnalyticsEvent, isAwarenessShowed: Boolean) {
        val p = JSONObject()
        try {
            p.put("content_id", contentId)
            p.put("content_type", contentType)
            if (isAwarenessShowed) p.put("awareness_show", "yes")
        } catch (e: JSONException) {
            e.printStackTrace()
            ErrorLogger.logException(e)
        }
        AnalyticsTracker.trackEvent(eventName, p)
    }

    fun submitAnswer() {
        // When offline, no routine starts: the error is posted and uiState becomes 3 instead of 1.
        if (!UiUtils.isNetworkAvailable()) {
            errorEvent.postValue(Throwable("ERROR_INTERNETCONNECTION"))
            uiState.postValue(3)
            return
        }
        uiState.postValue(1)
        okio.v.K(AppUtils.getViewModelScope(this), Dispatchers.IO, null, SubmitAnswerRoutine(this, null), 2)
    }

    fun updateVisibility() {
        // Both branches post isSubmitEnabled to toggleState, and only the two visibility values
        // differ. Those are set through value, so this must run on the main thread.
        if (isSubmitted) {
            isSubmittedVisible.value = true
            isPendingVisible.value = false
            toggleState.postValue(isSubmitEnabled)
        } else {
            isSubmittedVisible.value = false
            isPendingVisible.value = true
            toggleState.postValue(isSubmitEnabled)
        }
    }

}
