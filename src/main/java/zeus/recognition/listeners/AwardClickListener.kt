/*
 * Handles a click on the profile award screen in one of two ways, chosen by the action code given
 * at construction. Code 0 builds a PeopleItem from the fragment's loaded user info and launches
 * the give-recognition screen with it as JSON. Any other code pushes a new ProfileAwardFragment,
 * built from the current one's state, onto the activity's back stack. Both paths read the
 * fragment's fields at click time.
 */
package zeus.recognition.listeners

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileAwardFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity

class AwardClickListener(
    val fragment: ProfileAwardFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Opens give-recognition prefilled with the profile's user
                val peopleItem = PeopleItem().apply {
                    // If userInfoResult or its result is null, this block is skipped and the
                    // PeopleItem keeps its default field values, but the launch still goes ahead.
                    fragment.mergedUserResult.userInfoResult?.result?.let { result ->
                        peopleId = result.peopleId
                        name = result.name
                        title = result.title
                        department = result.department
                        img = result.img
                        firstName = result.firstName
                        lastName = result.lastName
                        location = result.location
                        isFollowing = result.isFollowing
                    }
                }

                val intent = Intent(fragment.activity, GiveRecognitionActivity::class.java).apply {
                    putExtra("isFromProfile", true)
                    // Gson turns the item into a JSON string so it can travel as a plain String
                    // extra.
                    putExtra("peopleItem", Gson().toJson(peopleItem))
                    putExtra("content_id", "me")
                    putExtra("mix_panel_source", "profile")
                }
                fragment.activity?.startActivity(intent)
            }
            else -> {
                // Opens the award list again with show-all enabled
                val mergedUserResult = fragment.mergedUserResult
                val isSelf = fragment.isSelf
                val title = fragment.titleBinding!!.titleTextView.text.toString()
                val awards = fragment.awards
                val awardFragment = mergedUserResult?.let {
                    ProfileAwardFragment(it, isSelf, true, title, awards)
                }

                // A null mergedUserResult yields no fragment, so the click then does nothing.
                if (awardFragment != null) {
                    fragment.activity?.supportFragmentManager?.let {
                        // add keeps the current award fragment underneath, and the back-stack
                        // entry lets Back pop the new one.
                        it.beginTransaction()
                            .add(R.id.container_layout, awardFragment, null)
                            .addToBackStack("ProfileAwardFragment")
                            .commit()
                    }
                }
            }
        }
    }
}
