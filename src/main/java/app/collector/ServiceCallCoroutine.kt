/*
 * Builds a Retrofit client for IRestApiService against a fixed base URL with Gson and RxJava2
 * adapters. It then runs the API commands and header through RestApiFetcher, maps each emission
 * with ErrorMapper, and collects the results into a SplashStateCollector tagged 0.
 */
package app.collector

import deeplink2.ErrorMapper
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactory
import app.repository.RestApiFetcher
import com.oblalin.aurora.network.IRestApiService
import kotlinx.coroutines.flow.map
import app.collector.DataRepository as DashboardViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient

private suspend fun fetchServiceCall(viewModel: DashboardViewModel, apiCommands: HashMap<String, String>, header: String) {
    var apiService: IRestApiService?
    val apiRepository = viewModel.serviceRepository
    // A new OkHttpClient and Retrofit instance are built on every call, and no interceptors are
    // added here.
    val okHttpClient = OkHttpClient.Builder().build()
    apiService = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create()).baseUrl("https://staging.api.intranet.example/mobile/").addCallAdapterFactory(CallAdapterFactory.create()).client(okHttpClient)
        .build().create(IRestApiService::class.java)

    // collect suspends until the fetcher's flow completes.
    RestApiFetcher(apiService,apiCommands,header,apiRepository).invoke().map {
        ErrorMapper
            .map(
                it,
                apiRepository
            )
    }.collect(SplashStateCollector(viewModel, 0))
}
