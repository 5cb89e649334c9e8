/*
 * Returns an activity-scoped view model for CollegueNominationActivity through ViewModelUtils and
 * the activity's factory: index 0 yields PeopleViewModel, any other index
 * NominateColleagueViewModel.
 */
package app.recognition.handlers

import app.pelrinia.NominateColleagueViewModel
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import app.people.PeopleViewModel
import viewmodels.ViewModelUtils

class CollegueNominationViewModelLoader(
    val activity: CollegueNominationActivity,
    val index: Int
) : Function0<Any> {

    override fun invoke(): Any {
        if (this.index == 0) {
            // viewModelFactory must be assigned before invoke, or !! throws in either branch.
            val factory = this.activity.viewModelFactory
            return ViewModelUtils.getLocaleActivityViewModel(activity, factory!!, PeopleViewModel::class) as PeopleViewModel
        } else {
            val factory = this.activity.viewModelFactory
            return ViewModelUtils.getLocaleActivityViewModel(activity, factory!!, NominateColleagueViewModel::class) as NominateColleagueViewModel
        }
    }
}
