package app.recognition

import androidx.lifecycle.viewModelScope
import app.dorlaza.viewmodel.CompanyValueViewModel
import app.media.StandIn
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.DorlaZaLoader

/** The company values step: the award's suggested values on top and chosen, then every value. */
@RunWith(RobolectricTestRunner::class)
class CompanyValuesJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun listTheValuesWithTheAwardsSuggestionChosen() {
        val vm = backend.viewModel(CompanyValueViewModel::class.java)
        // As the fragment takes its arguments: the award and its suggested value.
        vm.setAwardId("awa-1")
        vm.setSuggestedItems(arrayListOf(CompanyValueItem(name = "Be kind", companyValueId = "val-1")))
        vm.mapSuggestedById()
        vm.viewModelScope.launch { DorlaZaLoader(vm, false, false, null).invoke(this) }
        backend.until { vm.loadingState.value == false }
        @Suppress("UNCHECKED_CAST")
        val shown = vm.dorlaZaLiveData.value as List<CompanyValueItem>
        assertEquals(listOf("title", "val-1", "divider", "val-3", "val-2", "val-1"),
            shown.map { if (it.isTitle || it.isDivider) it.name else it.companyValueId })
        assertEquals(listOf("val-1"), vm.selectedDorlaZa.value!!.keys.toList())
    }
}
