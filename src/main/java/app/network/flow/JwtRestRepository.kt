package app.network.flow

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The recognition settings of the organisation, from the recognition service. */
class JwtRestRepository(val awsEnvService: IRestAwsEnvService) {

    /** Emits Loading, then Success with the settings or Error with the HTTP code. */
    fun getCompanyConfig(orgId: String?): Flow<Resource<DorlaZaAndExpertiseConfigResponse>> = flow {
        emit(Resource.Loading<DorlaZaAndExpertiseConfigResponse>())
        val response = awsEnvService.checkForCompanyValueAndExpertiseConfig(orgId)
        if (response.isSuccessful) {
            emit(Resource.Success(response.body()))
        } else {
            emit(Resource.Error(null, response.message(), Throwable(response.code().toString()), response.code()))
        }
    }
}
