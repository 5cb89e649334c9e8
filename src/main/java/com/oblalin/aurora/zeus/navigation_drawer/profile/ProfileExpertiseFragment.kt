/*
 * Shows the expertise list that the profile hands in, through ListingAdapter inside the shared
 * publish-content layout, with its own title and back button. Nothing is fetched here, so the list
 * changes only when a new fragment is built with new data.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import expertise.Endorsement

/**
 * A type-2 person's endorsed expertise (each with its count and whether the user endorsed it), as
 * the profile handed them over; pulling down only stops the spinner, the list being the profile's.
 */
class ProfileExpertiseFragment(val sfUserId: String, val userEndorsementData: List<Endorsement?>) : BaseFragment() {

    var recyclerView: RecyclerView? = null
    var refreshLayout: PullRefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.profile_publish_content, container, false)
        view.findViewById<TextView>(R.id.titleText)?.text = getString(R.string.profile_expertise)
        // Back from this screen uses the activity's own back handling.
        view.findViewById<View>(R.id.backButton)?.setOnClickListener { activity?.onBackPressed() }
        // The progress bar stays hidden because the data is already present when the view is
        // built.
        view.findViewById<View>(R.id.progressBar)?.visibility = View.GONE

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter gets a fresh ArrayList copy of the list, null entries included, so its
        // changes never reach userEndorsementData.
        recyclerView?.adapter = ListingAdapter(this, context, ArrayList(userEndorsementData))

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout?.setOnRefreshListener(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
            // With no reload to run, the listener only clears the spinner right after the pull.
            refreshLayout?.isRefreshing = false
        })
        return view
    }
}
