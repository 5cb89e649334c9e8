package repository

import app.callbacks2.SyncServerOperations
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The push token's registration with the type-1 back end. */
class TokenRepository {

    /** Sends params; one value: Success with the answer, or Error with the HTTP code or failure. */
    fun updateToken(params: Map<String?, String>): Flow<Resource<JsonObject>> = flow {
        val response = SyncServerOperations.getInstance().restApi.sendGCMToken(params).execute()
        if (response.isSuccessful) {
            emit(Resource.Success<JsonObject>(response.body()))
        } else {
            emit(Resource.Error<JsonObject>(null, response.message(), Throwable(response.code().toString()), response.code()))
        }
    }.flowOn(Dispatchers.IO).catch { emit(Resource.Error(null, it.message, it)) }
}
