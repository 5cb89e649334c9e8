package newsletter

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.news_letter.NewsLetterData
import states.Error
import states.Loading
import states.SearchRefreshEvent
import states.FeedState

/** The type-2 newsletter reads: kept when a newsletter is opened from a link, then reported. */
class LocaleRepository() : ViewModel() {

    /** Made by the injector with the app's preferences, which it reads through their statics. */
    constructor(preferences: app.config2.AppPreferences?) : this()

    /** The newsletter's last load state. */
    val state = MutableStateFlow<FeedState<Any?>?>(null)

    suspend fun processNewsletterSyncData() {
        NewsletterSync.sync()
    }

    suspend fun processDeeplinkData(extras: Bundle) {
        NewsletterSync.record(extras)
        NewsletterSync.sync()
    }

    /** A message of the live events stream: reads kept meanwhile are reported. */
    fun processWebSocketMessage(message: String?) {
        viewModelScope.launch { NewsletterSync.sync() }
    }

    /** Loads the newsletter into [state]: loading, then its subject and snapshot, or the error. */
    fun loadNewsLetter(newsletterId: String) {
        viewModelScope.launch {
            state.value = Loading()
            state.value = try {
                val response = NewsletterSync.service().getNewsletter(newsletterId)
                val newsletter = response.body()?.result
                if (response.isSuccessful && newsletter != null) {
                    SearchRefreshEvent(Gson().fromJson(newsletter, NewsLetterData::class.java), null)
                } else {
                    Error(null, response.message(), null, response.code())
                }
            } catch (e: Exception) {
                Error(null, e.message, e)
            }
        }
    }
}
