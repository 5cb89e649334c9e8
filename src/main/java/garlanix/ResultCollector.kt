/*
 * Handles each result of a token or email request according to the mode fixed at construction. In
 * token mode a success publishes and saves the token and stores the organization ID, while an
 * error either restarts loading or raises the error flag. In the other mode a success stores the
 * returned email and signals emailLiveData.
 */
package garlanix

import app.config2.AppPreferences
import app.context.BaseApplication
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.garlanix.GarlanixTokenResponse
import database.DatabaseManager
import kotlinx.coroutines.flow.FlowCollector
import session.SessionStore
import user.EmailResult

internal const val MODE_TOKEN = 0
internal const val MODE_EMAIL = 1

internal class ResultCollector(
    private val viewModel: GarlanixViewModel,
    private val mode: Int
) : FlowCollector<Resource<BaseResponse<*>>> {

    override suspend fun emit(value: Resource<BaseResponse<*>>) {
        handleResult(value)
    }

    // The loads run on the IO dispatcher, so the results are posted to the main thread.
    private suspend fun handleResult(resource: Resource<BaseResponse<*>>) {
        // Any mode other than MODE_TOKEN, not only MODE_EMAIL, takes the email branch.
        when (mode) {
            MODE_TOKEN -> {
                if (resource is Resource.Success<BaseResponse<*>>) {
                    // A success whose data or result is null is ignored, while a result of another
                    // type makes the cast throw.
                    val response = resource.data?.result as GarlanixTokenResponse?
                    if (response != null) {
                        viewModel.tokenLiveData.postValue(response.body?.token)
                        SessionStore.organizationId = response.body?.organizationId
                        
                        if (AppPreferences.isUserLoggedIn()) {
                            // Written only for a logged-in user, while the session copy above is
                            // set either way.
                            DatabaseManager.getInstance().put("garlanixOrgId", response.body?.organizationId)
                        }
                        
                        val editor = BaseApplication.appContext.getSharedPreferences("NextPageTokenPopular", 0).edit()
                        editor.putString("garlanix_token", response.body?.token)
                        editor.apply()
                    }
                } else if (resource is Resource.Error) {
                    // Each error uses up one retry and restarts loading. The reload passes the
                    // retries that remain, so the error flag follows only when they run out.
                    if (viewModel.retryCount > 0) {
                        // With retryCount 2, the first error reloads with 1, the second with 0,
                        // and the third posts true to errorLiveData.
                        viewModel.retryCount--
                        GarlanixViewModel.loadPage(viewModel, viewModel.retryCount)
                    } else {
                        viewModel.errorLiveData.postValue(true)
                    }
                }
            }
            else -> {
                if (resource is Resource.Success<BaseResponse<*>>) {
                    val response = resource.data?.result as EmailResult?
                    if (response != null) {
                        AppPreferences.setUserEmail(response.email)
                        viewModel.emailLiveData.postValue(true)
                    }
                } else if (resource is Resource.Error) {
                    // errors are ignored here
                }
            }
        }
    }
}
