package coverupload

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import uploadviewmodel.UploadFileViewModel
import uploads.ProfileImageUpload
import java.io.File

/**
 * Takes the compressed cover picture (kind 8) and hands it to the profile's upload view model as
 * the person's cover; without a compressed file the picked one is sent. A picture from the camera
 * and one from the gallery are uploaded alike.
 */
class CoverUploadResultHandler(
    private val kind: Int,
    private val source: File,
    private val fragment: ProfileFragmentNew,
    private val fromCamera: Boolean
) : Function1<Any?, Unit?> {

    override fun invoke(compressed: Any?): Unit? {
        if (!fragment.isAdded) return Unit
        val file = when (compressed) {
            is File -> compressed
            is String -> File(compressed)
            else -> source
        }
        // The same view model instance the fragment observes, from its store.
        val viewModel = ViewModelProvider(
            fragment, RepositoryViewModelFactory("uploadFileAttachmentRepository", 2)
        )[UploadFileViewModel::class.java]
        viewModel.uploadInput.m(ProfileImageUpload(fragment.profileId, file))
        return Unit
    }
}
