/*
 * Handles taps on the profile recognition award screen, choosing its action from the clickType
 * fixed at construction. Type 0 copies the fragment's loaded profile into a PeopleItem, serialises
 * it with Gson and starts GiveRecognitionActivity with it as the preselected recipient. Every
 * other value starts RecognitionBaseActivity with the total award count and the viewModel's
 * peopleId.
 */
package app.recognition

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity

class ProfileAwardClickListener(
    private val fragment: ProfileRecognitionAwardFragment, private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {run {
                val people = PeopleItem()
                // Prefill the recipient from the loaded profile, if any
                val result = fragment.profileResponse?.result

                // id is reused in turn for sfUserId, locationId and departmentId, so each
                // assignment to people has to come right after the read it belongs to.
                var id: String?
                var following: Boolean?
                if (result != null) {
                    val peopleId = result.peopleId
                    val name = result.name
                    people.peopleId = peopleId
                    people.name = name
                    id = result.sfUserId
                    people.sfUserId = id
                    people.title = result.title
                    people.department = result.department
                    people.img = result.img
                    people.location = result.location
                    following = result.isFollowing


                    people.isFollowing = following
                    id = result.locationId
                    people.locationId = id
                    id = result.departmentId
                    people.departmentId = id
                }

                // When no profile has loaded, the PeopleItem is still sent, with none of these
                // fields set.
                val intent = Intent(fragment.activity, GiveRecognitionActivity::class.java)
                intent.putExtra("isFromProfile", true)
                // The recipient travels as a JSON string under the "peopleItem" extra, not as a
                // parcelable object.
                intent.putExtra("peopleItem", Gson().toJson(people))
                intent.putExtra("content_id", "me")
                intent.putExtra("mix_panel_source", "profile")
                fragment.activity?.startActivity(intent)

            }; return }

            else -> {
                kotlin.run {
                    // filteredAwards is cast to a nullable AwardsByGroup, so a null value still
                    // reaches getTotalCount.
                    val filteredAwards = fragment.viewModel.filteredAwards.d() as AwardsByGroup?

                    fragment.startActivity(
                        Intent(fragment.requireContext(), RecognitionBaseActivity::class.java)
                            .putExtra("coming_form", "profileAward")
                            .putExtra(
                                "awardCount",
                                ProfileRecognitionAwardFragment.getTotalCount(filteredAwards)
                            )
                            .putExtra("peopleId", fragment.viewModel.peopleId)
                    )
                }; return }
        }


    }
}
