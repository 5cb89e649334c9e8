/*
 * Shows the video results of a search and pages through more of them. onCreate copies results
 * handed in through the arguments, with the next page number, into the view model. onViewCreated
 * wires the list, the scroll listener and pull-to-refresh, and each value of viewModel.videoList
 * replaces the adapter's rows. The view model outlives the view, so a recreated view reuses the
 * items it already holds.
 */
package com.oblalin.aurora.zeus.videosearch.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.SwitchCallback
import app.ui.observers.LazyFragmentViewModel
import app.videosearch.VideoSearchScrollListener
import bindings.FragmentVideoSearchBinding
import zeus.recognition.listeners.FragmentActionListener
import com.google.gson.internal.e_2
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity
import com.simpplr.cb.envestnet.R
import videosearch.GroupHolder

/**
 * The video tab of the search (type 2): the results the search screen already loaded
 * ("searchList", "searchNextPageToken") for "searchString", then further pages as the list
 * scrolls; a tap plays the video.
 */
class VideoSearchFragment : BaseFragment() {
    lateinit var binding: FragmentVideoSearchBinding
    val viewModel: GroupHolder by lazy { LazyFragmentViewModel(this, 27).invoke() as GroupHolder }
    private var searchString = ""
    private val adapter = VideoResultsAdapter { openVideo(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing search term becomes empty.
            searchString = it.getString("searchString") ?: ""
            val results = it.getParcelableArrayList<android.os.Parcelable>("searchList")
            // Arguments without results keep what the view model already holds; without a token
            // the page stays as it was.
            if (results != null) {
                viewModel.items.clear()
                viewModel.items.addAll(results)
                viewModel.page = it.getInt("searchNextPageToken", viewModel.page)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_search, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(VideoSearchScrollListener(this, 1))
        binding.swipeRefreshLayout.setOnRefreshListener(FragmentActionListener(this, 28))
        // Observing with viewLifecycleOwner drops the observer with the view, so a recreated view
        // isn't updated twice.
        viewModel.videoList.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list)
            SwitchCallback(this, 28).invoke(list)
        }
        // Requests the first page only when the view model holds no items; otherwise the held
        // items go to videoList.j instead of a new request.
        if (viewModel.items.isEmpty()) loadVideos(true) else viewModel.videoList.j(viewModel.items)
    }

    /** Loads the first page again ([refresh]) or the next one. */
    fun loadVideos(refresh: Boolean) {
        viewModel.searchVideos(context, searchString, e_2.z(), refresh)
    }

    private fun openVideo(video: Map<*, *>) {
        // Takes "id", else "entryId"; an entry with neither opens nothing.
        val id = (video["id"] ?: video["entryId"])?.toString() ?: return
        startActivity(Intent(requireContext(), KalturaVideoActivity::class.java).putExtra("ENTERY_ID", id))
    }
}
