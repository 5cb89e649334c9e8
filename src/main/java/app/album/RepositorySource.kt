package app.album

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The content detail screen's side requests: kind 0 downloads the image at [argument] (a URL) and
 * emits its body; any other kind emits the media files of the album [argument].
 */
class RepositorySource(
    private val repository: PageRepository,
    private val argument: String,
    private val kind: Int
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        try {
            if (kind == 0) {
                val response = repository.restApi.downloadFileWithDynamicUrlSync(argument).execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    emitter.onNext(body)
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(RuntimeException("Image download failed: " + response.code()))
                }
            } else {
                val media = repository.restInterface.getAlbumMediaList(argument).blockingFirst()
                emitter.onNext(media)
                emitter.onComplete()
            }
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
