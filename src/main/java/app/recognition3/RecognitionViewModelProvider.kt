/*
 * Supplies view models to the create-recognition fragment through getSharedActivityViewModel. A
 * caseId of 0 or 1 gives the attachment or mention view model, each built by a
 * RepositoryViewModelFactory keyed by a name string. A caseId of 2, or any other value, gives the
 * people or recognition view model from the fragment's own viewModelFactory.
 */
package app.recognition3

import attachment.AttachmentViewModel
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.CreateRecognitionFragment
import extensions.CommonExtensions
import mentions.MentionViewModel
import people.search.PeopleViewModel
import recognition.RecognitionViewModel
import app.viewmodel.RepositoryViewModelFactory

class RecognitionViewModelProvider(@JvmField val fragment: CreateRecognitionFragment, @JvmField val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(caseId){
            0-> CommonExtensions.getSharedActivityViewModel(fragment, RepositoryViewModelFactory("write_question_attachment_view_model", 2), AttachmentViewModel::class)
            1-> CommonExtensions.getSharedActivityViewModel(fragment, RepositoryViewModelFactory("mentionRepositoryNew", 2), MentionViewModel::class)
            2-> CommonExtensions.getSharedActivityViewModel(fragment, fragment.viewModelFactory, PeopleViewModel::class)
            else -> CommonExtensions.getSharedActivityViewModel(fragment, fragment.viewModelFactory, RecognitionViewModel::class)
        }
    }
}
