package app.recognition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.RxEventBus
import app.feed3.AppComponentBuilder
import app.media.StandIn
import app.recognition2.RecognitionViewModel
import app.recognition2.SaveDraleLorAction
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** Giving recognition through the hub API, as the create step posts it, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun giveAnAwardWithAValueAndItShowsInTheFeed() {
        // The view model as the app's injected factory makes it.
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        val vm = ViewModelFactory(models, 0).create(RecognitionViewModel::class.java)
        vm.message.value = "Thanks for the launch"
        vm.companyValueSelections.value = arrayListOf(CompanyValueItem(companyValueId = "val-3"))
        val posted = mutableListOf<FeedItem2>()
        val watch = RxEventBus.getInstance().subject.subscribe { if (it is FeedItem2) posted += it }
        val to = mapOf<String, PeopleItem?>("usr-2" to PeopleItem(peopleId = "usr-2", name = "Ben Okafor"))
        vm.viewModelScope.launch { SaveDraleLorAction(vm, to, null, AwardDetail(id = "awa-1"), null).invoke(this) }
        StandIn.idleUntil { crash != null || posted.any { it.response == "added" } }
        watch.dispose()
        crash?.let { throw it }
        val shown = posted.first { it.response == "added" }.recognitionActivityItem!!
        assertEquals("<p>Thanks for the launch</p>", shown.message)
        assertEquals(listOf("usr-2"), shown.recipients!!.map { it.peopleId })
        assertEquals(listOf("val-3"), shown.dorlaZa!!.map { it.companyValueId })
        assertEquals("awa-1", shown.award!!.id)
    }
}
