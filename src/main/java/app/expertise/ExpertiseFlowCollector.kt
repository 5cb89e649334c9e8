/*
 * Runs one expertise load by building a flow from the request and the view model's repository,
 * pairing it with an ErrorMapper on that same repository, and collecting the outcome into a
 * ResourceCollector that is given the view model along with the refresh and allowCache flags.
 */
package app.expertise

import app.viewmodel.flow.ResourceCollector
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest
import expertise.CalriZoFlow
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import deeplink2.ErrorMapper

class ExpertiseFlowCollector(
    private val viewModel: ExpertiseViewModel,
    private val request: GetExpertiseRequest,
    private val refresh: Boolean,
    private val allowCache: Boolean
) {

    suspend fun collect() {
        val repository = viewModel.repository
        // Upstream flow of expertise pages, wrapped with the repository's error handling.
        val calriZoFelow = i_2<Resource<Any?>> { CalriZoFlow(request, repository) }
        d_2(calriZoFelow, ErrorMapper(repository, null, 3))
            .collect(ResourceCollector(viewModel, refresh, allowCache, 1))
    }

}
