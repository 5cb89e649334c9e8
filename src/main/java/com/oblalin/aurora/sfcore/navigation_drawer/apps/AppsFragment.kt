/*
 * Shows a swipe-to-refresh list of apps driven by AppsViewModel. The view model's appList feeds
 * the MultiViewAdapter, and its isRefreshing value drives the refresh spinner. The list comes
 * either from the "apps" parcelable argument or from fetchAppList, which is called with the "data"
 * argument. That fetch also runs again on every swipe. The view binding only exists between
 * onCreateView and onDestroyView, and every view access stays inside that window.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.apps

import adapters.MultiViewAdapter
import applist.AppItemClickListener
import applist.AppsViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import com.oblalin.aurora.sfcore.utils.BaseFragment
import databinding.SfAppsFragmentBinding
import placeholders.PlaceholderAdapter

class AppsFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * The view model is scoped to this fragment, not the activity, so its list outlives
     * configuration changes but is not shared with sibling fragments.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[AppsViewModel::class.java]
    }

    /**
     * Non-null only from onCreateView until onDestroyView; the !! uses in onViewCreated depend on
     * running inside that window.
     */
    private var binding: SfAppsFragmentBinding? = null
    private var placeholderAdapter : PlaceholderAdapter? = null
    private var appsAdapter : MultiViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SfAppsFragmentBinding.inflate(inflater, container, false).apply {
            // Lets LiveData bound in the layout update while this fragment's view is active.
            this.lifecycleOwner = viewLifecycleOwner
            this.vm = viewModel

        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.appsRecyclerView.layoutManager = linearLayoutManager

        appsAdapter = MultiViewAdapter(AppItemClickListener(this@AppsFragment))
        binding!!.appsRecyclerView.adapter = appsAdapter

        binding!!.swipeRefresh.setOnRefreshListener {
            fetchApps()
        }
        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
        // the refresh observer still uses safe calls because binding is cleared then.
        viewModel.appList.observe(viewLifecycleOwner) {
            appsAdapter?.setData(it)
        }
        viewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding?.swipeRefresh?.isRefreshing = it
        }


            // Apps handed over in the arguments are shown directly instead of being fetched
            if(arguments?.getParcelableArrayList<ListOfApp>("apps") == null){
                fetchApps()
            }else{
                // postValue hands the values over to the main thread later, so the appList
                // observer above fills the adapter after this method has returned.
                viewModel.isLoading.postValue(false)
                viewModel.showShimmer.postValue(false)
                viewModel.appList.postValue(arguments?.getParcelableArrayList<ListOfApp>("apps"))
            }
        placeholderAdapter = PlaceholderAdapter(2)

    }

    fun fetchApps(){
        // A missing "data" argument is passed as an empty string rather than null; the swipe
        // listener repeats this same call.
        viewModel.fetchAppList(arguments?.getString("data").orEmpty(), false)
    }
}
