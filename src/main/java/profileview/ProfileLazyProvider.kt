package profileview

import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import profilestate.ProfileStateViewModel

/** The type-2 profile's lazily made state view model (kinds 2 and 3 give the fragment's one instance). */
class ProfileLazyProvider(private val fragment: ProfileFragmentNew, private val kind: Int) : () -> ProfileStateViewModel {

    override fun invoke(): ProfileStateViewModel = when (kind) {
        2, 3 -> ViewModelProvider(fragment)[ProfileStateViewModel::class.java]
        else -> throw IllegalArgumentException("No lazy value $kind")
    }
}
