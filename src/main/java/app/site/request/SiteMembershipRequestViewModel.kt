package app.site.request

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
 * The type-2 membership request screen's data: [requestStatus] gives the loaded request,
 * [actionResult] the answer to approving or denying it. Each starts with a loading state.
 */
class SiteMembershipRequestViewModel : ViewModel() {

    val repository = LocalDataRepository()
    val requestStatus = MutableSharedFlow<ApiResult>(replay = 1)
    val actionResult = MutableSharedFlow<ApiResult>(replay = 1)

    fun loadRequestStatus(requestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            requestStatus.emit(LoadingResult(true))
            requestStatus.emit(call { repository.restService.getMembershipRequest(requestId) })
        }
    }

    /** params carry the action ("approve" or "deny") and the request_id. */
    fun submitSiteRequest(siteId: String, params: Map<String, String?>) {
        val data = JSONObject(params).toString()
        viewModelScope.launch(Dispatchers.IO) {
            actionResult.emit(LoadingResult(true))
            actionResult.emit(call { repository.restService.submitMembershipRequestAction(siteId, data) })
        }
    }

    private suspend fun call(request: suspend () -> retrofit2.Response<*>): ApiResult = try {
        val response = request()
        if (response.isSuccessful) SuccessResult(response.body())
        else ErrorResult(repository.errorFromResponse(response))
    } catch (e: Exception) {
        ErrorResult(repository.mapError(e))
    }
}
