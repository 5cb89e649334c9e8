/*
 * Declares Retrofit calls to outside services: a SharePoint OAuth token exchange, file previews
 * from Dropbox, Google Drive and Microsoft Graph, and fetches of raw content from arbitrary URLs.
 * Absolute URLs in the annotations or a @Url argument override the configured base URL.
 */
package com.oblalin.aurora.sfcore.network

import com.oblalin.aurora.commons.model.file_services.SharePointTokenResponse

import filepreview.DropBoxPreviewResponse
import filepreview.SharePointPreviewResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface IRestExternalApiService {
    /**
     * Sends a form-encoded token request to an endpoint the caller supplies; Retrofit omits any
     * null field rather than sending it empty.
     */
    @FormUrlEncoded
    @POST
    suspend fun getSharePointToken(
        @Url urlString: String,
        @Field("client_id") clientId: String?,
        @Field("scope") scope: String?,
        @Field("code") code: String?,
        @Field("redirect_uri") redirectUri: String?,
        @Field("grant_type") grantType: String?,
        @Field("client_secret") clientSecret: String?,
        @Field("resource") resource: String?
    ):Response<SharePointTokenResponse>

    @FormUrlEncoded
    @POST("https://services.vendor.example/upload/dropbox/get_preview.php")
    suspend fun getDropBoxPreview(@Field("drat") drat: String?, @Field("path") filePath: String?): Response<DropBoxPreviewResponse>

    /**
     * alt=media returns the file bytes themselves; the token is used as the whole Authorization
     * header, so the caller must include the scheme prefix.
     */
    @GET("https://www.googleapis.com/drive/v3/files/{fileId}?alt=media&supportsAllDrives=true")
    suspend fun getGoogleDrivePreview(@Path("fileId") url: String?, @Header("Authorization") token: String): Response<ResponseBody>

    /**
     * Uses Drive's export route to return the file converted to PDF instead of its stored bytes.
     */
    @GET("https://www.googleapis.com/drive/v3/files/{fileId}/export?mimeType=application/pdf&alt=media&supportsAllDrives=true")
    suspend fun getGoogleDrivePreviewMime(@Path("fileId") url: String?, @Header("Authorization") token: String): Response<ResponseBody>

    @GET
    suspend fun getGarlanixHtml(@Url url: String): Response<ResponseBody>

    @POST("https://graph.microsoft.com/beta/drives/{rootDirectory}/items/{fileId}/preview")
    suspend fun getPrineTro(
        @Path("fileId") url: String?,
        @Path("rootDirectory") drive: String?,
        @Header("Authorization") token: String
    ): Response<SharePointPreviewResponse>


    /**
     * Not a suspend function: it returns a Call, and nothing is sent until the caller executes or
     * enqueues it.
     */
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String?): Call<ResponseBody>?

}
