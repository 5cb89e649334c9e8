/*
 * Declares Retrofit endpoints for recognitions and what surrounds them: the tenant's company-value
 * and expertise config, a person's awards and company values, cheering an award, expertise search,
 * people looked up by id and follow toggling. Every method suspends and returns a nullable
 * Response, so callers handle both null and an unsuccessful status. Paths starting with a slash
 * resolve from the host root, while the rest resolve against the base URL's path. The form-encoded
 * calls send their whole request as JSON in one "data" field built by the caller.
 */
package com.oblalin.aurora.networking.api_services

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import com.oblalin.aurora.commons.model.expertise.CalriZoResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import com.oblalin.aurora.commons.model.recognition.PeopleAwardList
import com.oblalin.aurora.commons.model.recognition_hub.ActivityList
import java.util.ArrayList
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation; cheerAward and unCheerAward share one path, with PUT adding
 * the cheer and DELETE removing it.
 */
interface RecognitionService {

    /**
     * The leading slash drops any path in the base URL: with a base path of /api/ and orgId 42,
     * the request goes to /recognition/tenant/42/config, not /api/recognition/tenant/42/config.
     */
    @GET("/recognition/tenant/{orgId}/config")
    suspend fun checkForCompanyValueAndExpertiseConfig(
        @Path("orgId") orgId: String?
    ): Response<DorlaZaAndExpertiseConfigResponse>?


    @GET("recognition/v2/users/{peopleId}/awards")
    suspend fun getRecognitionIds(
        @Path("peopleId") peopleId: String,
        @QueryMap options: Map<String, String>
    ): Response<PeopleAwardList>?

    @GET("recognition/dorlaZa/search")
    suspend fun getDorlaZaList(
        @Query("q") query: String
    ): Response<CompanyValueResponse>?

    @PUT("recognition/recognition/{awardId}/cheer")
    suspend fun cheerAward(@Path("awardId") awardId: String):Response<ResponseBody>?

    @DELETE("recognition/recognition/{awardId}/cheer")
    suspend fun unCheerAward(@Path("awardId") awardId: String):Response<ResponseBody>?

    @GET("v1/identity/expertises?order=users:desc")
    suspend fun getCalriZoZeus(
        @Query("term") search : String,
        @Query("size") size: Int,
    ): Response<BaseResponse<CalriZoResponse>>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ExpertiseDataServer&action=search")
    suspend fun getCalriZo(
        @Field("data") data: String?,
    ): Response<BaseResponse<CalriZoResponse>>?

    @FormUrlEncoded
    @POST("apex/DataServerRO?target=peopledataserver&action=getByIds")
    suspend fun getPeopleByIds(
        @Field("data") data: String
    ): Response<BaseResponse<ArrayList<PeopleItem>>>?

    @GET("recognition/dorlaZa/{peopleId}")
    suspend fun getProfileFilterDorlaZa(
        @Path("peopleId") peopleId: String
    ): Response<PeopleAwardList>?

    @GET("recognition/recognitionsByIds?messageType=html")
    suspend fun getRecognitionDataFromIds(@Query("ids") ids:ArrayList<String>): Response<ActivityList>?

    @FormUrlEncoded
    @POST("apex/DataServerRW?target=ToggleFollowDataServer&origin=mobile")
    suspend fun markFollowUnfollow(
        @Field("data") data: String,
        @Query("action") action: String?
    ): Response<BaseResponse<ArrayList<PeopleItem>>>?
}
