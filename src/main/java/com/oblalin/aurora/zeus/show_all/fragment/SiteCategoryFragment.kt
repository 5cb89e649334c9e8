/*
 * Shows a paged list of site cards for a tile of a site. onCreate reads the tile's items, ids and
 * types from a nested "data" bundle and the site id from the top-level arguments. onViewCreated
 * sets up the list, pagination, swipe refresh and two observers on the view model. It then either
 * shows the passed items or asks the view model itself to fetch. The host activity must implement
 * IFragmentToActivityListener.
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
import listadapters.BottomSheetBaseListener
import app.ralvalin.LiveDataObserver
import observers.SiteCategoryObserver
import app.ui.observers.LazyFragmentViewModel
import app.pagination.FragmentPaginationListener
import viewmodels.ApiRequestHolder

class SiteCategoryFragment : BaseFragment() {
    lateinit var binding: SiteListFragmentBinding
    var adapter: BottomSheetBaseListener? = null
    var dataList: ArrayList<Parcelable>? = null
    var listener: IFragmentToActivityListener? = null

    val viewModel: ApiRequestHolder by lazy { LazyFragmentViewModel(this, 26).invoke() as ApiRequestHolder }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ClassCastException is thrown if the host activity does not implement the listener
        // interface.
        listener = context as IFragmentToActivityListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Tile details come from a nested bundle under "data", while the site id is read from
            // the outer arguments under "siteId".
            val arg = it.getBundle("data")
            if (arg != null) {
                // Once the nested bundle exists, dataList is never null, since a missing item list
                // becomes an empty list; an empty tile therefore shows no rows and sends no
                // request. dataList stays null, and a fetch happens, only when "data" itself is
                // absent.
                dataList = arg.getParcelableArrayList<Parcelable>("tile_items") ?: arrayListOf()
                viewModel.tileType = arg.getString("tile_type")
                viewModel.tileId = arg.getString("tile_id", "") ?: ""
                viewModel.tileType = arg.getString("tile_sub_type", "") ?: ""
            }
            // Read even when the nested bundle is missing, defaulting to an empty string.
            viewModel.siteId = it.getString("siteId", "") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before onViewCreated, which reads the lateinit binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.site_list_fragment, container, false)
        binding.model = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        binding.siteCardRecyclerView.layoutManager = layoutManager
        adapter = BottomSheetBaseListener(ClickHandler(this, 6), 2)
        binding.siteCardRecyclerView.adapter = adapter
        binding.siteCardRecyclerView.addOnScrollListener(FragmentPaginationListener(layoutManager, this, 7))
        binding.siteCardSwipeContainer.setOnRefreshListener(t_2(this, 20))

        viewModel.siteListObj.observe(viewLifecycleOwner, LiveDataObserver(8, SiteCategoryObserver(this, 0)))
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(9, SiteCategoryObserver(this, 1)))
        // Unlike the other list screens, loading goes straight through the view model's fetchData,
        // with false for the first page.
        if (dataList == null)
            viewModel.fetchData(false)
        else {
            // The passed items are posted as the list, and isDataSet marks that data is already
            // present.
            viewModel.siteListObj.j(dataList)
            viewModel.isDataSet.j(true)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
