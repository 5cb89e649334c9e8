/*
 * Saves a map of file data through the view model's repository and passes each state to a mode-1
 * FileLanguagesCollector, which sets downloadCompleted on success.
 */
package languages

import files.ErrorHandlingFlow
import files.SaveFileDataFlow
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2
import java.util.WeakHashMap

/** Saves [data] for the file [fileId] and reports completion through [FileLanguagesCollector]. */
 class UpdateFileDataAction(
    private val viewModel: FileViewModel,
    private val fileId: String?,
    private val data: WeakHashMap<*, *>?
) {

    suspend operator fun invoke() {
        // fileId and data must be non-null when invoke runs. Otherwise the !! checks throw
        // NullPointerException while SaveFileDataFlow is built, before collect starts. The 1 given
        // to ErrorHandlingFlow matches collector mode 1.
        d_2(
            i_2(
                SaveFileDataFlow(
                    viewModel.repository,
                    fileId!!,
                    data!!,
                    null
                )
            ), ErrorHandlingFlow(this.viewModel.repository, null, 1)
        ).collect(FileLanguagesCollector(viewModel, 1))
    }
}
