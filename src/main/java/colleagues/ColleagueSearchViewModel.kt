package colleagues

import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.awaresites.AwareSitesModule
import app.base.BaseViewModel
import com.oblalin.aurora.commons.model.report.ToxicityResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import com.oblalin.aurora.commons.model.people.PeopleItem

/**
 * Content moderation of a message before it is posted: the verdict goes to [searchUserList];
 * errors go through handleError (errorDescription). [searchState] is false while a check runs and
 * turns true again when it ends without a verdict, so the message can be sent once more.
 */
class ColleagueSearchViewModel(val repository: AwareSitesModule) : BaseViewModel(repository) {

    val searchUserList = h0_2<ToxicityResult>()
    val searchState = h0_2<Boolean>()

    fun submitForModeration(text: String) {
        searchState.m(false)
        loading.m(true)
        viewModelScope.launch {
            var verdict: ToxicityResult? = null
            try {
                val response = repository.checkContent(text)
                verdict = response.body()?.result
                if (!response.isSuccessful || verdict == null) {
                    handleError(Throwable(response.code().toString()), 0, false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e, 0, false)
            }
            loading.m(false)
            if (verdict != null) searchUserList.m(verdict) else searchState.m(true)
            // A message judged toxic is not sent: the screen offers to discard it.
            if (verdict?.isToxic == true) discardMessage.m(Unit)
        }
    }

    /** The give-award screen's names: the verdict, the check ended without one, a toxic message. */
    val suggestionResponse: h0_2<ToxicityResult> get() = searchUserList
    val recentResponse: h0_2<Boolean> get() = searchState
    val discardMessage = h0_2<Unit>()

    /** The colleagues found for the typed name, whether a search runs, and the colleague picked. */
    val users = h0_2<ArrayList<PeopleItem>>()
    val isLoading = h0_2<Boolean>()
    val selected = h0_2<PeopleItem?>()
    private var searchJob: Job? = null

    /** Looks up the people named like [term]; a new term cancels the running search. */
    fun search(term: String) {
        searchJob?.cancel()
        if (term.isBlank()) {
            users.m(ArrayList())
            isLoading.m(false)
            return
        }
        isLoading.m(true)
        searchJob = viewModelScope.launch {
            try {
                val response = repository.searchPeople(term)
                val page = response.body()?.result
                if (response.isSuccessful && page != null) {
                    users.m(ArrayList(page.listOfItems ?: ArrayList()))
                } else {
                    handleError(Throwable(response.code().toString()), 0, false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleError(e, 0, false)
            }
            isLoading.m(false)
        }
    }

    /** The give-award screen's name for the same check. */
    fun validateContent(text: String) = submitForModeration(text)
}
