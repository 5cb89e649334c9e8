/*
 * Looks up an org's config for a log-in domain by posting the domain as a form field to the
 * verify-domain address. Each attempt is reported on a shared flow: first Loading(true), then
 * either SearchRefreshEvent with the response body or an Error. A Retrofit service is built anew
 * for each lookup. Its base URL is the address cut before "mobile/", and the full address is
 * passed again as @Url. The address is the "verifyDomainUrl" preference when one is stored.
 */
package app.verifydomain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.OrgConfig
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import prefs.PrefsHolder
import retrofit2.Response
import java.io.IOException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import states.Error
import states.FeedState
import states.Loading
import states.SearchRefreshEvent

/** Finds the org of a log-in domain (app type 2); its states go out on [orgConfigFlow]. */
class VerifyDomainViewModel : ViewModel() {

    /**
     * With no replay, a value emitted while nothing collects is dropped, so a screen has to
     * collect before it calls verifyDomain. The four extra slots let emit go on without waiting
     * when collectors lag.
     */
    val orgConfigFlow = MutableSharedFlow<FeedState<Any>>(extraBufferCapacity = 4)

    /** Looks up the org of domain (the user's e-mail or its domain). */
    fun verifyDomain(domain: String) {
        viewModelScope.launch(Dispatchers.IO) {
            orgConfigFlow.emit(Loading(true))
            val state: FeedState<Any> = try {
                // service() runs inside the try, so a base URL that Retrofit rejects (it must end
                // in "/") also ends up as an Error.
                val response = service().verifyDomain(verifyDomainUrl(), domain)
                // A 2xx answer carries its body, which may be null. Any other code becomes an
                // Error holding the HTTP message and code.
                if (response.isSuccessful) SearchRefreshEvent(response.body(), null)
                else Error(null, response.message(), null, response.code())
            } catch (e: IOException) {
                // This catch has to come before the general Exception one. It wraps the cause with
                // the message ERROR_INTERNETCONNECTION, marking a network failure.
                Error(null, e.message, Throwable("ERROR_INTERNETCONNECTION", e))
            } catch (e: Exception) {
                Error(null, e.message, e)
            }
            orgConfigFlow.emit(state)
        }
    }

    interface Service {
        @FormUrlEncoded
        @POST
        suspend fun verifyDomain(@Url url: String, @Field("email") domain: String): Response<BaseResponse<OrgConfig>>
    }

    private fun service(): Service =
        Retrofit.Builder().baseUrl(verifyDomainUrl().substringBefore("mobile/"))
            .addConverterFactory(GsonConverterFactory.create()).client(OkHttpClient())
            .build().create(Service::class.java)

    /** The sign-in service's verify-domain address: the "verifyDomainUrl" setting if stored, else the built-in one (as type 1's). */
    private fun verifyDomainUrl(): String = PrefsHolder.sharedPreferences.getString("verifyDomainUrl", null) ?: VERIFY_DOMAIN_URL

    companion object {
        private const val VERIFY_DOMAIN_URL = "https://api.workplace.example/mobile/verify-domain"
    }
}
