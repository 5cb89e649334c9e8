package app.recognition

import android.content.Intent
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.ViewModel
import app.feed3.AppComponentBuilder
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** A nomination's details: its nominees with their share of the votes. */
@RunWith(RobolectricTestRunner::class)
class NominationDetailsJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        val token = StandIn.signIn(server)
        // Besides the seed's nomination of Dev: Dev again, and Chloe.
        for (who in listOf("usr-4", "usr-3")) {
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "recognition/nominationInstance/nin-1/nominate")
                .header("Authorization", "Bearer $token")
                .post("""{"nomineeId":"$who","message":"Well earned"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
    }

    @After
    fun stop() = server.stop()

    private fun nominees(activity: NominationDetailsActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DraleLorNominationsFragment>().firstOrNull()

    @Test
    fun nomineesShowTheirShareOfTheVotes() {
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        val service = ViewModelFactory(models, 0).create(RecognitionViewModel::class.java).repository.awsEnvService
        // The dashboard opens the nomination it lists.
        val intent = Intent(RuntimeEnvironment.getApplication(), NominationDetailsActivity::class.java)
            .putExtra("delegateItem", runBlocking { service.getDelegateNominateData().body()!!.nominations!!.first() })
        val activity = Robolectric.buildActivity(NominationDetailsActivity::class.java, intent).setup().get()
        // Its first tab lists the nominees.
        StandIn.idleUntil { crash != null || nominees(activity) != null }
        val vm = nominees(activity)!!.viewModel
        StandIn.idleUntil { crash != null || vm.nomineeList.value != null }
        crash?.let { throw it }
        assertEquals(setOf("usr-4" to 66, "usr-3" to 33), vm.nomineeList.value!!.map { it.peopleId to it.percentageOfVotes }.toSet())
    }
}
