/*
 * Builds a flow that, once collected, asks the source's service for the list for companyId and
 * emits it once, passed through g_2.N.
 */
package app.dorlaza

import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun dorlaZaFlow(
    repository: DorlaZaSource,
    companyId: String
): Flow<Resource<*>> = flow {
    emit(g_2.N(repository.jwtRestService.getDorlaZaList(companyId)))
}
