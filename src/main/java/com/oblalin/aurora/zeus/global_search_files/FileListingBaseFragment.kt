package com.oblalin.aurora.zeus.global_search_files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.Files
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import searchdetail.SearchRowsAdapter

/**
 * A global search tab of one connected storage's files (type 2): the files in a pull-to-refresh
 * list; a tap opens the file. [position] is the offset the search reached, [initialItems] the
 * files it found.
 */
open class FileListingBaseFragment(val position: Int, initialItems: List<Files>?) : BaseFragment() {

    lateinit var swipe_refresh: PullRefreshLayout
    lateinit var files_list: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    val swipeRefresh: PullRefreshLayout? get() = if (::swipe_refresh.isInitialized) swipe_refresh else null
    /** True while a page loads. */
    var isLoading = false
    /** The files shown. */
    val shownFiles = ArrayList<Files>(initialItems.orEmpty())
    val adapter = SearchRowsAdapter(shownFiles, { it.title }, { it.provider }) { file ->
        context?.let { AppUtils.openUrlIfNotNull(it, file.url) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zeus_search_results_list, container, false)
        swipe_refresh = view.findViewById(R.id.swipe_refresh)
        files_list = view.findViewById(R.id.files_list)
        layoutManager = LinearLayoutManager(context)
        files_list.layoutManager = layoutManager
        files_list.adapter = adapter
        return view
    }

    /** Shows [files] in place of the list; the refresh and loading rows stop. */
    fun showFiles(files: List<Files>?) {
        isLoading = false
        shownFiles.clear()
        files?.let { shownFiles.addAll(it) }
        adapter.loadingState = false
        if (::swipe_refresh.isInitialized) swipe_refresh.isRefreshing = false
        view?.findViewById<View>(R.id.noresultstextview)?.visibility = if (shownFiles.isEmpty()) View.VISIBLE else View.GONE
    }
}
