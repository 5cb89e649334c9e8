/*
 * Shows a searchable, paged list of sites for the user to choose one, then passes the choice to
 * the host. The fragment arguments select the flow. In the question flow the host's
 * IFragmentToActivityCallback opens the question editor for the site. In the recognition flow the
 * host's IFeedSelectionTypeCallback receives a site-feed FeedType. Each load goes through the
 * companion refreshSites, which builds a SiteSearchRequest from the view model's search term, page
 * size and page token and runs fetchSites on the IO dispatcher. Search, swipe, bus events and view
 * creation restart from the first page, while scrolling reuses the stored token. The LiveData in
 * the view model drives the refresh spinner and adapter redraws.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.callback.IFragmentToActivityCallback
import com.oblalin.aurora.commons.model.question.ListOfItemsItem
import com.oblalin.aurora.commons.model.question.SiteSearchRequest
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.databinding2.QuestionSiteBinding
import helpers.AppUtilsHelper
import io.SurveyAlertPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paging2.LoadMoreListener
import retrofit2.a_2
import rxbus.RxBus
import rxbus.SurveyBus
import rxbus.SurveyReloadEvent
import app.questions.QuestionListViewModel
import sitelist.SiteListAdapter
import survey.SurveyManager
import app.ui.AppUtils
import app.ui.ViewUtils

class QuesSelectSiteFragment : BaseFragment(), IRecyclerViewClickListener<Any> {

    companion object {
        const val INITIAL_STATE: Int = 0
        
        /**
         * greetingVisible or onResume resets the page token, so the load starts from the first
         * page. greetingClicked = false also empties the list and clears the selection. Only the
         * load-more path passes greetingClicked = true without onResume, so that path keeps the
         * token, the list and the selection.
         */
        fun refreshSites(
            fragment: QuesSelectSiteFragment,
            greetingVisible: Boolean = false,
            greetingClicked: Boolean = false,
            onResume: Boolean = false) {
            val viewModel: QuestionListViewModel = fragment.viewModel

            if (greetingVisible || onResume) {
                viewModel.nextPageToken = null

            }

            val searchTerm = viewModel.searchTerm
            val nextPageToken = viewModel.nextPageToken

            // The token is read after the possible reset above, so a first-page load sends null.
            val siteSearchRequest = SiteSearchRequest("canSubmitContent", (viewModel.pageSize), true, searchTerm,
                nextPageToken = nextPageToken)
            viewModel.emptyViewVisibility.j(8)
            viewModel.noResultFound.j(false)
            if (!greetingClicked) {
                val list: MutableList<ListOfItemsItem> = viewModel.siteList
                list.clear()

                viewModel.siteListLiveData.j(
                    Pair(
                        greetingClicked,
                        list
                    )
                )
                viewModel.allLoaded.j(false)
            }
            if (!greetingClicked) {
                viewModel.selectedSite.j(null)
            }

            // The job is stored on the view model and runs in its scope, so the fetch is tied to
            // the view model rather than to this fragment's view.
            viewModel.searchJob = AppUtilsHelper.getViewModelScope(viewModel).launch(Dispatchers.IO) {
                viewModel.fetchSites(siteSearchRequest, greetingClicked, greetingVisible)
            }

        }



    }

    var feedSelectionCallback: IFeedSelectionTypeCallback? = null
    var activityCallback: IFragmentToActivityCallback? = null
    var binding: QuestionSiteBinding? = null
    var scrollListener: LoadMoreListener? = null
    var adapter: SiteListAdapter? = null
    /**
     * Lazy, so the fragment-scoped view model is created on first use in onCreate and then
     * survives configuration changes.
     */
    val viewModelDelegate = lazy {
        ViewModelProvider(this)[QuestionListViewModel::class.java]
    }
    val disposables = CompositeDisposable()

    val viewModel: QuestionListViewModel
        get() = viewModelDelegate.value

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // siteId defaults to "" when the argument is missing, and isRecognitionFlow defaults to
        // false.
        arguments?.let {
            viewModel.siteId = it.getString("siteId", "")
            it.getString("sitename", "")
            viewModel.isRecognitionFlow = it.getBoolean("isRecognitionFlow", false)
        }
        // The host must implement the interface that matches the flow, or the cast throws. Only
        // the matching callback is set, and the Next button and onResume rely on that.
        if (viewModel.isRecognitionFlow) {
            feedSelectionCallback = context as IFeedSelectionTypeCallback
        } else {
            activityCallback = context as IFragmentToActivityCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,
        bundle: Bundle?
    ): View? {

        binding = QuestionSiteBinding.inflate(
            inflater,
            group, false
        )
        // Binding the viewLifecycleOwner lets the layout's LiveData bindings stop when the view is
        // destroyed.
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        AppUtils.getDrawableCompat(
            requireContext(),
            R.drawable.close_people)


        // Passing onResume = true reloads the first page and drops the current selection.
        binding!!.swipeRefresh.setOnRefreshListener {
            refreshSites(this, onResume = true)
        }
        a_2.h(binding!!.btnNext)

        // The question flow opens the editor for the chosen site, the recognition flow posts in
        // its site feed. Otherwise the host must be a BaseActivity, so its back-stack rules apply.
        binding!!.btnNext.setOnClickListener {
            val site = viewModel.selectedSite.value
            // When no site is selected, both flows fall through to the back press, so Next acts as
            // back until a row is clicked.
            if (activityCallback != null && site != null) {
                activityCallback?.openWriteQuesFragment(Bundle().apply { putString("siteId", site.siteId); putString("sitename", site.name) })
            } else if (feedSelectionCallback != null && site != null) {
                feedSelectionCallback?.onClickOnDone(FeedType(true, getString(R.string.site_feed), site.siteId, site.name))
            } else {
                (activity as BaseActivity).onBackPressed()
            }
        }

        binding!!.siteRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Clearing focus once the user starts dragging the list takes the cursor out
                    // of the search field.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        binding?.searchEditText?.clearFocus()
                    }
                }
            }
        )
        // The adapter reports row clicks to onItemClick and receives the siteId that came in the
        // arguments.
        adapter = SiteListAdapter(this, viewModel.siteId)

        binding!!.siteRecyclerView.setAdapter(adapter)
        val linearLayoutManager =
            LinearLayoutManager(activity, 1, false)
        binding!!.siteRecyclerView.setLayoutManager(linearLayoutManager)
        // Near the end of the list, this requests the next page with the stored token and keeps
        // the loaded rows.
        scrollListener = object : LoadMoreListener(linearLayoutManager) {
            override fun onLoadMore() {
                refreshSites(this@QuesSelectSiteFragment, greetingClicked = true)
            }
        }
        binding!!.siteRecyclerView.addOnScrollListener(scrollListener!!)


        // The cancel action starts hidden. Focusing or tapping the search field shows it, and
        // tapping it hides it again.
        ViewUtils.gone(binding!!.cancelAction)

        // Every text change is pushed here. With the 150 ms debounce, quickly typing "abc"
        // produces one search for "abc". distinctUntilChanged skips a term equal to the previous
        // one, for example "ab" → "a" → "ab" within the window. Each accepted term reloads from
        // the first page.
        val searchEvent: PublishSubject<String> = PublishSubject.create<String>()
        binding!!.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchEvent.onNext(s.toString())
            }
        })

        searchEvent.debounce(
            150L,
            TimeUnit.MILLISECONDS
        ).distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { term ->
                viewModel.searchTerm = term
                refreshSites(this, onResume = true)
            }
        binding!!.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.cancelAction?.visibility = View.VISIBLE
            }
        }
        // Setting "" goes through the text watcher, so clearing also reloads the unfiltered list
        // after the debounce.
        binding!!.clearSearch.setOnClickListener {
            binding?.searchEditText?.setText("")
        }
        binding!!.searchEditText.setOnClickListener {
            binding?.cancelAction?.visibility = View.VISIBLE
        }
        binding!!.cancelAction.setOnClickListener {
            binding?.searchEditText?.setText("")
            binding?.searchEditText?.clearFocus()
            binding?.cancelAction?.let { ViewUtils.gone(it) }
        }

        val text = binding!!.searchEditText
        // Returning false leaves the editor action unconsumed; the handler only removes focus.
        text.setOnEditorActionListener { _, _, _ ->
            text.clearFocus()
            false
        }
        viewModel.isLoading.observe(
            viewLifecycleOwner
        ) {
            // A null loading value counts as not refreshing.
            binding?.swipeRefresh?.isRefreshing = it == true
        }
        // Any change to the selection or the list redraws every row.
        viewModel.selectedSite.observe(
            viewLifecycleOwner
        ) {
            adapter?.notifyDataSetChanged()
        }
        viewModel.siteListLiveData.observe(
            viewLifecycleOwner
        ) {
            adapter?.notifyDataSetChanged()
        }


        // Runs on every view creation, so coming back to this fragment starts again from the first
        // page.
        refreshSites(this, onResume = true)

        var disposable: Disposable = SurveyBus.getInstance().subject
            .subscribe({ updateSurveyBanner() },
                { it.printStackTrace() })
        disposables.add(disposable)

        // Any event on RxBus reloads the list from the first page.
        var disposable2: Disposable = RxBus.getInstance().subject
            .subscribe({ refreshSites(this, onResume = true) },
                { it.printStackTrace() })
        disposables.add(disposable2)

        // The SurveyBus subscription above is made before this event is sent.
        val surveyReloadEvent = SurveyReloadEvent()
        surveyReloadEvent.reload = true
        surveyReloadEvent.fullReload = false

        SurveyBus.getInstance().send(surveyReloadEvent)

        val surveyAlertPresenter = binding?.let { SurveyAlertPresenter(it.surveyAlertInDetails, this) }
        surveyAlertPresenter?.setup()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear(), unlike dispose(), leaves the container usable so the next onCreateView can add
        // its subscriptions again.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Bus subscriptions are cleared with each view and disposed here. The handlers
        // reach binding only through ?.
        disposables.dispose()
    }

    override fun onItemClick(obj: Any?) {
        // Clicks on anything other than a site row are ignored. Storing the site triggers the
        // redraw observer above.
        if (obj is ListOfItemsItem) {
            viewModel.selectedSite.j(obj)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the question flow sets a title, because activityCallback is null in the recognition
        // flow.
        activityCallback?.setActivityTitle(getString(
            R.string.navigation_ask_in_site))
    }


    /** Loads the sites again from the first page, for a new search term. */
    fun refreshSites(isSearch: Boolean) = refreshSites(this, greetingVisible = isSearch)

    /**
     * The banner shows only when at least one survey is active, and its click listener is attached
     * again on each update. A zero count hides it.
     */
    fun updateSurveyBanner(){
        if(SurveyManager.getInstance().getActiveSurveysCount()>0){
            AppUtils.visible(binding?.surveyBanner)
            binding?.surveyBanner?.setOnClickListener {
                openSurveyTabOnMySurveyPage()
            }
        }else{
            binding?.surveyBanner?.let { ViewUtils.gone(it) }
        }
    }
}
