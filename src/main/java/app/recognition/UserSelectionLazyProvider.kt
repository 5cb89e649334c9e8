/*
 * Acts as a no-argument function whose result depends on mode: 0 returns the fragment's context as
 * a LeftPeopleDrawerActivity, 1 returns the PeopleViewModel, and any other value returns the
 * RecognitionViewModel. Both view models come from CommonExtensions.getSharedActivityViewModel
 * with the fragment's viewModelFactory.
 */
package app.recognition

import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import app.recognition2.RecognitionViewModel
import app.people.PeopleViewModel
import extensions.CommonExtensions
import kotlin.jvm.internal.Lambda

class UserSelectionLazyProvider(private val fragment: UserSelectionFragment, private val mode: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // Fails with a cast exception when the fragment has no context or is hosted by
                // another activity.
                return fragment.context as LeftPeopleDrawerActivity
            }
            1 -> {
                return CommonExtensions.getSharedActivityViewModel(fragment, fragment.viewModelFactory, PeopleViewModel::class) as PeopleViewModel?
            }
            else -> {
                return CommonExtensions.getSharedActivityViewModel(fragment, fragment.viewModelFactory, RecognitionViewModel::class) as RecognitionViewModel?
            }
        }
    }
}
