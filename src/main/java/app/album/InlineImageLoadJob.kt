package app.album

import app.media.saveContentDocument
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import kotlinx.coroutines.CoroutineScope

/** Downloads an inline image of the content body that is not cached yet. */
class InlineImageLoadJob(
    private val image: InlineImage,
    private val viewModel: ContentDetailViewModel,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveContentDocument(image, viewModel)
    }
}
