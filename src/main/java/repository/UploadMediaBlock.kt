package repository

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import fc.AlbumRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Adds one uploaded image or video ([isImage]) to its album: emits Loading, then Success with the
 * answer (the new media item) or Error with what failed.
 */
class UploadMediaBlock(
    private val request: AddMediaToSiteServerRequest,
    private val isImage: Boolean,
    private val repository: AlbumRepository,
    completion: Continuation<*>?
) : suspend (FlowCollector<Resource<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(Resource.Loading<Any?>())
        val response = repository.addMediaToAlbum(request)
        val body = response.body()
        if (response.isSuccessful && body != null && !"error".equals(body.status, ignoreCase = true)) {
            collector.emit(Resource.Success(body))
        } else {
            collector.emit(Resource.Error<Any?>(null, body?.message ?: response.message(), null, response.code()))
        }
    }
}
