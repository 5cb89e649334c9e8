package fc

import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.media.MediaItem
import com.oblalin.aurora.network.IRestApiService
import retrofit2.Response

/** The album calls of the album media screen: adding an uploaded file or video to the album. */
class AlbumRepository(val service: IRestApiService) {

    suspend fun addMediaToAlbum(request: AddMediaToSiteServerRequest): Response<BaseResponse<MediaItem>> =
        service.addAlbumMedia(request.id.orEmpty(), request)
}
