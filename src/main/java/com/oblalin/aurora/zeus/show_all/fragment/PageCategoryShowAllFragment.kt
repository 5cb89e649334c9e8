/*
 * Shows a paged list of site cards for a tile, either from a list handed in through arguments or
 * by loading it. onAttach keeps the host as the listener, and onCreate copies the tile type, site
 * id and tile id into the view model and keeps any preloaded data list. onViewCreated wires the
 * adapter, pagination, swipe refresh and two observers. It then either pushes the preloaded list
 * straight into siteListObj or calls fetchData. fetchData runs a PageCategoryLoadTask for the view
 * model on Dispatchers.IO, with isLoadMore telling it whether to append the next page.
 */
package com.oblalin.aurora.zeus.show_all.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.SiteListFragmentBinding
import app.pagedetail.ClickHandler
import com.bumptech.glide.load.engine.t_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.show_all.listener.IFragmentToActivityListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import listadapters.BottomSheetBaseListener
import app.ralvalin.LiveDataObserver
import observers.PageCategoryObserver
import app.ui.observers.LazyFragmentViewModel
import scopes.ScopeUtils
import app.pagination.FragmentPaginationListener
import viewmodels.ApiResponder
import viewmodels.PageCategoryLoadTask

class PageCategoryShowAllFragment : BaseFragment() {
    lateinit var binding: SiteListFragmentBinding
    var adapter: BottomSheetBaseListener? = null
    var dataList: ArrayList<Parcelable>? = null
    var listener: IFragmentToActivityListener? = null
    /** The host activity, as the row click handler names it; set once attached. */
    val callback: IFragmentToActivityListener get() = listener!!

    val viewModel: ApiResponder by lazy { LazyFragmentViewModel(this, 24).invoke() as ApiResponder }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IFragmentToActivityListener, or this cast throws
        // ClassCastException.
        listener = context as IFragmentToActivityListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model keeps its defaults and dataList stays null, so
        // onViewCreated loads from the network.
        arguments?.let {
            viewModel.apply {
                tileType = it.getInt("tile_type", 0)
                // getString can still return null when the key is stored with a null value, so the
                // elvis keeps siteId non-null.
                siteId = it.getString("site_id", "") ?: ""
                dataList = it.getParcelableArrayList("data")
                tileId = it.getString("tile_id", "") ?: ""
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lateinit binding is set here and read in onViewCreated, which always runs after
        // onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.site_list_fragment, container, false)
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.siteCardRecyclerView.layoutManager = layoutManager
        adapter = BottomSheetBaseListener(ClickHandler(this, 4), 1)
        binding.siteCardRecyclerView.adapter = adapter
        binding.siteCardRecyclerView.addOnScrollListener(FragmentPaginationListener(layoutManager, this, 5))
        binding.siteCardSwipeContainer.setOnRefreshListener(t_2(this, 18))

        viewModel.siteListObj.observe(viewLifecycleOwner, LiveDataObserver(3, PageCategoryObserver(this, 0)))
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(4, PageCategoryObserver(this, 1)))
        // A preloaded list is shown without a request; isDataSet marks that data is already
        // present.
        if (dataList == null)
            fetchData(false)
        else {
            viewModel.siteListObj.j(dataList)
            viewModel.isDataSet.j(true)
        }

    }

    fun fetchData(isLoadMore: Boolean) {
        viewModel.apply {
            // isPostsLoading holds a View visibility constant, reset to GONE before each load.
            isPostsLoading.j(View.GONE)
            // The load task receives the view model and isLoadMore, and is started with
            // Dispatchers.IO in the scope from ScopeUtils.scopeOf for that view model.
            okio.v.K(ScopeUtils.scopeOf(this), Dispatchers.IO, null, PageCategoryLoadTask(this, isLoadMore, null), 2)
        }
    }

    /** The list's paging: [refresh] starts from the first page, otherwise the next one is appended. */
    fun loadData(refresh: Boolean) = fetchData(!refresh)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
