/*
 * Lists a person's direct reports through OrgChartLoader. onViewCreated sets up the title, the
 * back button, the pull layout and the list, then observes profileData. Each result hides the
 * progress, rebuilds the reports from the org chart's children and sets the empty view. Failures
 * also show a network dialog. The load is requested only for a non-empty "peopleId".
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import app.dralelor.RefreshActionHandler
import app.ui.DialogHelper
import app.util.ViewClickListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.envestnet.R
import orgchart.OrgChartLoader
import profilemodel.UserItem
import profilemodel.UserWrapper

/**
 * A person's direct reports (arguments "peopleId", "sfUserId", "userName"), from their org chart;
 * a tap on a row of ListingAdapter opens the report's profile (ClickHandler 20). Pulling only stops
 * the indicator (RefreshActionHandler 27).
 */
open class ProfileDirectReportsFragment : BaseFragment() {

    var refreshLayout: PullRefreshLayout? = null
    val viewModel: OrgChartLoader by lazy { ViewModelProvider(this)[OrgChartLoader::class.java] }
    /**
     * ListingAdapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val reports = ArrayList<UserWrapper>()

    /** 1 loads over the type-1 services, 2 over the type-2 people service. */
    protected open val appType = 1

    /** What stops the pull indicator. */
    protected open fun refreshListener(): PullRefreshLayout.OnRefreshListener = RefreshActionHandler(this, 27)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_profile_direct_reports, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a userName, the title is the name, " · " and the direct reports label; without one,
        // it is just the label.
        view.findViewById<TextView>(R.id.directReportsTitle).text =
            arguments?.getString("userName")?.let { "$it · " + getString(R.string.profile_direct_reports) }
                ?: getString(R.string.profile_direct_reports)
        view.findViewById<View>(R.id.directReportsBack).setOnClickListener(ViewClickListener(this, 18))
        refreshLayout = view.findViewById(R.id.directReportsRefresh)
        refreshLayout?.setOnRefreshListener(refreshListener())
        val list = view.findViewById<RecyclerView>(R.id.directReportsList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ListingAdapter(this, context, reports)
        viewModel.appType = appType
        viewModel.profileData.observe(viewLifecycleOwner) { data ->
            view.findViewById<ProgressBar>(R.id.directReportsProgress).visibility = View.GONE
            reports.clear()
            // Each child becomes a UserItem keyed by peopleId, or by id when peopleId is null. Its
            // second field is left null.
            data.orgChartResult?.result?.childrenList?.forEach { it.user.run { reports.add(UserWrapper(UserItem(peopleId ?: id, null, name, img, title, department, location))) } }
            list.adapter?.notifyDataSetChanged()
            // The empty view follows the rebuilt list, so it also shows after a failed load that
            // brought no children.
            view.findViewById<View>(R.id.directReportsEmpty).visibility = if (reports.isEmpty()) View.VISIBLE else View.GONE
            val error = data.throwable
            val context = context
            if (data.status != "success" && error != null && context != null) {
                DialogHelper.getInstance().showNetworkErrorDialog(context, error)
            }
        }
        val peopleId = arguments?.getString("peopleId")
        // Without an id nothing is requested, and the progress is hidden so it is not left
        // showing.
        if (peopleId.isNullOrEmpty()) {
            view.findViewById<View>(R.id.directReportsProgress).visibility = View.GONE
        } else if (savedInstanceState == null || viewModel.profileData.value == null) {
            viewModel.load(peopleId)
        }
    }
}
