/*
 * Supplies a view model for GiveRecognitionActivity, chosen by index, through
 * ViewModelLookup.getActivityViewModel. The result is typed Any, so callers must cast it to the
 * class picked here.
 */
package app.recognition.callbacks

import app.pelrinia.PollingViewModel
import app.people.PeopleViewModel
import app.questions.LeftPeopleViewModel
import app.recognition2.RecognitionViewModel
import app.lifecycle.ViewModelLookup
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import mentions.MentionsViewModel

class ViewModelSupplier(private val activity:GiveRecognitionActivity,private val index: Int):Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // Indexes 0, 1, 3 and any other value use the activity's viewModelFactory, and the
                // !! throws NullPointerException if it is still null when this runs.
                ViewModelLookup.getActivityViewModel(activity, activity.viewModelFactory!!, PollingViewModel::class)
            }
            1 -> {
                ViewModelLookup.getActivityViewModel(activity, activity.viewModelFactory!!, LeftPeopleViewModel::class)
            }
            2 -> {
                // Only index 2 builds its own RepositoryViewModelFactory, so it does not depend on
                // viewModelFactory being set.
                ViewModelLookup.getActivityViewModel(activity, RepositoryViewModelFactory("mentionRepositoryNew", 0), MentionsViewModel::class)
            }
            3 -> {
                ViewModelLookup.getActivityViewModel(activity, activity.viewModelFactory!!, PeopleViewModel::class)

            }
            else -> {
                ViewModelLookup.getActivityViewModel(activity, activity.viewModelFactory!!, RecognitionViewModel::class)
            }
        }
    }
}
