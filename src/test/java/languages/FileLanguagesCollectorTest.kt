package languages

import android.os.Looper
import app.files.FileRepository
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.zeus.model.ContentDetails.File.FileLanguagesResponse
import com.oblalin.aurora.zeus.model.ContentDetails.File.VideoFileLanguages
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import states.Error
import states.Loading
import states.SearchRefreshEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileLanguagesCollectorTest {
    private val viewModel = FileViewModel(FileRepository(
        Retrofit.Builder().baseUrl("http://localhost/").build().create(IRestApiService::class.java)))
    private val collector = FileLanguagesCollector(viewModel, 0)

    private fun emit(state: states.FeedState<*>) {
        runBlocking { collector.emit(state) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadedLanguagesEndWithOtherAndLoadingStops() {
        emit(Loading<Any>())
        assertEquals(true, viewModel.loading.value)
        emit(SearchRefreshEvent(FileLanguagesResponse().apply { result = listOf(VideoFileLanguages(7, "French", "fr")) }, null))
        assertEquals(listOf("French", "Other"), viewModel.languages.value!!.map { it.name })
        assertEquals(0, viewModel.languages.value!!.last().id)
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun aFailureStopsLoadingAndKeepsTheLanguagesShown() {
        emit(SearchRefreshEvent(FileLanguagesResponse().apply { result = emptyList() }, null))
        emit(Loading<Any>())
        emit(Error<Any>(message = "offline"))
        assertEquals(listOf("Other"), viewModel.languages.value!!.map { it.name })
        assertEquals(false, viewModel.loading.value)
    }
}
