package fc

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import com.oblalin.aurora.commons.model.album.SaveMediaToAlbumRequest
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.media.MediaItem
import com.oblalin.aurora.network.IRestApiService
import logging.Logger
import retrofit2.Response

/** The album calls of the album media screen: adding an uploaded file or video to the album. */
class AlbumRepository(val service: IRestApiService) {

    suspend fun addMediaToAlbum(request: AddMediaToSiteServerRequest): Response<BaseResponse<MediaItem>> =
        service.addAlbumMedia(request.id.orEmpty(), request)

    /** Saves the uploaded media to the album: Success with the answer, or Error with what failed. */
    suspend fun addMedia(request: SaveMediaToAlbumRequest): Resource<BaseResponse<Any>> {
        val response = service.saveAlbumMediaList(request.albumId.orEmpty(), request)
        val body = response.body()
        return if (response.isSuccessful && body != null && !"error".equals(body.status, ignoreCase = true)) {
            Resource.Success(body)
        } else {
            Resource.Error(null, body?.message ?: response.message(), null, response.code())
        }
    }

    /** Where a failed album call is reported ([mediaErrorHandler]). */
    val context: AlbumRepository
        get() = this

    /** Records that an album call failed; requestId tells the failures apart in the log. */
    fun mediaErrorHandler(requestId: String) {
        Logger.log("AlbumRepository", "album media request failed ($requestId)")
    }
}
