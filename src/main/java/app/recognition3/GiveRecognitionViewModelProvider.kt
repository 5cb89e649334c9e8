/*
 * Supplies view models for the give-recognition activity on each call. A caseId of 0, 1 or 2
 * selects the attachment, mention or people view model, and any other value selects the
 * recognition view model. Every case passes the activity and its viewModelFactory and differs only
 * in the requested class.
 */
package app.recognition3

import attachment.AttachmentViewModel
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import extensions.CommonExtensions
import mentions.MentionViewModel
import people.search.PeopleViewModel
import recognition.RecognitionViewModel

class GiveRecognitionViewModelProvider(@JvmField val activity: GiveRecognitionActivity, @JvmField val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(caseId){
            0-> CommonExtensions.getLocaleActivityViewModel(activity, activity.viewModelFactory, AttachmentViewModel::class)
            1-> CommonExtensions.getLocaleActivityViewModel(activity, activity.viewModelFactory, MentionViewModel::class)
            2-> CommonExtensions.getLocaleActivityViewModel(activity, activity.viewModelFactory, PeopleViewModel::class)
            else -> CommonExtensions.getLocaleActivityViewModel(activity, activity.viewModelFactory, RecognitionViewModel::class)
        }
    }
}
