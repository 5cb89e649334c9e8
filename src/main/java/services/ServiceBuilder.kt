package services

import app.network.RetrofitHolder
import kotlinx.coroutines.a0_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the clients of the app's own services. */
class ServiceBuilder {

    /**
     * The token service on the org's sign-in host (a0_2.M()), sending the current access token;
     * its client is null while no host is stored.
     */
    fun tokenService(): RetrofitHolder {
        val base = a0_2.M()
        if (!base.startsWith("http")) return RetrofitHolder(null)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = a0_2.t()
            val request = if (token.isNullOrEmpty()) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            chain.proceed(request)
        }.build()
        val retrofit = Retrofit.Builder().baseUrl(if (base.endsWith("/")) base else "$base/")
            .addConverterFactory(GsonConverterFactory.create()).client(client).build()
        return RetrofitHolder(retrofit)
    }
}
