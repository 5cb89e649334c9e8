package newsletter

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import results.ApiResult
import results.ErrorResult
import results.LoadingResult
import results.SuccessResult

/** The type-1 newsletter: its page, and the reads kept until they are reported. */
class NewsLetterViewModel : ViewModel() {

    /** The newsletter's HTML body once loaded (response null until then). */
    val newsLetterLiveData = MutableStateFlow(SuccessResult<Any?>(null))

    /** Each load's states: loading, then the newsletter or the error. */
    val newsLetterFlow = MutableSharedFlow<ApiResult>(replay = 1)

    /** The app-installed check's last result. */
    val state = MutableStateFlow<ApiResult?>(null)

    fun loadNewsLetter(newsletterId: String) {
        viewModelScope.launch {
            newsLetterFlow.emit(LoadingResult(true))
            try {
                val response = NewsletterSync.service().getNewsletter(newsletterId)
                val newsletter = response.body()?.result
                if (response.isSuccessful && newsletter != null) {
                    val body = newsletter.get("body")?.takeIf { !it.isJsonNull }?.asString
                    newsLetterLiveData.value = SuccessResult(body)
                    newsLetterFlow.emit(SuccessResult(newsletter))
                } else {
                    newsLetterFlow.emit(ErrorResult(null, response.message(), null))
                }
            } catch (e: Exception) {
                newsLetterFlow.emit(ErrorResult(e))
            }
        }
    }

    /** Reports the reads kept so far. */
    suspend fun fetchNewsletterStatusFromServer() {
        NewsletterSync.sync()
    }

    /** A newsletter opened from a link: its read is kept, then reported with the others. */
    suspend fun handleDeeplinkFlow(extras: Bundle) {
        NewsletterSync.record(extras)
        NewsletterSync.sync()
    }
}
