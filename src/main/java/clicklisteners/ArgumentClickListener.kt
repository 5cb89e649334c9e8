/*
 * Opens a profile screen for a tapped element, and kind decides what argument must be. For kind 3
 * it is a list of endorsements, shown in an expertise fragment on top of the profile. For kind 4
 * it is a cover picture URL, sent to the full-screen image activity. A detached fragment ignores
 * the tap, and an unknown kind throws.
 */
package clicklisteners

import android.content.Intent
import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import expertise.Endorsement
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew

/**
 * Type-2 profile clicks that carry a value: 3 opens the expertise list with its endorsements
 * ([argument], a list) over the profile, 4 shows the cover picture ([argument], its URL) full
 * screen.
 */
class ArgumentClickListener(
    private val kind: Int,
    private val argument: Any?,
    private val fragment: ProfileFragmentNew
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        when (kind) {
            3 -> {
                // The cast only checks that argument is a List, so its elements are not checked.
                // Any other value ends the click silently.
                @Suppress("UNCHECKED_CAST")
                val endorsements = argument as? List<Endorsement?> ?: return
                // The expertise fragment is added rather than replacing the profile. Because it is
                // also put on the back stack, Back removes it and shows the profile again.
                fragment.parentFragmentManager.beginTransaction()
                    .add(fragment.id, ProfileExpertiseFragment(fragment.profileId, endorsements))
                    .addToBackStack("profileExpertise")
                    .commit()
            }
            4 -> {
                val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                // A null argument gives a null extra. A non-null value that is not a String throws
                // ClassCastException.
                intent.putExtra("imageUrl", argument as String?)
                intent.putExtra("type", "cover")
                fragment.startActivity(intent)
            }
            else -> throw IllegalArgumentException("No argument click $kind")
        }
    }
}
