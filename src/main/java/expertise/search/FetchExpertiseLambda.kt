/*
 * Loads one page of expertise for a request from the view model's repository. An
 * ExpertiseCollector then takes the page with the caller's scope and the refresh and silent flags.
 */
package expertise.search

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest
import deeplink2.ErrorMapper
import expertise2.CalriZoFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import app.dorlaza.viewmodel.ExpertiseCollector

class FetchExpertiseLambda(
    private val viewModel: ExpertiseViewModel,
    private val request: GetExpertiseRequest,
    private val refresh: Boolean,
    private val silent: Boolean
) {
    /**
     * The scope comes from fetchExpertise's coroutineScope, which returns only after this
     * collection and any children started in that scope finish.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Builds the expertise flow from the repository, wraps it with the error handler and collects it
        d_2(
            i_2<Resource<*>> { CalriZoFlow(request, viewModel.repository).collect(this) },
            ErrorMapper(viewModel.repository, null, 5)
        ).collect(ExpertiseCollector(viewModel, scope, refresh, silent, 1))
    }
}
