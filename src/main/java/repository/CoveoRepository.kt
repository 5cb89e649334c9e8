package repository

import app.base.BaseRestActivity
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.garlanix.GarlanixToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/** The enterprise search's repository: the user's details (email) and the search token. */
class CoveoRepository : BaseRestActivity() {

    fun getUserDetails(includeEmail: Boolean): Flow<Resource<BaseResponse<*>>> =
        call { restService.getUserDetails(includeEmail) }

    fun getGarlanixToken(email: String?): Flow<Resource<BaseResponse<*>>> =
        call { externalRestServiceAws.getGarlanixToken(GarlanixToken(email)) }

    /** One value a call: Success with the body, or Error with the HTTP code or the failure. */
    private fun call(request: suspend () -> Response<out BaseResponse<*>?>): Flow<Resource<BaseResponse<*>>> = flow {
        val response = request()
        if (response.isSuccessful) {
            emit(Resource.Success<BaseResponse<*>>(response.body()))
        } else {
            emit(Resource.Error<BaseResponse<*>>(null, response.message(), Throwable(response.code().toString()), response.code()))
        }
    }.catch { emit(Resource.Error(null, it.message, it)) }
}
