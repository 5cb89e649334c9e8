/*
 * Shows one celebration tile's people as a paged list and opens a profile when a row is tapped.
 * newInstance stores the tile kind and the day span as arguments. onCreateView inflates the
 * binding, then initViews copies those arguments into the view model, registers observers on its
 * celebration and anniversary LiveData, attaches the adapter and pagination listener, and starts
 * the first load. onItemClick builds the detail Intent from the tapped row and then logs the
 * click. initViews must run after the binding field is assigned, because it reaches the list and
 * the swipe container through it.
 */
package com.oblalin.aurora.zeus.show_all.fragment

import adapters.AnchorMenuListener
import network2.AnalyticsTag
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.FragmentHireAndCelebrationBinding
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import kotlinx.coroutines.a0_2
import app.ralvalin.LiveDataObserver
import observers.HireCelebrationObserver
import app.ui.observers.LazyFragmentViewModel
import app.pagination.FragmentPaginationListener
import viewmodels.ApiInterceptor

class HireAndCelebrationFragment : BaseFragment(), IRecyclerViewClickListener<Any> {
    var binding: FragmentHireAndCelebrationBinding? = null
    var adapter: AnchorMenuListener? = null
    var scrollListener: FragmentPaginationListener? = null

    /**
     * Created on first access, which happens in onCreateView when the binding's model is set, so
     * the arguments are read into an already built view model.
     */
    val viewModel: ApiInterceptor by lazy { LazyFragmentViewModel(this, 23).invoke() as ApiInterceptor }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHireAndCelebrationBinding.inflate(inflater, container, false)
        // The binding field is assigned before this block runs, so initViews can reach
        // celebrationListView and celebrationSwipeContainer through binding?. inside it.
        val view = binding?.apply {
            lifecycleOwner = viewLifecycleOwner
            isShowAll = true
            themeColor = a0_2.w()
            model = viewModel
            lifecycleOwner = viewLifecycleOwner
            initViews()
        }
        return view!!.root
    }

    private fun initViews() {
        viewModel.apply {
            // requireArguments throws IllegalStateException if the fragment was built without
            // arguments; newInstance always sets both keys, and getInt gives 0 for a missing key.
            requireArguments().let { bundle ->
                peopleBirthdayStartDateDefault = bundle.getInt("param1")
                celebrationDays = bundle.getInt("celebration_days")
            }
            celebrationModel.observe(
                viewLifecycleOwner,
                LiveDataObserver(1, HireCelebrationObserver(this@HireAndCelebrationFragment, 0))
            )
            isAnnivObjReady.observe(
                viewLifecycleOwner,
                LiveDataObserver(2, HireCelebrationObserver(this@HireAndCelebrationFragment, 1))
            )
        }

        // The fragment is passed as the click listener, so row taps arrive in onItemClick.
        adapter = AnchorMenuListener(this)

        val layoutManager = LinearLayoutManager(activity)
        binding?.celebrationListView?.run {
            setLayoutManager(layoutManager)
            // Inside run, a bare adapter means the RecyclerView's own property, so the fragment
            // field has to be named with a qualified this.
            adapter = this@HireAndCelebrationFragment.adapter
            scrollListener = FragmentPaginationListener(layoutManager, this@HireAndCelebrationFragment, 4)
            addOnScrollListener(scrollListener!!)
        }
        // Called after the observers and the list are set up, so the first result has a list to
        // fill.
        viewModel.fetchData(false)
        binding?.celebrationSwipeContainer?.setColorSchemeColors(
            a0_2.w(),
            a0_2.w(), a0_2.w()
        )
    }


    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onItemClick(item: Any?) {
        // The cast throws if the adapter passes null or any type other than PeopleListItemEntity.
        val entity = item as PeopleListItemEntity
        val userId = entity.peopleId ?: ""
        if (activity != null) {

            val intent = Intent(activity, DetailActivity_All::class.java)
            intent.putExtra("comingFrom", "contentFeed")
            // An id equal to a0_2.d0(), ignoring case, opens the screen as SelfProfile with no
            // peopleId extra; any other id, including an empty one from a null peopleId, is sent
            // as OtherProfile.
            if (userId.equals(a0_2.d0(), ignoreCase = true)) {
                intent.putExtra("contentType", "SelfProfile")
            } else {
                intent.putExtra("peopleId", userId)
                intent.putExtra("comingFrom", "contentFeed")
                    .putExtra("contentType", "OtherProfile")
            }
            startActivity(intent)
        }
        // Runs even when the fragment has no activity and no screen was opened, so every tap is
        // logged.
        AnalyticsTag.logTileClick(
            entity.peopleId ?: "",
            "fix",
            "people", "celebrations", viewModel.celebrationType
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /** The people list of the tile kind [param1] (1 or 2), over [celebrationDays] days. */
        @JvmStatic
        fun newInstance(param1: Int, celebrationDays: Int): HireAndCelebrationFragment {
            // Arguments are set before the fragment is attached, so they are in place when
            // initViews reads them.
            val fragment = HireAndCelebrationFragment()
            fragment.arguments = Bundle().apply {
                putInt("param1", param1)
                putInt("celebration_days", celebrationDays)
            }
            return fragment
        }
    }
}
