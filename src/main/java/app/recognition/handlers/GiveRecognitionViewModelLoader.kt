/*
 * Returns one of four view models scoped to GiveRecognitionAwardActivity, chosen by index and
 * built through ViewModelUtils with the activity's factory.
 */
package app.recognition.handlers

import app.pelrinia.PollingViewModel
import app.recognition2.RecognitionViewModel
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import app.people.PeopleViewModel
import app.pelrinia.RecognitionViewModel as DraleLorViewModel
import viewmodels.ViewModelUtils

class GiveRecognitionViewModelLoader(
    val activity: GiveRecognitionAwardActivity,
    val index: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Mapping: 0 is PollingViewModel, 1 PeopleViewModel, 2 the pelrinia RecognitionViewModel
        // imported as DraleLorViewModel, and anything else, negatives included, the recognition2
        // RecognitionViewModel.
        when (this.index) {
            0 -> {
                // viewModelFactory must be assigned before invoke; every branch throws through !!
                // otherwise.
                val factory = this.activity.viewModelFactory!!
                return ViewModelUtils.getLocaleActivityViewModel(activity, factory, PollingViewModel::class) as PollingViewModel
            }
            1 -> {
                val factory = this.activity.viewModelFactory!!
                return ViewModelUtils.getLocaleActivityViewModel(activity, factory, PeopleViewModel::class) as PeopleViewModel
            }
            2 -> {
                val factory = this.activity.viewModelFactory!!
                return ViewModelUtils.getLocaleActivityViewModel(activity, factory, DraleLorViewModel::class) as DraleLorViewModel
            }
            else -> {
                val factory = this.activity.viewModelFactory!!
                return ViewModelUtils.getLocaleActivityViewModel(activity, factory, RecognitionViewModel::class) as RecognitionViewModel
            }
        }
    }
}
