package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AppPreferences
import app.netlog.ApiRequestInterceptor
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.auth.AuthorizationResponse
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import okhttp3.OkHttpClient
import orginfo.OrgInfoResponse
import prefs.PrefsHolder
import response.VerifyEmailResponse
import retrofit2.Response
import session.SessionStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The type-1 log-in screen's view model: finds the org of the e-mail, trades the authorisation code
 * for tokens and fetches the org and user info; each answer goes out on its flow.
 */
class LoginViewModel : ViewModel() {

    private val tokenFlow = MutableSharedFlow<AuthorizationResponse>(extraBufferCapacity = 1)
    private val orgInfoFlow = MutableSharedFlow<BaseResponse<OrgInfoResponse>>(extraBufferCapacity = 1)
    private val verifyFlow = MutableSharedFlow<BaseResponse<VerifyEmailResponse>>(extraBufferCapacity = 1)
    private val errorFlow = MutableSharedFlow<ApiFailure>(extraBufferCapacity = 1)

    /** A failed call: which (0 the e-mail check, 1 the token or org info), its cause, answer code and message. */
    class ApiFailure(val apiType: Int, val throwable: Throwable?, val code: Int?, val message: String?)

    fun observerTokenSFDC(): Flow<AuthorizationResponse> = tokenFlow

    fun getOrgInfoDetails(): Flow<BaseResponse<OrgInfoResponse>> = orgInfoFlow

    fun verifyEmailResponse(): Flow<BaseResponse<VerifyEmailResponse>> = verifyFlow

    fun apiErrors(): Flow<ApiFailure> = errorFlow

    /** Looks up the org of email and stores its sign-in settings (for the demo, email is the demo domain). */
    fun verifyEmailForDomain(email: String, authKey: String, isDemo: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val body = call("verify domain", 0) { service().verifyDomain(verifyDomainUrl(), email, authKey) }
            val result = body?.result ?: return@launch
            AppPreferences.setOrgSfInstanceUrl(result.loginUrl)
            if (!result.clientId.isNullOrEmpty()) AppPreferences.setClientId(result.clientId)
            AppPreferences.setOrgIdFromEmail(result.orgId)
            AppPreferences.setOrgName(result.orgName)
            AppPreferences.setBaseUrl(result.baseUrl)
            verifyFlow.emit(body)
        }
    }

    /** Trades the authorisation code (in params) for the session's tokens at url. */
    fun getAuthTokenSFDC(url: String, params: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val token = call("auth token", 1) { service().getToken(url, params) } ?: return@launch
            tokenFlow.emit(token)
        }
    }

    /** Fetches the org and the signed-in user and stores the user's ids, name and whether they manage the app. */
    suspend fun getOrgInfoDetailsApi() {
        val body = withContext(Dispatchers.IO) {
            call("org info", 1) { service().getOrgInfo(dataServer("mobileutilitydataserver", "getBasicOrgInfo"), null) }
        } ?: return
        body.result?.let {
            if (!it.sfUserId.isNullOrEmpty()) AppPreferences.setSfUserId(it.sfUserId)
            if (!it.peopleId.isNullOrEmpty()) SessionStore.peopleId = it.peopleId
            if (!it.userName.isNullOrEmpty()) SessionStore.userName = it.userName
            if (!it.orgName.isNullOrEmpty()) AppPreferences.setOrgName(it.orgName)
            AppPreferences.setAppManager(it.isAppManager)
        }
        orgInfoFlow.emit(body)
    }

    /** Downloads the style sheet and script that the WebView pages use. */
    fun downloadCssAndJsFiles(baseUrl: String, packageVersion: String) {
        AppLogger.log("Login", "assets for $baseUrl, package $packageVersion")
        AppUtils.downloadMobileContentAssets()
    }

    /** The answer's body, or null when the call fails (logged, and handed to the screen as of [apiType]). */
    private suspend fun <T> call(name: String, apiType: Int, request: suspend () -> Response<T>): T? = try {
        val response = request()
        if (!response.isSuccessful) {
            AppLogger.logError("Login", "$name failed: ${response.code()} ${response.message()}")
            errorFlow.emit(ApiFailure(apiType, null, response.code(), response.message()))
        }
        if (response.isSuccessful) response.body() else null
    } catch (e: java.io.IOException) {
        errorFlow.emit(ApiFailure(apiType, Throwable("ERROR_INTERNETCONNECTION", e), null, e.message))
        null
    } catch (e: Exception) {
        AppLogger.recordException(e)
        errorFlow.emit(ApiFailure(apiType, e, null, e.message))
        null
    }

    private fun dataServer(target: String, action: String): String =
        (if (PrefsHolder.usesApexPaths()) "apex" else "services/apexrest/Acme") +
            "/DataServerRW?target=$target&action=$action&origin=mobile"

    interface Service {
        @FormUrlEncoded
        @POST
        suspend fun verifyDomain(
            @Url url: String,
            @Field("email") email: String,
            @Field("auth_key") authKey: String
        ): Response<BaseResponse<VerifyEmailResponse>>

        @FormUrlEncoded
        @POST
        suspend fun getToken(@Url url: String, @FieldMap params: Map<String, String>): Response<AuthorizationResponse>

        @FormUrlEncoded
        @POST
        suspend fun getOrgInfo(@Url url: String, @Field("data") data: String?): Response<BaseResponse<OrgInfoResponse>>
    }

    /** The org's REST service on its base URL (absolute urls go where they name). */
    private fun service(): Service {
        val base = a0_2.u().let { if (it.isEmpty()) VERIFY_DOMAIN_URL.substringBefore("mobile/") else it }
            .let { if (it.endsWith("/")) it else "$it/" }
        val client = OkHttpClient.Builder().addInterceptor(ApiRequestInterceptor()).build()
        return Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(Service::class.java)
    }

    /** The sign-in service's verify-domain address: the "verifyDomainUrl" setting if stored, else the built-in one. */
    private fun verifyDomainUrl(): String = PrefsHolder.sharedPreferences.getString("verifyDomainUrl", null) ?: VERIFY_DOMAIN_URL

    companion object {
        private const val VERIFY_DOMAIN_URL = "https://api.workplace.example/mobile/verify-domain"
    }
}
