/*
 * Builds one of two objects each time it is invoked: key 0 returns the attachment view model from
 * a locale activity view-model lookup that uses a named repository factory, and any other key
 * returns a new adapter over an empty list.
 */
package attachment

import attachments.AttachmentAdapter
import viewmodels.ViewModelUtils
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.zeus.base.AttachmentBaseActivity

/**
 * Supplies the attachment view model (key 0) or the attachment adapter (any other key).
 */
class AttachmentViewModelProvider(
    private val activity: AttachmentBaseActivity,
    private val key: Int,
) : () -> Any {

    override operator fun invoke(): Any {
        return when (key) {
            0 -> ViewModelUtils.getLocaleActivityViewModel(
                activity,
                RepositoryViewModelFactory("write_question_attachment_view_model", 2),
                AttachmentViewModel::class
            )
            else -> AttachmentAdapter(activity, ArrayList())
        }
    }
}
