package listeners

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import content.ContentResponse
import orgchart.OrgChartResponse

/**
 * Clicks of a type-2 profile's lists: kind 5 ("show all" published contents; [first] the
 * profile, [second] the contents loaded) opens the full list, kind 6 (the manager row; [first]
 * the manager, [second] the profile) opens the manager's profile. Both go over the profile.
 */
class ItemClickListener(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            5 -> {
                val fragment = first as ProfileFragmentNew
                val contents = second as ContentResponse
                val args = Bundle()
                args.putString("profile_id", fragment.profileId)
                args.putInt("next_page_token", contents.result?.nextPageToken ?: 0)
                args.putString("data", Gson().toJson(contents.result?.listOfItem))
                args.putBoolean("is_self_profile", fragment.isSelfProfile)
                val target = ProfilePublishedContent()
                target.arguments = args
                show(fragment, target, "profilepublishedContent")
            }
            6 -> {
                val manager = first as OrgChartResponse.User
                val fragment = second as ProfileFragmentNew
                val args = Bundle()
                args.putString("profileId", manager.peopleId ?: manager.id)
                val target = ProfileFragmentNew()
                target.arguments = args
                show(fragment, target, "managerProfile")
            }
            else -> throw IllegalArgumentException("No item click $kind")
        }
    }

    private fun show(fragment: ProfileFragmentNew, target: androidx.fragment.app.Fragment, name: String) {
        if (fragment.activity == null) return
        fragment.parentFragmentManager.beginTransaction()
            .add(fragment.id, target, null)
            .addToBackStack(name)
            .commit()
    }
}
