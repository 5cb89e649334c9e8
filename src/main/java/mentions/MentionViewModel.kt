package mentions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mentionmodel.MentionItem
import mentions2.loadRecentMentions
import mentions2.refreshMentions
import mentions2.saveRecentMention
import mentions2.searchTopics
import sitemention.SitesResult
import java.util.Date

/**
 * Mentions of the type-2 composers: people and sites merged into one suggestion list
 * (mentionsLiveData), topics (topicsResult) and the recent mentions kept on the device.
 */
class MentionViewModel : ViewModel() {

    /** The searches' repository. */
    val contentTabViewModel = ContentTabViewModel()

    /** The suggestions shown: merged people and sites, recent mentions, or topics. */
    var mentionItems = ArrayList<MentionItem?>()

    /** People and sites merged, or the recent mentions. */
    val mentionsLiveData = MutableLiveData<ArrayList<MentionItem?>>()

    /** The last people search's items, before the merge. */
    val peopleResult = MutableLiveData<List<MentionItem?>?>()

    /** The last site search's items, before the merge. */
    val sitesResult = MutableLiveData<List<SitesResult.Site>?>()

    val topicsResult = MutableLiveData<ArrayList<MentionItem?>>()

    // The suggestion list's state as the create-recognition step's callbacks set it.
    val suggestionsVisible = h0_2<Boolean>()
    val loadingVisible = h0_2<Boolean>()
    val emptyVisible = h0_2<Boolean>()

    /** The topics found last. */
    val topicSuggestions: List<*>? get() = topicsResult.value

    /** The term searched last: the one that found nothing when a search came back empty. */
    val peopleOrSiteNoSuggestions: String get() = query
    val topicNoSuggestion: String get() = query

    /** The search running; its results are dropped once it is cancelled. */
    var job: Job? = null

    /** The term searched last; topics are sorted against it. */
    var query: String = ""

    /** Searches people and sites matching term, replacing a search still running. */
    fun refresh(term: String) {
        query = term
        job?.cancel()
        peopleResult.value = null
        sitesResult.value = null
        job = viewModelScope.launch { refreshMentions(term) }
    }

    /** Searches topics matching term, replacing a search still running. */
    fun searchTopicSuggestions(term: String) {
        query = term
        job?.cancel()
        job = viewModelScope.launch { searchTopics(term) }
    }

    /** Publishes the mentions kept on the device. */
    fun loadRecents() {
        viewModelScope.launch { loadRecentMentions() }
    }

    /** Keeps item as the latest recent mention. */
    fun saveRecentMention(item: MentionItem) {
        val mention = RecentMentions()
        mention.userId = item.peopleId
        mention.url = item.url
        mention.type = item.listType
        mention.name = item.name
        mention.img = item.img
        mention.id = item.id ?: item.peopleId
        mention.date = Date()
        mention.isPrivateSite = if (item.isPrivate == true) 1 else 0
        viewModelScope.launch(Dispatchers.IO) { saveRecentMention(mention) }
    }

    /** Stops the running search. */
    fun cancelSearch() {
        job?.cancel()
    }
}
