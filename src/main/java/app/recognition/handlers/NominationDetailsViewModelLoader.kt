/*
 * Returns the view model for NominationDetailsActivity selected by index, looked up through
 * ViewModelLookup with the activity's factory; 0 gives PollingViewModel and 1 PeopleViewModel. The
 * import aliases are swapped relative to GiveRecognitionViewModelLoader: here RecognitionViewModel
 * is the pelrinia class and DraleLorViewModel the recognition2 one.
 */
package app.recognition.handlers

import app.pelrinia.PollingViewModel
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import app.people.PeopleViewModel
import app.recognition2.RecognitionViewModel as DraleLorViewModel
import app.lifecycle.ViewModelLookup

class NominationDetailsViewModelLoader(
    val activity: NominationDetailsActivity,
    val index: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // The order differs from GiveRecognitionViewModelLoader. Here index 2 is
        // RecognitionViewModel, and any other index, negatives included, gives
        // DraleLorViewModel.
        when (this.index) {
            0 -> {
                // A null viewModelFactory makes !! throw before any lookup, so the activity must
                // set it before invoke.
                val factory = this.activity.viewModelFactory!!
                return ViewModelLookup.getActivityViewModel(activity, factory, PollingViewModel::class) as PollingViewModel
            }
            1 -> {
                val factory = this.activity.viewModelFactory!!
                return ViewModelLookup.getActivityViewModel(activity, factory, PeopleViewModel::class) as PeopleViewModel
            }
            2 -> {
                val factory = this.activity.viewModelFactory!!
                // Despite the swapped names, index 2 resolves to app.pelrinia.RecognitionViewModel
                // and the else branch to app.recognition2.RecognitionViewModel, the same classes
                // GiveRecognitionViewModelLoader returns for those indices.
                return ViewModelLookup.getActivityViewModel(activity, factory, RecognitionViewModel::class) as RecognitionViewModel
            }
            else -> {
                val factory = this.activity.viewModelFactory!!
                return ViewModelLookup.getActivityViewModel(activity, factory, DraleLorViewModel::class) as DraleLorViewModel
            }
        }
    }
}
