/*
 * Lists the people who voted for one nominee in a nomination, using a paged list backed by
 * NominationListViewModel. onCreate reads the nominee and the nomination instance id from the
 * intent, sets up the list, swipe-to-refresh and scroll paging, and then starts the first load.
 * Every load goes through reloadVoters, which adjusts the view model's paging and state fields and
 * then calls fetchVoters on a background dispatcher. The adapter and the isLoading flag are fed
 * from the view model's nominations and nominationsLoading LiveData.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.os.Build
import io.reactivex.subjects.Subject
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.pelrinia.NominationListViewModel
import app.binding2.NominationVotersBinding
import app.config2.AppPreferences
import app.controllers.PagerPrevCommand
import app.recognition.people.PeopleListAdapter
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import app.paging2.LoadMoreListener
import app.ui.EndlessScrollListener
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NominationVotersActivity : BaseActivity(), IRecyclerViewClickListener<PeopleItem> {
    
    companion object {

        // Loads the voters of the current nominee; a refresh starts again from the first page.
        fun reloadVoters(
            activity: NominationVotersActivity,
            isRefresh: Boolean = false,
            hideLoading: Boolean = false
        ) {
            val viewModel = activity.getViewModel()
            viewModel.loadingState.value = !hideLoading
            // A missing intent extra falls back to an empty string, so fetchVoters is still called
            // rather than skipped.
            val nominationInstanceId = activity.nominationInstanceId ?: ""
            val nomineeId = activity.nominee?.peopleId ?: ""
            viewModel.apply {
                // Only a refresh rewinds paging; for a plain load, pageIndex and hasMore keep
                // their current values.
                if (isRefresh) {
                    pageIndex = 0
                    hasMore = false
                }
                refreshState.set(isRefresh)
                errorState.set(false)
                visibilityState.value = View.GONE
            }
            
            // Launched in viewModelScope on Dispatchers.IO, so the fetch runs off the main thread
            // and is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchVoters(
                    nominationInstanceId,
                    nomineeId,
                    isRefresh
                )
            }
        }
    }
    
    
    lateinit var binding: NominationVotersBinding
    /**
     * The factory is read only on the first getViewModel call, and the !! throws if
     * viewModelFactory is still null at that point.
     */
    val viewModelLazy = lazy { ViewModelProvider(this, viewModelFactory!!).get(NominationListViewModel::class.java) }
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    var nominee: PeopleItem? = null
    var adapter: PeopleListAdapter? = null
    var scrollListener: EndlessScrollListener? = null
    var isLoading = false
    var nominationInstanceId: String? = null
    
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NominationVotersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The disposable is added to compositeDisposable, which ties this subscription to the
        // activity's disposable set.
        val eventDisposable = (PagerPrevCommand.getInstance().host as Subject<Any>).subscribe { appEventObserver(it) }
        compositeDisposable.add(eventDisposable)
        binding.lifecycleOwner = this
        binding.viewModel = getViewModel()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding.toolBar.ivBack.setOnClickListener { onBackPressed() }
        
        // API 33 and above use the typed getter; older versions use the untyped one, where the
        // safe cast turns a wrong type into null.
        nominee = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("nomineeItem", PeopleItem::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("nomineeItem") as? PeopleItem
        }
        nominationInstanceId = intent.getStringExtra("nominationInstanceId")
        // The title gets the nominee suffix only when both the nominee and its name are present.
        nominee?.name?.let {
            binding.title = "${getString(R.string.recognition_hub_tab_nomination)} - $it"
        }
        
        val layoutManager = LinearLayoutManager(this)
        binding.rcv.layoutManager = layoutManager
        adapter = PeopleListAdapter(this)
        binding.rcv.adapter = adapter
        scrollListener = LoadMoreListener(this, binding.rcv.layoutManager)
        binding.rcv.addOnScrollListener(scrollListener as EndlessScrollListener)
        
        binding.swipeRefreshLayout.setColorSchemeColors(AppPreferences.getBrandColor())
        // A pull-to-refresh calls reloadVoters with isRefresh true, so the list starts again from
        // page 0.
        binding.swipeRefreshLayout.setOnRefreshListener { reloadVoters(this, isRefresh = true) }
        getViewModel().nominations.observe(this) { nominationList ->
            adapter?.submitList(nominationList)
        }
        
        getViewModel().nominationsLoading.observe(this) {
            isLoading = it
        }
        // The first load uses hideLoading true, which sets loadingState to false. Because
        // isRefresh is false, the paging fields keep their initial values.
        reloadVoters(this, hideLoading = true)
        
    }
    
    override fun onItemClick(`object`: PeopleItem?) {
    
    }

    fun getViewModel(): NominationListViewModel = viewModelLazy.value
}
