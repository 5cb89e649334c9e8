package mentions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.image.SequentialLiveData
import app.util4.AppUtils
import mentionmodel.MentionItem
import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.g0_2
import okio.v
import java.util.Date

class MentionsViewModel(val mentionRepo: ContentTabViewModel) : ViewModel() {

    var searchTerm: String? = null
    var isActive = false
    var pageSize = 0
    var pageIndex = 0
    var resultCount = 0
    var totalCount = 0
    var searchJob: Job? = null
    val mentionsEvent = SequentialLiveData<Any?>()
    val topicsEvent = SequentialLiveData<Any?>()
    val errorEvent = SequentialLiveData<Any?>()
    var mentionResults = ArrayList<Any>()
    /**
     * Starts false; the other states hold no value until set.
     */
    val loadingState = h0_2<Boolean>().apply { m(false) }
    val emptyState = h0_2<Boolean>()
    val resultsState = h0_2<Boolean>()
    var isPrivateSearch = false
    var lastQuery: String? = null
    val authoredItems: ArrayList<AuthoredBy> = ArrayList()
    val navigationEvent = SequentialLiveData<Any>()

    init {
        ArrayList<Any>()
    }

    /**
     * Copies the item into a new AuthoredBy and appends it to authoredItems; repeat calls add
     * duplicates.
     */
    fun addAuthoredItem(it: MentionItem) {
        val authoredBy = AuthoredBy()
        authoredBy.name = it.name
        authoredBy.url = it.url
        authoredBy.img = it.img
        authoredBy.id = it.id
        // Topics keep only the shared fields; user, people and privacy fields are filled only for
        // other list types.
        if (app.util4.AppUtils.isNonBlank(it.listType) && it.listType.equals("topics", ignoreCase = true)
        ) {
            authoredBy.type = "topics"
        } else {
            authoredBy.userId = it.sfUserId
            authoredBy.peopleId = it.peopleId
            authoredBy.type = it.listType
            // A null or false isPrivate is stored as 0.
            authoredBy.isPrivateSite = if (it.isPrivate == true) 1 else 0
        }
        authoredItems.add(authoredBy)
    }


    fun refresh() {

        v.K(AppUtils.getViewModelScope(this), g0_2.b, null, RefreshMentions(null), 2)

    }

    fun search(term: String) {

        // Kept so cancelSearch can stop it; fetchSuggestions overwrites the same field, so only
        // the latest job is cancelled.
        searchJob = v.K(AppUtils.getViewModelScope(this), null, null, SearchMentions(this, term, null), 3)
    }

    fun loadMentions(): Job {

        return v.K(AppUtils.getViewModelScope(this), g0_2.b, null, LoadRecentMentions(this, null), 2)

    }

    fun fetchSuggestions(query: String?) {

        searchJob = v.K(AppUtils.getViewModelScope(this), g0_2.b, null, FetchAllMentions(this, query, null), 2)

    }

    fun cancelSearch() {
        isActive = false
        loadingState.m(false)
        emptyState.m(false)
        resultsState.m(true)
        // A null job is skipped by the safe call.
        searchJob?.cancel(null)
    }

    fun saveRecentMention(it: MentionItem) {
        val recentMentions = RecentMentions()
        recentMentions.userId = it.peopleId
        recentMentions.url = it.url
        recentMentions.type = it.listType
        recentMentions.name = it.name
        recentMentions.img = it.img
        // Prefers sfUserId and falls back to id when it is not a valid string.
        if (app.util4.AppUtils.isValidString(it.sfUserId))
            recentMentions.id = it.sfUserId
        else
            recentMentions.id = it.id
        recentMentions.date = Date()
        // Privacy is stored as 1 or -1 here, not 1 or 0 as in addAuthoredItem; null counts as not
        // private.
        recentMentions.isPrivateSite = if (it.isPrivate == true) 1 else -1

        v.K(AppUtils.getViewModelScope(this), g0_2.b, null, SaveRecentMention(it, recentMentions, null), 2)
    }

    fun saveRecentTopic(it: MentionItem) {

        val recentTopic = RecentTopics()
        recentTopic.userId = it.sfUserId
        recentTopic.url = it.url
        recentTopic.type = it.listType
        recentTopic.name = it.name
        recentTopic.img = it.img
        recentTopic.id = it.id
        recentTopic.date = Date()

        v.K(AppUtils.getViewModelScope(this), g0_2.b, null, SaveRecentTopic(recentTopic, null), 2)
    }

    fun loadRecents() {
        v.K(AppUtils.getViewModelScope(this), g0_2.b, null, LoadRecentTopics(this, null), 2)
    }

    fun showLoading() {
        loadingState.m(true)
        emptyState.m(false)
        resultsState.m(false)
    }

    fun showResults() {
        loadingState.m(true)
        emptyState.m(true)
        resultsState.m(false)
    }
}
