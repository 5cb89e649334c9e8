package app.questions

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config2.AppPreferences
import app.home.LocalDataRepository
import app.image.SequentialLiveData
import com.oblalin.aurora.commons.model.question.QuestionItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class WriteQuestionViewModel(
    val repository: LocalDataRepository
) : BaseViewModel(null) {

    /** Made by the screens' default view-model factory, over its own repository. */
    constructor() : this(LocalDataRepository())

    var searchTerm: String = ""

    var submitJob: Job? = null

    /**
     * ResourceCollector applies search results only while this is set and not cancelled.
     */
    var searchJob: Job? = null

    /** Set once a post is asked for; the post button shows progress while it holds. */
    var isPostRequested = false
    /** The previews of the attached media, shared with the attachment view model by the screen. */
    var attachedFiles: ArrayList<com.oblalin.aurora.sfcore.model.feed.FeedItem?>? = null
    var draftTitle: String = ""
    val titleState = MutableLiveData<Boolean?>()
    val bodyState = MutableLiveData<Boolean>()
    /**
     * Read once, when the view model is created.
     */
    val brandColor = AppPreferences.getBrandColor()
    /**
     * ResourceCollector fills this list in place and publishes it through questionListEvent.
     */
    val questionItems: ArrayList<QuestionItem> = ArrayList()
    val questionListEvent: SequentialLiveData<ArrayList<QuestionItem>> = SequentialLiveData()
    val questionEvent: SequentialLiveData<QuestionItem> = SequentialLiveData()

    /** Searches the questions like [query] for the suggestions under the title; a newer search replaces it. */
    fun searchQuestions(query: String) {
        searchTerm = query
        searchJob?.cancel()
        searchJob = viewModelScope.launch { SearchQuestionsLambda(this@WriteQuestionViewModel).search() }
    }

    /** Posts the question that [bundle] holds, with its mentions and attached files. */
    fun postQuestion(bundle: Bundle, mentionedUsers: List<*>, files: List<*>?) {
        isPostRequested = true
        submitJob = viewModelScope.launch {
            SubmitQuestionLambda(
                this@WriteQuestionViewModel, bundle, ArrayList<Any>(mentionedUsers.filterNotNull()),
                files?.filterNotNull() ?: emptyList()
            ).submit()
        }
    }
}
