/*
 * Builds the company value flow from a DorlaZaFlow over the view model's repository and query,
 * combined through i_2 and d_2 with a CompanyValuesFlowFallback, and collects it.
 */
package app.viewmodel.flow

import app.dorlaza.DorlaZaFlow
import flows.CompanyValuesFlowFallback
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class QueryCollectLambda(
    private val companyValueViewModel: CompanyValueViewModel,
    private val appendToDisplay: Boolean,
    private val appendToPending: Boolean
) {
    suspend fun run() {
        val repository = companyValueViewModel.repository
        val dorlaZaFlow = d_2(
            i_2(DorlaZaFlow(repository, companyValueViewModel.query, null)),
            CompanyValuesFlowFallback(repository, null, 2)
        )
        // Type 0 routes emissions to the company value handler; appendToDisplay becomes isLoadMore
        // and appendToPending becomes isRefresh.
        val collector = ResourceCollector(companyValueViewModel, appendToDisplay, appendToPending, 0)
        dorlaZaFlow.collect(collector)
    }
}
