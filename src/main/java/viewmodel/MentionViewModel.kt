package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import mentionmodel.MentionItem
import topics.TopicsResponse

/**
 * Mentions of the type-1 post composer: the people, sites and topics picked lately (kept on the
 * device, see MentionTask) and the suggestions searched on the server as the user types.
 */
class MentionViewModel : ViewModel() {

    /** The composer's requests; made when first used. */
    val repository: ComposerRepository by lazy { ComposerRepository() }

    /** People and sites mentioned lately, newest first (MentionTask kind 3). */
    val recentMentions = h0_2<ArrayList<MentionItem>>()

    /** Topics used lately, newest first (MentionTask kind 4). */
    val recentTopics = h0_2<ArrayList<MentionItem>>()

    /** People and sites whose name starts like query. */
    fun getPeopleSuggestions(query: String?): LiveData<ArrayList<MentionItem>> =
        repository.searchMentions(query, SUGGESTIONS)

    /** Topics whose name starts like query. */
    fun getTopicSuggestions(query: String?): LiveData<TopicsResponse> =
        repository.searchTopics(query, SUGGESTIONS)

    companion object {
        /** How many suggestions one search asks for. */
        const val SUGGESTIONS = 10
    }
}
