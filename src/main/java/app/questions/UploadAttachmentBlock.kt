package app.questions

import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/** Uploads a picked file for the question being written, once it has been copied to [file]. */
class UploadAttachmentBlock(
    private val viewModel: LeftPeopleViewModel,
    private val file: File?,
    private val attachedFile: AttachedFile,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (file != null) viewModel.uploadFile(file, attachedFile)
    }
}
