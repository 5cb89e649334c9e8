/*
 * Centres an org chart on one person, with their manager and their direct reports. onViewCreated
 * reads "peopleId", gives OrgChartLoader the appType and starts a load. profileData is observed by
 * a SwitchingObserver built with this fragment, and by a second observer that shows network
 * errors. showOrgChart fills the centre card and the reports, and handleLoadParentClick fills the
 * manager card from orgChart. Tapping the manager or a report opens a dialog that offers the
 * profile or recentres the chart on that person, which starts another load.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.orgchart

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickHandler
import app.config2.AppPreferences
import app.image.SwitchingObserver
import app.navigation.ListFragmentFactory
import app.state.LazyViewModelProvider
import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import orgchart.OrgChartLoader
import orgchart.OrgChartResponse

/**
 * The org chart around a person (type 1): their manager above, the person, and their direct
 * reports. A tap on a person offers their profile or re-centres the chart on them.
 */
open class OrgChartFragment : BaseFragment() {
    /**
     * handleLoadParentClick reads the manager from this. Nothing in this class assigns it.
     */
    var orgChart: OrgChartResponse? = null
    var hasParent = false
    /** The person dialog that is showing; its "view profile" button dismisses it. */
    lateinit var dialog: Dialog
    val viewModel: OrgChartLoader by lazy { ViewModelProvider(this)[OrgChartLoader::class.java] }
    private var selectedId: String? = null
    /**
     * This is the backing list of ReportsAdapter. showOrgChart clears and refills it in place,
     * then notifies the adapter.
     */
    private val reports = ArrayList<OrgChartResponse.User>()

    /** The person the chart is centred on. */
    fun selectedUserId(): String? = selectedId

    /**
     * Returns null before onCreateView and after the view is destroyed, as Fragment.view does.
     */
    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** 1 loads over the type-1 services, 2 over the type-2 people service. */
    protected open val appType = 1

    /** Hides the first-use hint. */
    protected open fun dismissHint() {
        LazyViewModelProvider(this, 3).invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_org_chart_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is the first person to centre on. load overwrites selectedId as the user
        // moves through the chart.
        selectedId = arguments?.getString("peopleId")
        val list = view.findViewById<RecyclerView>(R.id.orgChartReports)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ReportsAdapter()
        val overlay = view.findViewById<View>(R.id.transparent_view)
        overlay.setOnClickListener { dismissHint() }
        viewModel.appType = appType
        // Both observers receive every value; the second one only reports failures.
        viewModel.profileData.observe(viewLifecycleOwner, SwitchingObserver(1, view, this))
        viewModel.profileData.observe(viewLifecycleOwner) { data ->
            val error = data.throwable
            val context = context
            // An error is shown only for a non-"success" status that carries a throwable, and only
            // while a context is attached.
            if (data.status != "success" && error != null && context != null) {
                DialogHelper.getInstance().showNetworkErrorDialog(context, error)
            }
        }
        load(selectedId)
    }

    private fun load(peopleId: String?) {
        val view = view ?: return
        // Empty ids, and calls made without a view, are skipped. selectedId changes only when a
        // load actually starts.
        if (peopleId.isNullOrEmpty()) return
        selectedId = peopleId
        view.findViewById<ProgressBar>(R.id.progress_bar_top_detail).visibility = View.VISIBLE
        viewModel.load(peopleId)
    }

