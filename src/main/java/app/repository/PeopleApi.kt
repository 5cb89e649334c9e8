/*
 * Wraps the album media save call in a flow that reports progress and outcome as Resource values;
 * each collection makes one request and emits two values, Loading first and then Success or Error.
 */
package app.repository

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.album.zeus.SaveMediaToAlbumRequestZeus
import com.oblalin.aurora.network.IRestApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The album media picker's calls. */
class PeopleApi(val service: IRestApiService) {

    /** Adds the picked files to the album: Loading, then Success or Error. */
    fun saveMediaToAlbum(albumId: String, request: SaveMediaToAlbumRequestZeus): Flow<Resource<Any>> = flow {
        emit(Resource.Loading())
        // A thrown exception, such as a network failure, becomes an Error that carries it, so the
        // collector still gets a second value.
        val result: Resource<Any> = try {
            val response = service.saveAlbumMedia(albumId, request)
            if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                Resource.Error(message = response.message(), responseCode = response.code())
            }
        } catch (e: Exception) {
            Resource.Error(message = e.message, exception = e)
        }
        emit(result)
    }
}
