package app.network.flow

import app.pelrinia.AwardDetails
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.AwardComments
import com.oblalin.aurora.commons.model.recognition_hub.ColleaguesList
import com.oblalin.aurora.commons.model.recognition_hub.DelegateNominate
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueResponse
import com.oblalin.aurora.commons.model.recognition_hub.Nominations
import com.oblalin.aurora.commons.model.recognition_hub.PersonalizeAwardRequest
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * Calls of the recognition hub (awards, nominations, activity, comments). Each flow emits Loading,
 * then the call's result as Success or Error; a thrown failure ends the flow for the caller's catch
 * handler ([NominationFlowMapper]).
 */
class AppConfig(val awsEnvService: IRestAwsEnvService) {

    /** Every award of the organisation. */
    suspend fun activateState(): Resource<AwardList> = toResource(awsEnvService.getAllAwards())

    /** Skips the award of a hub action (type is the award's type). */
    suspend fun activateFingerprint(type: String?, id: String?): Resource<Unit> =
        toResource(awsEnvService.callSkipAwardApi(id, type))

    fun <T> mapError(cause: Throwable): Resource<T> = Resource.Error(null, cause.message, cause)

    fun getActivity(id: String): Flow<Resource<ActivityItem>> = call { awsEnvService.getPeerAwardDetail(id) }

    fun collectItems(awardId: String, page: Int, size: Int): Flow<Resource<AwardComments>> =
        call { awsEnvService.getAwardComments(awardId, page, size) }

    fun getNominees(nominationInstanceId: String, pageNo: String): Flow<Resource<Nominations>> =
        call { awsEnvService.getListOfNominees(nominationInstanceId, pageNo, PAGE_SIZE) }

    fun getPeopleItem(peopleId: String): Flow<Resource<ColleaguesList>> =
        call { awsEnvService.getColleaguesList(peopleId) }

    /** The scheduled award of a direct-award instance: its values, expertise and recipients. */
    fun collectDelegate(id: String?): Flow<Resource<AwardDetails>> = flow {
        emit(Resource.Loading<AwardDetails>())
        val response = awsEnvService.getDirectRecognitionAward(id)
        if (response.isSuccessful) {
            val item = response.body()
            emit(Resource.Success(item?.let {
                AwardDetails(it.scheduledDirectAward?.dorlaZa, it.scheduledDirectAward?.expertise, it.scheduledDirectAwardRecipient)
            }))
        } else {
            emit(error<AwardDetails>(response))
        }
    }

    /** The user's pending hub actions: nominations to make and direct awards delegated to them. */
    fun flags(): Flow<Resource<DelegateNominate>> = call { awsEnvService.getDelegateNominateData() }

    fun personalize(nominationId: String?, request: PersonalizeAwardRequest): Flow<Resource<Unit>> =
        call { awsEnvService.postPersonalizeMessageForAward(nominationId, request) }

    fun nominateColleague(nominationId: String?, request: NominateColleagueRequest): Flow<Resource<NominateColleagueResponse>> =
        call { awsEnvService.nominateColleague(nominationId, request) }

    private fun <T> call(request: suspend () -> Response<T>): Flow<Resource<T>> = flow {
        emit(Resource.Loading<T>())
        emit(toResource(request()))
    }

    /** A failed response becomes an Error whose cause carries the HTTP code. */
    fun <T> toResource(response: Response<T>): Resource<T> =
        if (response.isSuccessful) Resource.Success(response.body()) else error(response)

    private fun <T> error(response: Response<*>): Resource<T> =
        Resource.Error(null, response.message(), Throwable(response.code().toString()), response.code())

    companion object {
        const val PAGE_SIZE = 16
    }
}
