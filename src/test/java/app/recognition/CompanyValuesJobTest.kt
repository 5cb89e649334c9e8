package app.recognition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dorlaza.viewmodel.CompanyValueViewModel
import app.feed3.AppComponentBuilder
import app.media.StandIn
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.DorlaZaLoader
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The company values step: the award's suggested values on top and chosen, then every value. */
@RunWith(RobolectricTestRunner::class)
class CompanyValuesJobTest {
    private lateinit var server: BackendServer

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        StandIn.signIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun listTheValuesWithTheAwardsSuggestionChosen() {
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        val vm = ViewModelFactory(models, 0).create(CompanyValueViewModel::class.java)
        // As the fragment takes its arguments: the award and its suggested value.
        vm.setAwardId("awa-1")
        vm.setSuggestedItems(arrayListOf(CompanyValueItem(name = "Be kind", companyValueId = "val-1")))
        vm.mapSuggestedById()
        vm.viewModelScope.launch { DorlaZaLoader(vm, false, false, null).invoke(this) }
        StandIn.idleUntil { vm.loadingState.value == false }
        @Suppress("UNCHECKED_CAST")
        val shown = vm.dorlaZaLiveData.value as List<CompanyValueItem>
        assertEquals(listOf("title", "val-1", "divider", "val-3", "val-2", "val-1"),
            shown.map { if (it.isTitle || it.isDivider) it.name else it.companyValueId })
        assertEquals(listOf("val-1"), vm.selectedDorlaZa.value!!.keys.toList())
    }
}
