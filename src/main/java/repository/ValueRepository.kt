package repository

import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import retrofit2.Response

/** The company values of the recognition back end. */
class ValueRepository(val awsEnvService: IRestAwsEnvService) {

    /** The company values whose name matches [query] (all of them for an empty query). */
    suspend fun getDorlaZaList(query: String): Response<CompanyValueResponse> = awsEnvService.getDorlaZaList(query)
}