    /** Shows [userId] in the centre with their direct reports; the first load also shows the hint. */
    fun showOrgChart(userId: String?, chart: OrgChartResponse?, firstLoad: Boolean) {
        val view = view ?: return
        // The centre card's name, title and image come from the loader's latest profile data, not
        // from userId or chart.
        val user = viewModel.profileData.value?.userInfoResult?.result
        bindPerson(view.findViewById(R.id.orgChartSelected), user?.name, user?.title, user?.img, null)
        // The manager card is hidden for each new centre. handleLoadParentClick shows it again
        // when orgChart has a parent.
        view.findViewById<View>(R.id.orgChartManager).visibility = View.GONE
        reports.clear()
        // Reports are replaced, not appended. For example, moving from a person with 3 reports to
        // one with none empties the list and hides its title.
        chart?.result?.childrenList?.forEach { reports.add(it.user) }
        view.findViewById<TextView>(R.id.orgChartReportsTitle).visibility = if (reports.isEmpty()) View.GONE else View.VISIBLE
        view.findViewById<RecyclerView>(R.id.orgChartReports).adapter?.notifyDataSetChanged()
        // The hint shows once until the app's data is cleared. The flag is written before the
        // overlay appears, so later first loads skip it.
        val prefs = requireContext().getSharedPreferences("org_chart", Context.MODE_PRIVATE)
        if (firstLoad && !prefs.getBoolean("layoverShown", false)) {
            prefs.edit().putBoolean("layoverShown", true).apply()
            view.findViewById<View>(R.id.transparent_view).visibility = View.VISIBLE
        }
    }

    /** Shows the manager of [userId] above them; a tap on the manager re-centres the chart there. */
    fun handleLoadParentClick(userId: String?) {
        val view = view ?: return
        // Nothing changes when orgChart is null or has no parent user; the card then stays as
        // showOrgChart left it.
        val manager = orgChart?.result?.parent?.person?.user ?: return
        val card = view.findViewById<View>(R.id.orgChartManager)
        card.visibility = View.VISIBLE
        bindPerson(card, manager.name, manager.title, manager.img) { showPersonDialog(manager) }
    }

    fun openProfile(peopleId: String) {
        val context = context ?: return
        ListFragmentFactory.openProfile(context, peopleId)
    }

    private fun bindPerson(card: View, name: String?, title: String?, img: String?, onClick: (() -> Unit)?) {
        card.findViewById<TextView>(R.id.orgChartPersonName).text = name ?: ""
        card.findViewById<TextView>(R.id.orgChartPersonTitle).text = title ?: ""
        // Absolute URLs are used as given, and others get the base URL in front, e.g. "/img/a.png"
        // becomes the base URL + "/img/a.png". A missing image gives a null URL, which Picasso
        // shows as the placeholder.
        val url = when {
            img.isNullOrEmpty() -> null
            img.startsWith("http") -> img
            else -> AppPreferences.getBaseUrl() + img
        }
        Picasso.get().load(url).placeholder(R.drawable.profile_redesign_placeholder_grey)
            .into(card.findViewById<ImageView>(R.id.orgChartPersonImage))
        // A null onClick clears any listener left on a reused row or card. Otherwise the lambda is
        // wrapped as a View listener.
        card.setOnClickListener(onClick?.let { { _: View -> it() } })
    }

    /** Offers the person's profile, or the chart centred on them. */
    private fun showPersonDialog(person: OrgChartResponse.User) {
        val context = context ?: return
        // peopleId is used first, then id. A person with neither gets no dialog.
        val peopleId = person.peopleId ?: person.id ?: return
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.sf_org_chart_person_dialog)
        dialog.findViewById<TextView>(R.id.orgChartPersonName).text = person.name ?: ""
        dialog.findViewById<TextView>(R.id.orgChartPersonTitle).text = person.title ?: ""
        dialog.findViewById<Button>(R.id.orgChartViewProfile).setOnClickListener(ClickHandler(19, this, peopleId))
        dialog.findViewById<Button>(R.id.orgChartShowInChart).setOnClickListener {
            dialog.dismiss()
            load(peopleId)
        }
        // Only the latest dialog is kept; opening another one replaces the reference.
        this.dialog = dialog
        dialog.show()
    }

    /**
     * The adapter reads reports directly, so it has to be notified after each change to that list.
     */
    private inner class ReportsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = reports.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sf_org_chart_person_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val person = reports[position]
            bindPerson(holder.itemView, person.name, person.title, person.img) { showPersonDialog(person) }
        }
    }
}
