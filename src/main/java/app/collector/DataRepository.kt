package app.collector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AppPreferences
import app.netlog.ApiRequestInterceptor
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import model.ResponseResult
import okhttp3.ResponseBody
import orginfo.OrgInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import prefs.PrefsHolder
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import results.SplashEventIdle
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The splash screen's view model for app type 1: the org's basic info and configuration, and the
 * app's registration, all from the org's data server.
 */
class DataRepository : ViewModel() {

    /** The configuration that loadCoroutine fetches: SplashEventIdle until it answers. */
    val configFlow = MutableStateFlow<ApiResult>(SplashEventIdle)

    /** The org's basic info, fetched anew on each collection. */
    val secondaryFlow: Flow<ApiResult> = flow {
        emit(call { service().getBasicOrgInfo(dataServer("mobileutilitydataserver", "getBasicOrgInfo"), null) })
    }

    /** What the last registration of the app version answered. */
    @JvmField
    val resultState = MutableLiveData<ApiResult>()

    /** The configuration as last loaded (stored before it is posted). */
    @JvmField
    val responseState = MutableLiveData<ApiResult>()

    /** Where files named by URL (the splash image, content styles and scripts) are fetched: this repository. */
    val imageRepository: DataRepository get() = this

    /** Where the service calls go: this repository. */
    val serviceRepository: DataRepository get() = this

    /** Fetches the file at [url]: its body on success. */
    suspend fun download(url: String): ApiResult = call { service().downloadFile(url) }

    /** Tells the org which version of the app it runs. */
    fun registerAppVersion(orgId: String, appVersion: String) {
        val data = Gson().toJson(mapOf("orgId" to orgId, "appVersion" to appVersion, "appPlatform" to "Android"))
        viewModelScope.launch {
            val result = call { service().postDataServer(dataServer("mobileutilitydataserver", "registerAppVersion"), data) }
            withContext(Dispatchers.Main) { flowOf(result).collect(SplashStateCollector(this@DataRepository, 2)) }
        }
    }

    /** Loads the app configuration into the store and [responseState]. */
    fun loadConfigurations() {
        viewModelScope.launch {
            val result = call { service().getAppConfiguration(dataServer("mobileutilitydataserver", "getAppConfig"), null) }
            withContext(Dispatchers.Main) { flowOf(result).collect(SplashStateCollector(this@DataRepository, 3)) }
        }
    }

    /** The configuration again, before home opens. */
    fun loadData() = loadConfigurations()

    /** Fetches the configuration into [configFlow], which the splash waits on. */
    suspend fun loadCoroutine() {
        configFlow.value = call { service().getAppConfiguration(dataServer("mobileutilitydataserver", "getAppConfig"), null) }
    }

    /** Fetches the org's active campaigns into [resultState]. */
    fun fetchCampaign() {
        viewModelScope.launch {
            val result = call { service().postDataServer(dataServer("CampaignDataServer", "getActiveCampaigns"), null) }
            withContext(Dispatchers.Main) { flowOf(result).collect(SplashStateCollector(this@DataRepository, 2)) }
        }
    }

    /** Downloads the org's splash image again into the cache (none stored: the cached one goes). */
    fun refresh() {
        val url = AppPreferences.getSplashImgUrl()
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (url.isNullOrEmpty()) ErrorResult(null, "no splash image", null)
            else call { service().downloadFile(url) }
            withContext(Dispatchers.Main) { flowOf(result).collect(SplashStateCollector(this@DataRepository, 1)) }
        }
    }

    /** Sends the app's build and the device it runs on. */
    suspend fun sendAppInfo(map: HashMap<String, Any>, deviceInfo: String) {
        val data = Gson().toJson(HashMap(map).apply { put("device_info", deviceInfo) })
        call { service().postDataServer(dataServer("mobileutilitydataserver", "saveAppInfo"), data) }
    }

    /** The data server's address for target and action, under the org's path style. */
    private fun dataServer(target: String, action: String): String =
        (if (PrefsHolder.usesApexPaths()) "apex" else "services/apexrest/Acme") +
            "/DataServerRW?target=$target&action=$action&origin=mobile"

    /** The org's data server calls of the splash (url names the target and the action). */
    interface Service {
        @FormUrlEncoded
        @POST
        suspend fun getBasicOrgInfo(@Url url: String, @Field("data") data: String?): Response<BaseResponse<OrgInfo>>

        @FormUrlEncoded
        @POST
        suspend fun getAppConfiguration(@Url url: String, @Field("data") data: String?): Response<BaseResponse<ResponseResult>>

        @FormUrlEncoded
        @POST
        suspend fun postDataServer(@Url url: String, @Field("data") data: String?): Response<BaseResponse<Any>>

        @Streaming
        @GET
        suspend fun downloadFile(@Url url: String): Response<ResponseBody>
    }

    /** The org's REST service, on its base URL, through the app's request interceptor. */
    private fun service(): Service {
        val base = a0_2.u().let { if (it.endsWith("/")) it else "$it/" }
        val client = OkHttpClient.Builder().addInterceptor(ApiRequestInterceptor()).build()
        return Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(Service::class.java)
    }

    /** The call's answer as an AppInstalledEvent, or an ErrorResult when it fails. */
    private suspend fun call(request: suspend () -> Response<*>): ApiResult = try {
        val response = request()
        if (response.isSuccessful) AppInstalledEvent(response.body(), null)
        else ErrorResult(null, response.message(), null)
    } catch (e: Exception) {
        ErrorResult(e)
    }
}
