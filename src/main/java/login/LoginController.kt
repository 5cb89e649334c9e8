package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.NetworkLoggingInterceptor
import appconfig.AppConfig
import bootstrap.AppRouter
import com.google.gson.Gson
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import events.SessionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import states.Error
import states.FeedState
import states.SearchRefreshEvent

/**
 * The splash screen's view model for app type 2: the org's app configuration, the app's
 * registration and the check that the stored session still holds.
 */
class LoginController : ViewModel() {

    /** App-configuration answers (SearchRefreshEvent with the response, or Error); the last is kept. */
    val menuFlow = MutableSharedFlow<FeedState<Any>>(replay = 1)

    /** Tells the back end which version of the app runs. */
    fun connect() {
        val body = mapOf("appVersion" to e_2.G(), "appPlatform" to "Android")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                service().registerAppVersion(body)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Fetches the app configuration into [menuFlow]. */
    suspend fun pollCoroutine() {
        val state: FeedState<Any> = try {
            val response = service().getAppConfig()
            if (response.isSuccessful) SearchRefreshEvent(response.body(), response.message())
            else Error(null, response.message(), null)
        } catch (e: Exception) {
            Error(null, e.message, e)
        }
        menuFlow.emit(state)
    }

    /** Checks the stored session before the app opens. */
    suspend fun loginCoroutine() = checkLogin()

    /** Refreshes the app configuration alongside the session check. */
    suspend fun loginCoroutineSecondary() = pollCoroutine()

    /** A session the back end no longer accepts (401) sends the user back to log-in. */
    suspend fun checkLogin() {
        val code = try {
            service().getMe().code()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (code == 401) {
            AppRouter.resultEvents().publish(SessionEvent("logout"))
        }
    }

    /** The back end's calls of the splash. */
    interface Service {
        @GET("v1/app-config")
        suspend fun getAppConfig(): Response<BaseResponse<AppConfig>>

        @POST("v1/app-config/version")
        suspend fun registerAppVersion(@Body body: Map<String, String>): Response<BaseResponse<Any>>

        @GET("v1/identity/people/me")
        suspend fun getMe(): Response<BaseResponse<Any>>
    }

    /** The back end's service, on the stored base URL, through the app's request interceptor. */
    private fun service(): Service {
        val base = a0_2.u().let { if (it.endsWith("/")) it else "$it/" }
        val client = OkHttpClient.Builder().addInterceptor(NetworkLoggingInterceptor()).build()
        return Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(client).build().create(Service::class.java)
    }
}
