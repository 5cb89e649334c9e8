package app.profile.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import orgchart.OrgChartResponse

/**
 * The org-chart links of a type-2 profile: kind 0 ("view in org chart") opens the type-2 chart
 * around the person, kind 1 (the direct-reports row) the type-2 list of their direct reports. Both are added
 * over the profile, which back returns to.
 */
class ProfileOrgChartClickListener(
    private val fragment: ProfileFragmentNew,
    private val orgChart: OrgChartResponse,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.activity == null) return
        val args = Bundle()
        args.putString("peopleId", fragment.profileId)
        val target: Fragment
        val name: String
        if (kind == 0) {
            target = OrgChartFragment()
            name = "orgChart"
        } else {
            args.putString("sfUserId", fragment.profileId)
            args.putString("userName", fragment.mergedResult?.userInfoResult?.result?.name)
            target = ProfileDirectReportsFragment()
            name = "directReports"
        }
        target.arguments = args
        fragment.parentFragmentManager.beginTransaction()
            .add(fragment.id, target, null)
            .addToBackStack(name)
            .commit()
    }
}
