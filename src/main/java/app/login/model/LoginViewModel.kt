package app.login.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.TokenResponse
import app.http.NetworkLoggingInterceptor
import app.user.UserDetails
import appconfig.AppConfig
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import states.Error
import states.FeedState
import states.Loading
import states.SearchRefreshEvent
import java.io.IOException

/**
 * The type-2 log-in's view model: trades the authorisation code for tokens, loads the user and the
 * app configuration, and holds the screen's loading and error flags. Each request's states go out
 * on its flow.
 */
class LoginViewModel : ViewModel() {

    /** The back end's calls, on the stored base URL. */
    val repository: Service
        get() = service()

    /** Where the requests run. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val tokenFlow = MutableSharedFlow<FeedState<Any>>(extraBufferCapacity = 4)
    val userDetailsFlow = MutableSharedFlow<FeedState<Any>>(extraBufferCapacity = 4)
    val appConfigFlow = MutableSharedFlow<FeedState<Any>>(extraBufferCapacity = 4)

    /** Gets a value when the log-in is complete and home can open. */
    val loginDone = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val loading = MutableLiveData<Boolean?>()
    val showLoader = MutableLiveData<Boolean>()
    val hasError = MutableLiveData<Boolean>()
    val logoUrl = MutableLiveData<String>()

    fun setLoading(value: Boolean?) = loading.postValue(value)

    fun setShowLoader(value: Boolean) = showLoader.postValue(value)

    fun setHasError(value: Boolean) = hasError.postValue(value)

    fun loadLogoImage(url: String) = logoUrl.postValue(url)

    /** Clears the flags before a log-in is finished. */
    fun reset() {
        loading.postValue(false)
        showLoader.postValue(false)
        hasError.postValue(false)
    }

    /** The settings are stored: the log-in is complete. */
    fun login() {
        viewModelScope.launch { loginDone.emit(Unit) }
    }

    /** Trades code at tokenUrl (the org's "services/oauth2/token") for the session's tokens. */
    fun getToken(tokenUrl: String, code: String, clientId: String?, redirectUrl: String?) {
        viewModelScope.launch(dispatcher) {
            val params = mapOf(
                "grant_type" to "authorization_code",
                "code" to code,
                "client_id" to (clientId ?: ""),
                "redirect_uri" to (redirectUrl ?: "")
            )
            tokenFlow.emit(Loading(true))
            tokenFlow.emit(call { repository.getToken(tokenUrl, params) })
        }
    }

    /** Loads the signed-in user; its states go to [userDetailsFlow] (data: the UserDetails). */
    suspend fun loadUserDetails() {
        val state = call { repository.getUserDetails() }
        userDetailsFlow.emit(if (state is SearchRefreshEvent) SearchRefreshEvent((state.data as BaseResponse<*>?)?.result, null) else state)
    }

    /** Loads the app configuration; its states go to [appConfigFlow] (data: the whole answer). */
    suspend fun loadAppConfig() {
        appConfigFlow.emit(call { repository.getAppConfig() })
    }

    /** The user loaded again after the settings are stored. */
    private var foundUser: UserDetails? = null

    /** Loads the signed-in user after log-in; the result's findItem runs only when one came back. */
    suspend fun findUserDetail(): UserLookup {
        val state = call { repository.getUserDetails() }
        foundUser = ((state as? SearchRefreshEvent<*>)?.data as BaseResponse<*>?)?.result as UserDetails?
        return UserLookup(foundUser)
    }

    /** Hands the user found after log-in to [userDetailsFlow], whose collector stores it. */
    suspend fun authenticationAck() {
        foundUser?.let { userDetailsFlow.emit(SearchRefreshEvent(it, null)) }
    }

    class UserLookup(val user: UserDetails?) {
        inline fun findItem(block: (UserDetails) -> Unit) {
            user?.let(block)
        }
    }

    /** The answer as a state; a failed connection carries "ERROR_INTERNETCONNECTION". */
    private suspend fun call(request: suspend () -> Response<*>): FeedState<Any> = try {
        val response = request()
        if (response.isSuccessful) SearchRefreshEvent(response.body(), null)
        else Error(null, response.message(), null, response.code())
    } catch (e: IOException) {
        Error(null, e.message, Throwable("ERROR_INTERNETCONNECTION", e))
    } catch (e: Exception) {
        Error(null, e.message, e)
    }

    interface Service {
        @FormUrlEncoded
        @POST
        suspend fun getToken(@Url url: String, @FieldMap params: Map<String, String>): Response<TokenResponse>

        @GET("v1/identity/people/me")
        suspend fun getUserDetails(): Response<BaseResponse<UserDetails>>

        @GET("v1/app-config")
        suspend fun getAppConfig(): Response<BaseResponse<AppConfig>>

        @FormUrlEncoded
        @POST
        suspend fun postLog(@Url url: String, @FieldMap params: Map<String, String?>): Response<Any>
    }

    private fun service(): Service {
        val base = a0_2.u().let { if (it.endsWith("/")) it else "$it/" }
        val client = OkHttpClient.Builder().addInterceptor(NetworkLoggingInterceptor()).build()
        return Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(Service::class.java)
    }
}
