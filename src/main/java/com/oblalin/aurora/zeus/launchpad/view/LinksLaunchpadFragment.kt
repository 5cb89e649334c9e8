/*
 * Shows the launchpad links in a grid, using the loader that belongs to the parent fragment. The
 * grid redraws whenever hostActivity changes. In onViewCreated, a pull on the refresh layout is
 * handed to a listener, and the spinner follows loadingState.
 */
package com.oblalin.aurora.zeus.launchpad.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import androidx.appcompat.app.f
import com.oblalin.aurora.commons.views.PullRefreshLayout
import adapters.AppsListAdapter
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import loaders.LaunchpadDataLoader
import zeus.recognition.listeners.FragmentActionListener

/**
 * Links tab. It must be a child of LaunchpadFragment, whose view model it shares and which also
 * receives its item clicks.
 */
class LinksLaunchpadFragment : BaseFragment() {

    lateinit var viewModel: LaunchpadDataLoader

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parent = requireParentFragment()
        // Scoped to the parent, so this tab and its parent read one loader; requireParentFragment
        // throws when the fragment is not nested.
        viewModel = f(parent).B(LaunchpadDataLoader::class.java)
        val root = inflater.inflate(R.layout.fragment_apps, container, false)
        val grid = root.findViewById<GridView>(R.id.appsGrid)
        // The cast throws ClassCastException if the parent does not implement
        // AdapterView.OnItemClickListener.
        val adapter = AppsListAdapter(requireContext(), viewModel, parent as AdapterView.OnItemClickListener, 2)
        grid.adapter = adapter
        viewModel.hostActivity.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refresh = view.findViewById<PullRefreshLayout>(R.id.swipeRefreshLayout)
        refresh.setOnRefreshListener(FragmentActionListener(this, 7))
        // A null state counts as not loading, so the spinner stops.
        viewModel.loadingState.observe(viewLifecycleOwner) { refresh.isRefreshing = it == true }
    }
}
