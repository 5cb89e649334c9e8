/*
 * Reacts to a LiveData value in one of two ways chosen by kind. For kind 0, target is a
 * OneShotLiveData and source its downstream observer. For other kinds, target is a root view and
 * source an org chart fragment that receives a loaded profile.
 */
package app.image

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.ui.ViewUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment

class SwitchingObserver(
    val kind: Int,
    val target: Any,
    val source: Any
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val flow = target as OneShotLiveData<Any?>
                val upstream = source as Observer<Any?>
                // compareAndSet flips pending from true to false in one step, so only a call that
                // finds it true forwards the value.
                if (flow.pending.compareAndSet(true, false)) upstream.onChanged(it)
            }

            else -> {
                val viewRoot = target as View
                val fragment = source as OrgChartFragment
                val profileData = it as ProfileData
                val progressBar =
                    viewRoot.findViewById<ProgressBar>(R.id.progress_bar_top_detail)
                // The progress bar is hidden before the status check, so it also goes away when
                // loading fails.
                ViewUtils.hideView(progressBar)
                    if (profileData.status == "success" && fragment.context != null && profileData?.userInfoResult!!.result!!.isActive && profileData?.orgChartResult != null) {
                        val orgChart = profileData?.orgChartResult
                        // orgChart must be stored before showOrgChart and the parent check below,
                        // both of which read it back from the fragment.
                        fragment?.orgChart = orgChart!!
                        if (fragment?.selectedUserId() != null && fragment?.selectedUserId()!!.length > 0) {
                            fragment.hasParent = fragment.orgChart!!.result!!.parent != null
                            fragment.showOrgChart(fragment.selectedUserId(), fragment.orgChart, true)
                            if (fragment?.orgChart!!.result!!.parent != null) {
                                fragment.handleLoadParentClick(fragment.selectedUserId())
                            }
                        }
                    }

            }
        }
    }

}
