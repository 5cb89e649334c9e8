package colleagues

import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.awaresites.AwareSitesModule
import app.base.BaseViewModel
import com.oblalin.aurora.commons.model.report.ToxicityResult
import kotlinx.coroutines.launch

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
            } catch (e: Exception) {
                handleError(e, 0, false)
            }
            loading.m(false)
            if (verdict != null) searchUserList.m(verdict) else searchState.m(true)
        }
    }

    /** The give-award screen's name for the same check. */
    fun validateContent(text: String) = submitForModeration(text)
}
