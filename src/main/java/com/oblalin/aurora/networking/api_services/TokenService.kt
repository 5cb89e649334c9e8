package com.oblalin.aurora.networking.api_services

import com.oblalin.aurora.commons.model.auth.AuthorizationResponse
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.SimpplrJwtResponse
import com.oblalin.aurora.commons.model.token.TokenRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The token calls, made synchronously by TokenManager. */
interface TokenService {

    /** The `_` value differs on each call, so no cache answers with an earlier token. */
    @POST("apex/DataServerRO?target=UtilityDataServer&action=getJWTToken")
    fun getQuesAnsTokenSynchronized(@Query("_") time: String): Call<BaseResponse<SimpplrJwtResponse>>

    /** The OAuth refresh-token grant at url. */
    @FormUrlEncoded
    @POST
    fun getRefreshToken(@Url url: String, @FieldMap params: Map<String, String?>): Call<AuthorizationResponse>

    /** The identity service's token grant. */
    @POST("v1/identity/oauth/token")
    fun getRefreshToken(@Body request: TokenRequest): Call<AuthorizationResponse>
}
