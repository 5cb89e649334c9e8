package com.oblalin.aurora.sfcore.favourites.files.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.adapter3.ContentListAdapter
import app.devicetoken.NetworkUtils
import app.favourites.listeners.FavoriteFileScrollListener
import app.files.FileListItem2
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import databinding.SfFragmentCommonListingFilesBinding
import favourite.FavouriteFilesViewModel
import favourite.favouriteFilesFlowCoroutine
import kotlinx.coroutines.launch

/**
 * The favourite files tab of the type-1 favourites screen: the user's favourite files, a page at
 * a time (the next page loads when the list's last row shows), with pull-to-refresh. Unmarking a
 * file as favourite takes it off the list.
 */
class FavoriteFileFragment : BaseFragment(), FavouriteListener {

    lateinit var viewModel: FavouriteFilesViewModel
    lateinit var binding: SfFragmentCommonListingFilesBinding
    private var adapter: ContentListAdapter? = null
    /** Files un-favourited on other screens since the list was loaded (CallbackDispatcher kind 11). */
    val unfavoritedFileIds = ArrayList<String>()
    val unfavoritedIds get() = unfavoritedFileIds

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val factory = RepositoryViewModelFactory("favouriteFileRepository", 0)
        viewModel = ViewModelProvider(this, factory).get(FavouriteFilesViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_common_listing_files, container, false)
        binding.lifecycleOwner = this
        // File mode of the content list adapter; it is set only when a context is available.
        context?.let {
            adapter = ContentListAdapter(true, it, this)
            binding.recyclerView.adapter = adapter
            binding.adapter = adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.recycledViewPool.clear()

        viewModel.filesLiveData.observe(viewLifecycleOwner) { files -> adapter?.setData(ArrayList(files)) }
        viewModel.progressVisibility.observe(viewLifecycleOwner) { binding.loader.visibility = it }
        viewModel.contentVisibility.observe(viewLifecycleOwner) { binding.rLayoutNodataAvailable.visibility = it }
        viewModel.emptyMessage.observe(viewLifecycleOwner) { message ->
            binding.noresultstextviewText.text = message ?: getString(R.string.common_no_list_item)
        }
        viewModel.refreshing.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it }

        binding.swipeRefreshLayout.setOnRefreshListener { fetchFiles(true) }
        // Pages further as the list's last row shows.
        binding.recyclerView.addOnScrollListener(FavoriteFileScrollListener(this, 0))

        viewModel.progressVisibility.m(View.VISIBLE)
        fetchFiles(true)
    }

    /**
     * Loads the next page of favourite files, or (isRefresh) the first one again, the list then
     * being replaced. Nothing starts while a page loads or without network; a pull-to-refresh
     * spinner is stopped then.
     */
    @JvmOverloads
    /** The pull-to-refresh reload under the name the refresh listener calls. */
    fun loadFavoriteFiles(isRefresh: Boolean = false) = fetchFiles(isRefresh)

    fun fetchFiles(isRefresh: Boolean = false) {
        if (viewModel.loading || !NetworkUtils.isNetworkAvailable()) {
            if (isRefresh) {
                binding.swipeRefreshLayout.isEnabled = true
                binding.swipeRefreshLayout.isRefreshing = false
            }
            return
        }
        viewModel.loading = true
        viewModel.contentVisibility.m(View.GONE)
        val pageToken = if (isRefresh || viewModel.nextPageToken <= 0) "" else viewModel.nextPageToken.toString()
        viewModel.viewModelScope.launch {
            viewModel.favouriteFilesFlowCoroutine(pageToken, isRefresh)
        }
    }

    /** Marks or unmarks recordId as favourite; an unmarked file leaves the list at once. */
    override fun handleFavouriteClick(recordId: String, action: String, isFavorite: Boolean, type: String) {
        val params = LinkedHashMap<String, String>()
        params["recordId"] = recordId
        params["action"] = action
        viewModel.setFavourite(recordId, isFavorite, params)
        if (!isFavorite) {
            val items = viewModel.items
            items.removeAll { (it as? FileListItem2)?.id == recordId }
            viewModel.filesLiveData.m(items)
            if (items.none { it != null }) {
                viewModel.contentVisibility.m(View.VISIBLE)
                viewModel.emptyMessage.m(getString(R.string.common_no_list_item))
            }
        }
    }

    companion object {
        /** Loads [fragment]'s favourite files again ([mask] marks the arguments left to their defaults). */
        @JvmStatic
        fun loadFiles(fragment: FavoriteFileFragment, clear: Boolean, isRefresh: Boolean, mask: Int) =
            fragment.fetchFiles(isRefresh)
    }
}
