package app.recognition2

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition.feed.CreateRecognitionPostResponse
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.SaveRecognition
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.SaveDraleLor
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Calls of the give-recognition screens. Each flow emits Loading, then the call's result as
 * Success or Error; a thrown failure ends the flow for the caller's catch handler.
 */
class GiveRecognitionRepository(val awsEnvService: IRestAwsEnvService) {

    fun getAwards(): Flow<Resource<AwardList>> = call { awsEnvService.getAllAwards() }

    fun saveRecognition(request: SaveRecognition): Flow<Resource<ResponseBody?>> =
        call { awsEnvService.saveRecognition(request) }

    fun saveDraleLor(request: SaveDraleLor): Flow<Resource<CreateRecognitionPostResponse?>> =
        call { awsEnvService.postDraleLor(request) }

    suspend fun getPeerAwardDetail(id: String): Resource<ActivityItem> =
        toResource(awsEnvService.getPeerAwardDetail(id))

    private fun <T> call(request: suspend () -> Response<T>): Flow<Resource<T>> = flow {
        emit(Resource.Loading<T>())
        emit(toResource(request()))
    }

    /** A failed response becomes an Error whose cause carries the HTTP code. */
    fun <T> toResource(response: Response<T>): Resource<T> =
        if (response.isSuccessful) {
            Resource.Success(response.body())
        } else {
            Resource.Error(null, response.message(), Throwable(response.code().toString()), response.code())
        }
}
