package app.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.media.StandIn
import app.viewmodel.RepositoryViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.lifecycle.switchMap
import app.network.results.CodedResponse
import app.network.results.ResponseWrapper
import com.google.gson.JsonObject
import publishedcontent.ContentLoader
import retrofit2.Response

/** A type-2 profile's published contents, through the loader the zeus ProfilePublishedContent gets from its factory. */
@RunWith(RobolectricTestRunner::class)
class ZeusProfileJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Before
    fun start() {
        StandIn.liveDataOnAnyThread()
        PeopleProfileLoader.instance = null // the screens' shared loader, made against this back end
    }

    @After
    fun stop() = StandIn.reset()

    @Test
    fun aProfileListsThePersonsPublishedContents() {
        // As the zeus ProfilePublishedContent joins its loader.
        val loader = ViewModelProvider(ViewModelStore(), RepositoryViewModelFactory("publisedContentRepository", 2))[ContentLoader::class.java]
        val answers = loader.loadListInput.switchMap { loader.getData(it) }
        answers.observeForever { }
        loader.loadContent(0, "usr-1")
        backend.until { answers.value != null }
        val body = (((answers.value as ResponseWrapper<*>).response as CodedResponse).responseData as Response<*>).body() as JsonObject
        val titles = body.getAsJsonObject("result").getAsJsonArray("listOfItems").map { it.asJsonObject["title"].asString }
        assertEquals(listOf("Quarterly town hall", "Welcome to the intranet"), titles.sorted())
    }
}
