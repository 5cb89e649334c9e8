/*
 * Loads one membership request and submits an approve or reject action for it on the IO
 * dispatcher, publishing to two shared flows that replay their latest value. Each call emits a
 * loading state first and then the result from call, so a late collector sees only the newer of
 * the two.
 */
package app.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.LocalDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import results.ApiResult
import results.ErrorResult
import results.LoadingResult
import results.SuccessResult

/**
 * The type-1 membership request screen's data: [membershipSecondaryFlow] gives the loaded
 * request, [membershipStateFlow] the answer to approving or rejecting it. Each starts with a
 * loading state.
 */
class MembershipRequestRepository : ViewModel() {

    val repository = LocalDataRepository()
    val membershipStateFlow = MutableSharedFlow<ApiResult>(replay = 1)
    val membershipSecondaryFlow = MutableSharedFlow<ApiResult>(replay = 1)

    fun loadRequest(requestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            membershipSecondaryFlow.emit(LoadingResult(true))
            membershipSecondaryFlow.emit(
                call { repository.restService.getMembershipRequest(requestId) }
            )
        }
    }

    /** [action] is "approve" or "reject". */
    fun submitAction(siteId: String, action: String, requestId: String?) {
        // JSONObject.put with a null value removes the key, so a null requestId sends just
        // {"action":"reject"}.
        val data = JSONObject().put("action", action).put("request_id", requestId).toString()
        viewModelScope.launch(Dispatchers.IO) {
            membershipStateFlow.emit(LoadingResult(true))
            membershipStateFlow.emit(
                call { repository.restService.submitMembershipRequestAction(siteId, data) }
            )
        }
    }

    /**
     * A 2xx response becomes SuccessResult with its body, which may be null; another status
     * becomes ErrorResult via errorFromResponse, and a thrown exception ErrorResult via mapError.
     */
    private suspend fun call(request: suspend () -> retrofit2.Response<*>): ApiResult = try {
        val response = request()
        if (response.isSuccessful) SuccessResult(response.body())
        else ErrorResult(repository.errorFromResponse(response))
    } catch (e: Exception) {
        ErrorResult(repository.mapError(e))
    }
}
