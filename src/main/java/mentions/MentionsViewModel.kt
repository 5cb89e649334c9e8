/*
 * Holds the state of the mention and topic suggestion search and starts each search, load and save
 * as a coroutine in viewModelScope, so that work ends when the view model is cleared. The search
 * calls record their term and keep the newest job in searchJob, which cancelSearch stops. The
 * fetch and load classes receive this view model itself. The show, cancel and hide methods set the
 * loading, empty and results states together. Picked items become AuthoredBy entries in one list,
 * which several properties expose.
 */
package mentions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.image.SequentialLiveData
import mentionmodel.MentionItem
import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Date

class MentionsViewModel(val mentionRepo: ContentTabViewModel) : ViewModel() {

    /** Made by the screens' default view-model factory, over its own repository. */
    constructor() : this(ContentTabViewModel())

    /** The searches' repository. */
    val repository: ContentTabViewModel
        get() = mentionRepo

    /**
     * Set by search and by fetchSuggestions (fetchSuggestions can set it to null), but not by
     * searchTopics.
     */
    var searchTerm: String? = null
    var isActive = false
    var pageSize = 0
    var pageIndex = 0
    var resultCount = 0
    var totalCount = 0
    /**
     * Holds only the newest job from search, fetchSuggestions or searchTopics; each call
     * overwrites it without cancelling the job before.
     */
    var searchJob: Job? = null
    val mentionsEvent = SequentialLiveData<Any?>()
    /** The people found for a mention, as the question composer observes them. */
    @Suppress("UNCHECKED_CAST")
    val mentionList: androidx.lifecycle.LiveData<List<*>?> get() = mentionsEvent as androidx.lifecycle.LiveData<List<*>?>
    val topicsEvent = SequentialLiveData<Any?>()
    val errorEvent = SequentialLiveData<Any?>()
    var mentionResults = ArrayList<Any>()
    val loadingState = h0_2<Boolean>().apply { m(false) }
    val emptyState = h0_2<Boolean>()
    val resultsState = h0_2<Boolean>()
    var isPrivateSearch = false
    /**
     * Only search sets this, so a refresh before any search fetches with null.
     */
    var lastQuery: String? = null
    /** The suggestions found last, and the query that found none (so longer ones need no search). */
    val suggestions: ArrayList<Any> get() = mentionResults
    /**
     * Both no-suggestion getters return searchTerm, so they always read the same value.
     */
    val topicNoSuggestionString: String? get() = searchTerm
    val peopleOrSiteNoSuggestionsString: String? get() = searchTerm

    /** Shows the suggestion list. */
    fun showSuggestions() = resultsState.m(true)
    val authoredItems: ArrayList<AuthoredBy> = ArrayList()
    /**
     * These three getters return authoredItems itself, so an item added through any of them shows
     * in all four.
     */
    val mentionedUserIds: ArrayList<AuthoredBy> get() = authoredItems
    val savedPendingViews: ArrayList<AuthoredBy> get() = authoredItems
    val userMentionedList: ArrayList<AuthoredBy> get() = authoredItems
    val navigationEvent = SequentialLiveData<Any>()

    init {
        ArrayList<Any>()
    }

    fun addAuthoredItem(it: MentionItem) {
        val authoredBy = AuthoredBy()
        authoredBy.name = it.name
        authoredBy.url = it.url
        authoredBy.img = it.img
        authoredBy.id = it.id
        // A listType of "Topics" or "TOPICS" matches and is stored as "topics" with no user or
        // site fields; a blank or any other type takes the person branch.
        if (app.util4.AppUtils.isNonBlank(it.listType) && it.listType.equals("topics", ignoreCase = true)
        ) {
            authoredBy.type = "topics"
        } else {
            authoredBy.userId = it.sfUserId
            authoredBy.peopleId = it.peopleId
            authoredBy.type = it.listType
            // A null or false isPrivate gives 0.
            authoredBy.isPrivateSite = if (it.isPrivate == true) 1 else 0
        }
        authoredItems.add(authoredBy)
    }


    fun refresh() {

        // This job is not kept in searchJob, so cancelSearch does not stop a refresh.
        viewModelScope.launch { FetchPeopleMentions(this@MentionsViewModel, lastQuery).run() }

    }

    fun search(term: String) {

        searchTerm = term
        lastQuery = term
        searchJob = viewModelScope.launch { FetchPeopleMentions(this@MentionsViewModel, term).run() }
    }

    fun loadMentions(): Job {

        // Returned so that a caller can join or cancel the load of recent mentions.
        return viewModelScope.launch { LoadRecentMentions(this@MentionsViewModel).run() }

    }

    fun fetchSuggestions(query: String?) {

        searchTerm = query
        searchJob = viewModelScope.launch { FetchAllMentions(this@MentionsViewModel, query).run() }

    }

    fun cancelSearch() {
        isActive = false
        loadingState.m(false)
        emptyState.m(false)
        resultsState.m(true)
        // The states above change even when no job was ever started; cancel(null) cancels with no
        // specific cause.
        searchJob?.cancel(null)
    }

    fun saveRecentMention(it: MentionItem) {
        val recentMentions = RecentMentions()
        recentMentions.userId = it.peopleId
        recentMentions.url = it.url
        recentMentions.type = it.listType
        recentMentions.name = it.name
        recentMentions.img = it.img
        // The id comes from sfUserId when isValidString accepts it, else from the item's id, while
        // userId always takes peopleId.
        if (app.util4.AppUtils.isValidString(it.sfUserId))
            recentMentions.id = it.sfUserId
        else
            recentMentions.id = it.id
        recentMentions.date = Date()
        // Unlike addAuthoredItem, a null or false isPrivate is stored here as -1, not 0.
        recentMentions.isPrivateSite = if (it.isPrivate == true) 1 else -1

        viewModelScope.launch { SaveRecentMention(it, recentMentions).run() }
    }

    fun saveRecentTopic(it: MentionItem) {

        val recentTopic = RecentTopics()
        // Topics store sfUserId as userId, where saveRecentMention stores peopleId.
        recentTopic.userId = it.sfUserId
        recentTopic.url = it.url
        recentTopic.type = it.listType
        recentTopic.name = it.name
        recentTopic.img = it.img
        recentTopic.id = it.id
        recentTopic.date = Date()

        viewModelScope.launch { SaveRecentTopic(recentTopic).run() }
    }

    fun loadRecents() {
        viewModelScope.launch { LoadRecentTopics(this@MentionsViewModel).run() }
    }

    fun showLoading() {
        loadingState.m(true)
        emptyState.m(false)
        resultsState.m(false)
    }

    /** Topics matching term, for the topic suggestions (topicsEvent). */
    fun searchTopics(term: String?) {
        searchJob = viewModelScope.launch { FetchMentionSuggestions(this@MentionsViewModel, term).run() }
    }

    fun showResults() {
        loadingState.m(true)
        emptyState.m(true)
        resultsState.m(false)
    }

    /** The suggestion layout goes: no search runs and no state shows. */
    fun hideMentionLayout() {
        // cancelSearch first passes true to resultsState; the calls below run after it, so false
        // is the last value that each state receives.
        cancelSearch()
        loadingState.m(false)
        emptyState.m(false)
        resultsState.m(false)
    }
}
