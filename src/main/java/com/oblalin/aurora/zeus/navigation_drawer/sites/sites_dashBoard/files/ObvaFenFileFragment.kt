package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.files

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MultiViewAdapter
import app.sitefiles.CommentsViewModel
import app.ui.EndlessScrollListener
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.model.ListOfItems
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import zeus.recognition.listeners.FragmentActionListener

/**
 * The files tab of a site dashboard (the site in the "siteId" argument): its files and folders,
 * page by page, with pull to refresh. A folder opens in place, and back returns to the folder it
 * was opened from (at the root, or on another tab, back leaves the site); a file opens its detail screen.
 */
class ObvaFenFileFragment : BaseFragment(), IRecyclerViewClickListener<ListOfItems> {
    val viewModel: CommentsViewModel by lazy {
        ViewModelProvider(this)[CommentsViewModel::class.java]
    }
    private lateinit var adapter: MultiViewAdapter
    private var refreshLayout: PullRefreshLayout? = null

    private val siteId: String get() = arguments?.getString("siteId") ?: ""

    /** Back while a folder is open and this tab shown: the folder it was opened from. */
    private val folderBack = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.directory = viewModel.parents.removeAt(viewModel.parents.lastIndex)
            isEnabled = viewModel.parents.isNotEmpty()
            loadFiles(isRefresh = true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_site_files, container, false)
        val refresh = root.findViewById<PullRefreshLayout>(R.id.siteFilesRefresh)
        refreshLayout = refresh
        refresh.setOnRefreshListener(FragmentActionListener(this, 20))
        val list = root.findViewById<RecyclerView>(R.id.siteFilesList)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        adapter = MultiViewAdapter(this, 3)
        list.adapter = adapter
        list.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadStarted() {}
            override fun onLoadMore() {
                if (!viewModel.isLoading) loadFiles(isRefresh = false)
            }
        })
        val empty = root.findViewById<View>(R.id.siteFilesEmpty)
        viewModel.files.observe(viewLifecycleOwner) { rows ->
            refresh.isRefreshing = false
            adapter.updateItems(rows)
            empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.failed.observe(viewLifecycleOwner) { error ->
            refresh.isRefreshing = false
            context?.let { Toast.makeText(it, error.message ?: getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show() }
        }
        if (viewModel.files.value == null) loadFiles(isRefresh = true)
        folderBack.isEnabled = isMenuVisible && viewModel.parents.isNotEmpty()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, folderBack)
        return root
    }

    /** The site's pager shows this tab ([menuVisible]) or another; back lists the parent folder only while it is shown. */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        folderBack.isEnabled = menuVisible && isAdded && viewModel.parents.isNotEmpty()
    }

    /** Loads the current folder from its first page when [isRefresh], else its next page. */
    fun loadFiles(isRefresh: Boolean) = viewModel.loadFiles(siteId, isRefresh)

    override fun onItemClick(item: ListOfItems?) {
        val file = item ?: return
        if (file.isDir == true || file.type == "System Folder") {
            viewModel.parents.add(viewModel.directory)
            folderBack.isEnabled = true
            viewModel.directory = file.id
            loadFiles(isRefresh = true)
        } else {
            val activity = activity ?: return
            startActivity(Intent(activity, DetailActivity_All::class.java)
                .putExtra("contentType", "FileDetail")
                .putExtra("fileid", file.id)
                .putExtra("siteId", siteId))
        }
    }
}
