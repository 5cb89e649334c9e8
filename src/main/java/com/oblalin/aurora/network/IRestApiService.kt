package com.oblalin.aurora.network

import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.commons.model.base.BaseResponse
import deeplink2.DeepLinkUrlBody
import login.LoginDomain
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface IRestApiService {



    /**
     * Retrofit leaves out the auth-key header when authKey is null.
     */
    @POST
    suspend fun verifyLoginDomain(
        @Url authURL: String?,
        @Body params: Map<String, String>,
        @Header("x-simpplr-auth-key") authKey: String?
    ): Response<BaseResponse<LoginDomain>>
    @POST
    @Headers("Content-Type: application/json")
    suspend fun getDeepLinkParsedURLForCore(
        @Url url: String?,
        @Body params: DeepLinkUrlBody
    ): Response<BaseResponse<LinkJson>>
}
