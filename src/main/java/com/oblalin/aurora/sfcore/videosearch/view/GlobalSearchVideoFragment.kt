/*
 * Reads the search term from the arguments in onCreate and inflates the binding in onCreateView.
 * onViewCreated then wires the list, the scroll listener and pull to refresh, and starts the first
 * load. Each list the view model emits replaces the adapter's rows. A tap on a row opens the
 * player with that row's id. onCreate runs before onViewCreated, so searchString is set before the
 * first loadVideos call.
 */
package com.oblalin.aurora.sfcore.videosearch.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.SwitchCallback
import app.ui.observers.LazyFragmentViewModel
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity
import com.oblalin.aurora.zeus.videosearch.view.VideoResultsAdapter
import com.simpplr.cb.envestnet.R
import databinding.SfFragmentVideoSearchBinding
import mn.GlobalVideoScrollListener
import videos.VideoSearchViewModel

/**
 * The video tab of the global search (type 1): the videos matching "search_string", page by
 * page, with pull to refresh; a tap plays the video.
 */
class GlobalSearchVideoFragment : BaseFragment() {
    lateinit var binding: SfFragmentVideoSearchBinding
    /**
     * Created on first use, which happens in onViewCreated after the fragment is attached.
     */
    val viewModel: VideoSearchViewModel by lazy { LazyFragmentViewModel(this, 1).invoke() as VideoSearchViewModel }
    private var searchString = ""
    private val adapter = VideoResultsAdapter { openVideo(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves an empty search term instead of null.
        searchString = arguments?.getString("search_string") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_video_search, container, false)
        // Lets data binding in the layout observe LiveData.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(GlobalVideoScrollListener(this, 1))
        binding.swipeRefreshLayout.setOnRefreshListener { loadVideos(true) }
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and start
        // again for a recreated view.
        viewModel.videoList.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list)
            SwitchCallback(this, 8).invoke(list)
        }
        // Shows the spinner for the first load, because starting a load from code does not call
        // the refresh listener.
        binding.swipeRefreshLayout.isRefreshing = true
        loadVideos(true)
    }

    /** Loads the first page again ([refresh]) or the next one. */
    fun loadVideos(refresh: Boolean) {
        viewModel.searchVideos(context, searchString, e_2.z(), refresh)
    }

    private fun openVideo(video: Map<*, *>) {
        // Uses "id", falling back to "entryId"; a row with neither returns without opening
        // anything. For example, {entryId=42} opens the player with "42".
        val id = (video["id"] ?: video["entryId"])?.toString() ?: return
        startActivity(Intent(requireContext(), KalturaVideoActivity::class.java).putExtra("ENTERY_ID", id))
    }
}
