package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import app.config2.AppPreferences
import app.dralelor.RefreshActionHandler
import app.util.ViewClickListener
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.envestnet.R
import orgchart.OrgChartResponse
import profilemodel.UserItem
import profilemodel.UserWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A type-1 person's direct reports (arguments: peopleId, sfUserId, userName), taken from the
 * person's org chart. A tap on a row opens that person's profile.
 */
class ProfileDirectReportsFragment : BaseFragment() {

    var rootView: java.lang.ref.WeakReference<View>? = null
    var recyclerView: RecyclerView? = null
    var refreshLayout: PullRefreshLayout? = null
    val directReports = ArrayList<UserWrapper>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sf_profile_publish_content, container, false)
        rootView = java.lang.ref.WeakReference(view)

        view.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(AppPreferences.getBrandColor())
        view.findViewById<TextView>(R.id.textviewHeader).text = getString(R.string.profile_direct_reports)
        view.findViewById<RelativeLayout>(R.id.backbutton_action).setOnClickListener(ViewClickListener(this, 18))

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = ListingAdapter(this, context, directReports)

        refreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout)
        refreshLayout?.setOnRefreshListener(RefreshActionHandler(this, 27))

        loadDirectReports()
        return view
    }

    /** Asks for the person's org chart and lists its children. */
    fun loadDirectReports() {
        val peopleId = arguments?.getString("peopleId") ?: return
        val api = (activity as? NetworkActivity)?.restInterface ?: return
        val progressBar = rootView?.get()?.findViewById<ProgressBar>(R.id.progress_bar)
        progressBar?.visibility = View.VISIBLE
        api.getOrgChart(peopleId).enqueue(object : Callback<OrgChartResponse> {
            override fun onResponse(call: Call<OrgChartResponse>, response: Response<OrgChartResponse>) {
                progressBar?.visibility = View.GONE
                showDirectReports(response.body()?.result?.childrenList.orEmpty())
            }

            override fun onFailure(call: Call<OrgChartResponse>, t: Throwable) {
                progressBar?.visibility = View.GONE
            }
        })
    }

    private fun showDirectReports(children: List<OrgChartResponse.Entry>) {
        if (!isAdded) return
        directReports.clear()
        for (child in children) {
            val user = child.user
            directReports.add(
                UserWrapper(UserItem(user.peopleId, user.id, user.name, user.img, user.title, user.department, user.location))
            )
        }
        recyclerView?.adapter?.notifyDataSetChanged()
    }
}
