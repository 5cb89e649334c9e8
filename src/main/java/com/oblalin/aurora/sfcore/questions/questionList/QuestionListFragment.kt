/*
 * Shows a paged list of questions for the whole app, for one site or for one content item, with
 * sort, filter, search and pull-to-refresh. onCreate reads the arguments that fix the scope
 * (siteId and contentId), and onCreateView builds the sort and filter choices, observes three
 * activity-scoped view models and starts the first load. Loads from the list's own controls go
 * through fetchQuestions. It resets the paging state on QuestionListViewModel and launches that
 * view model's loader on the IO dispatcher, and results reach the screen through its LiveData and
 * the data binding. Screens opened from the list return through two launchers: one reloads from
 * the first page, the other updates the returned question through handleQuestionResult.
 */
package com.oblalin.aurora.sfcore.questions.questionList

import adapters.QuestionAdapter
import adapters.SortFilterAdapter
import network2.AnalyticsTag
import android.app.Activity
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import com.oblalin.aurora.commons.questions.callback.INetworkErrorCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.config2.AppPreferences
import databinding.SfFragmentQuestionListBinding
import app.ui.sheet.f
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.v
import app.paging2.LoadMoreListener
import questiondetail.QuestionDetailViewModel
import app.awards.ui.QuestionListViewModel
import retrofit2.a_2
import app.state.StateViewModel
import theme.ThemeColors
import app.util4.AppUtils as StringUtils
import app.ui.AppUtils

class QuestionListFragment : BaseFragment(), IQuestionListCallback, INetworkErrorCallback {

    private var _binding: SfFragmentQuestionListBinding? = null
    /**
     * Non-null view of _binding, which onCreateView sets; reading it before then throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var scrollListener: LoadMoreListener? = null
    private var questionAdapter: QuestionAdapter? = null
    private var comingFrom: String? = null
    private var siteId: String? = null
    private var siteName: String? = null
    private var contentId: String? = null
    private var sortDialog: f? = null
    private var isSiteBroadcast: Boolean = true
    private var isAllTab: Boolean = false

    /**
     * The result code is ignored, so returning from a detail screen or from the create screen
     * always reloads the list from its first page.
     */
    private val activityResult1 = registerForActivityResult(StartActivityForResult()) {
        fetchQuestions(isFirstTime = true)
    }

    /**
     * Results of question screens opened with openAnotherQuestion go to handleQuestionResult
     * instead of causing a full reload.
     */
    private val questionDetailLauncher = registerForActivityResult(StartActivityForResult()) { it ->
       handleQuestionResult(it.data)
    }

    val getQuestionListViewModel: QuestionListViewModel by lazy {
        // Scoped to the activity, so the same instance and its state (list, paging token, sort and
        // filter items) outlive this fragment's view and are shared with other fragments of the
        // activity.
        ViewModelProvider(requireActivity())[QuestionListViewModel::class.java]
    }

    private val getHomeViewModel: QuestionDetailViewModel by lazy {
        ViewModelProvider(requireActivity())[QuestionDetailViewModel::class.java]
    }

    private val getDetailViewModel: StateViewModel by lazy {
        ViewModelProvider(requireActivity())[StateViewModel::class.java]
    }

    // The view models under the names the delete dialog (DialogClickListener kind 1) reads.
    val questionViewModelLazy: Lazy<QuestionDetailViewModel> get() = lazyOf(getHomeViewModel)

    /**
     * listViewModel, viewModel, sharedViewModel and detailViewModel only return the same lazily
     * created instances under other names.
     */
    fun listViewModel() = getQuestionListViewModel

    val viewModel: QuestionListViewModel get() = getQuestionListViewModel

    /** Reloads the list from its first page; [forceRefresh] drops the rows shown first, as a filter change does. */
    fun loadQuestions(isFirstTime: Boolean, forceRefresh: Boolean) =
        fetchQuestions(isFirstTime = isFirstTime, isFilterChanged = forceRefresh)

    fun sharedViewModel() = getDetailViewModel

    val detailViewModel: StateViewModel get() = getDetailViewModel

    /**
     * Handles a result only when it carries a "questionItem" extra. It updates that question and
     * its duplicates in the list view model and publishes the same pair on followState, so
     * observers of the shared StateViewModel get it too.
     */
    fun handleQuestionResult(it: Intent?) {
        if (it != null) {
            val questionItem = it.getParcelableExtra<QuestionDetailResponse>("questionItem")
            if (questionItem != null) {
                val questionDuplicateItems =
                    it.getParcelableArrayListExtra<QuestionItem>("questionDuplicateItems") as? ArrayList<QuestionItem>
                getQuestionListViewModel.fetchQuestions(
                    questionItem.questionId,
                    questionDuplicateItems
                )

                // A missing resultState counts as 0, so the first handled result leaves it at -1
                // and the next at -2.
                getDetailViewModel.resultState.value =
                    (getDetailViewModel.resultState.value ?: 0) - 1
                getDetailViewModel.followState.value =
                    Pair(questionItem.questionId, questionDuplicateItems)
            }
        }
    }

    /**
     * Loads the next page of questions. The content branch lists the questions of
     * [contentId]; the other one lists site or global questions with the chosen sort and filter.
     * [isFirstTime] restarts paging, [isRefreshing] and [isFilterChanged] also clear the list.
     */
    fun fetchQuestions(
        isFirstTime: Boolean = false,
        isRefreshing: Boolean = false,
        isFilterChanged: Boolean = false
    ) {
        // The content branch keeps a fixed request: it passes "all", "recentlyPublished" and "sl"
        // where the other branch passes filterBy, sortBy and the computed list type. It also never
        // clears the adapter or cancels a running fetchJob.
        if (StringUtils.isNonBlank(contentId)) {
            val viewModel = getQuestionListViewModel
            if (isFirstTime) {
                // Here only a first-time load drops the paging token; any other call continues
                // from the stored nextPageToken.
                viewModel.nextPageToken = null
            }
            viewModel.isLastPage = false
            viewModel.errorState.value = false
            viewModel.onSearch.value = false
            viewModel.emptyState.value = false
            val request = QuestionListRequest(
                "all",
                16,
                viewModel.searchQuery,
                "recentlyPublished",
                "sl",
                viewModel.nextPageToken,
                contentId = contentId
            )
            // 8 is the value of View.GONE, so the error view is hidden before each request.
            viewModel.errorViewVisibility.value = 8
            if (isFirstTime) {
                // hasQuestions is cleared only when a first load starts with an empty list. Rows
                // already shown keep their state until the new page arrives.
                if ((viewModel.questionList.value ?: ArrayList()).isEmpty()) {
                    viewModel.hasQuestions.value = false
                }
            }
            viewModel.fetchJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadContentQuestions(request, isFirstTime)
            }
        } else {
            // Clears the rows on screen at once, before the request is built, so a refresh or a
            // new filter never shows old rows under new results.
            if (isFilterChanged || isRefreshing) {
                questionAdapter?.run {
                    items.clear()
                    notifyDataSetChanged()
                }
            }
            val viewModel = getQuestionListViewModel
            // Any of the three flags restarts paging. A call with no flags, as from the scroll
            // listener, asks for the page after nextPageToken.
            if (isFirstTime || isRefreshing || isFilterChanged) {
                viewModel.nextPageToken = null
            }
            viewModel.isLastPage = false
            viewModel.errorState.value = false
            viewModel.onSearch.value = false
            viewModel.emptyState.value = false
            val questionList = viewModel.questionList
            if (isFilterChanged) {
                // The running fetchJob is cancelled before the list is emptied, so a load started
                // under the old filter stops and the new job below replaces it.
                viewModel.fetchJob?.cancel()
                viewModel.isLoading.value = true
                val questions = viewModel.questions
                questions.clear()
                questionList.value = questions
            }
            // "sl" lists the questions of a site, "gl" the global ones
            val listType = if (v.J(viewModel.searchQuery)) "sl" else "gl"
            val request = QuestionListRequest(
                viewModel.filterBy,
                16,
                viewModel.searchQuery,
                viewModel.sortBy,
                listType,
                viewModel.nextPageToken
            )
            viewModel.errorViewVisibility.value = 8
            // Refresh and filter change always clear hasQuestions. A first load clears it only
            // when the list is empty, and a plain next-page load leaves it as it is.
            if (!isRefreshing && !isFilterChanged) {
                if (isFirstTime) {
                    if ((questionList.value ?: ArrayList()).isEmpty()) {
                        viewModel.hasQuestions.value = false
                    }
                }
            } else {
                viewModel.hasQuestions.value = false
            }
            viewModel.fetchJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadQuestions(request, isFilterChanged, isFirstTime, isRefreshing)
            }
        }
    }

    /**
     * The arguments hold "coming_form" at the top level and the rest inside a nested "data"
     * bundle. When "data" is missing, siteId and siteName become "", while contentId stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            comingFrom = getString("coming_form")
            val data = getBundle("data")
            siteId = data?.getString("siteId") ?: ""

            siteName = data?.getString("sitename") ?: ""

            contentId = data?.getString("content_id")
            // The "isPrivateSite" flag is stored in the view model's isRefreshing field.
            // launchCreateQuestion passes it on again under the same key.
            getQuestionListViewModel.isRefreshing = data?.getBoolean("isPrivateSite") ?: false
            // Inverted: siteBroadcast true gives isSiteBroadcast false, and a missing flag gives
            // true. The value is later passed to the adapter as isShowContentLabel.
            isSiteBroadcast = !(data?.getBoolean("siteBroadcast", false) ?: false)
            isAllTab = data?.getBoolean("is_all_tab") ?: false
            getQuestionListViewModel.hasHeaderItem = StringUtils.isNonBlank(contentId)
        }
        (activity as? Home_BaseActivity)?.hideToolbar()
        // The request's search query starts out as the site id, or "" for the global list.
        // fetchQuestions also chooses the list type from it.
        getQuestionListViewModel.searchQuery = siteId ?: ""

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SfFragmentQuestionListBinding.inflate(inflater, container, false).apply {
            viewModel = getQuestionListViewModel
            lifecycleOwner = viewLifecycleOwner
            isGlobalSearch = StringUtils.isNonBlank(contentId)
        }

        // The sort choices for the sort dialog. Of the three entries, only "recentlyPublished" has
        // its third argument set to true, and only "mostPopular" has its fourth set to true.
        val sortItems = ArrayList<QuesSortAndFilterItem>()
        sortItems.add(
            QuesSortAndFilterItem(
                getString(R.string.site_feed_grouped_timeline_title),
                "recentlyPublished",
                true,
                false
            )
        )
        sortItems.add(
            QuesSortAndFilterItem(
                getString(R.string.question_answer_sort_title_recently_active),
                "recentlyActive",
                false,
                false
            )
        )
        sortItems.add(
            QuesSortAndFilterItem(
                getString(R.string.question_answer_sort_title_most_popular),
                "mostPopular",
                false,
                true
            )
        )
        val filterItems = ArrayList<QuesSortAndFilterItem>()
        // "fromSitesIFollow" is offered only when there is no siteId, so the global list gets four
        // filters and a site list gets three.
        if (siteId.isNullOrEmpty()) {
            filterItems.add(
                QuesSortAndFilterItem(
                    getString(R.string.question_answer_filter_from_sites_i_follow),
                    "fromSitesIFollow",
                    false,
                    false
                )
            )
        }
        filterItems.add(
            QuesSortAndFilterItem(
                getString(R.string.question_answer_filter_asked_by_me),
                "askedByMe",
                false,
                false
            )
        )
        filterItems.add(
            QuesSortAndFilterItem(
                getString(R.string.question_answer_filter_answered_by_me),
                "answeredByMe",
                false,
                false
            )
        )
        filterItems.add(
            QuesSortAndFilterItem(
                getString(R.string.question_answer_filter_voted_on_by_me),
                "votedByMe",
                false,
                false
            )
        )
        // The view model is activity-scoped and keeps these lists across view re-creation. The
        // empty checks stop every onCreateView from appending another copy and keep the user's
        // earlier selections.
        if (getQuestionListViewModel.items.isEmpty()) getQuestionListViewModel.items.addAll(sortItems)
        if (getQuestionListViewModel.filterItems.isEmpty()) getQuestionListViewModel.filterItems.addAll(filterItems)

        AppUtils.setTintedImageBackground(requireContext(), binding.ivSort, R.drawable.ic_sort)
        // BlendModeColorFilter exists only from API 29 (Q), so older devices tint the back icon
        // through the PorterDuff overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.ivBack.colorFilter =
                BlendModeColorFilter(AppPreferences.getBrandColor(), BlendMode.SRC_ATOP)
        } else {
            binding.ivBack.setColorFilter(
                AppPreferences.getBrandColor(),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // The value held by isError is not shown. Any non-null error, including the one set by
        // showNetworkError, displays the generic error string.
        getQuestionListViewModel.isError.observe(viewLifecycleOwner) { message ->
            message?.run {
                // return@observe skips the message when the fragment is no longer attached to a
                // context.
                showError(
                    context ?: return@observe,
                    R.string.some_thing_went_wrong
                )
            }
        }

        getQuestionListViewModel.showMessageString.observe(viewLifecycleOwner) {
            if (it != null) {
                showError(context ?: return@observe, it)
            }
        }

        // The intent goes through activityResult1, so coming back from that screen reloads the
        // list from its first page.
        getQuestionListViewModel.navigateToDetail.observe(viewLifecycleOwner) { intent ->
            intent?.let { activityResult1.launch(it) }
        }

        getQuestionListViewModel.onSearch.observe(viewLifecycleOwner) { searchResult ->
            if (searchResult == true) {
                fetchQuestions(isFirstTime = true)
            }
        }

        getQuestionListViewModel.onTextChange.observe(viewLifecycleOwner) {
            if (it == true) {
                fetchQuestions(isFirstTime = true)
            }
        }

        getQuestionListViewModel.openAnotherQuestions.observe(viewLifecycleOwner) {
            // Passes an empty siteId. In openAnotherQuestion that value decides which origin
            // string is chosen.
            openAnotherQuestion(it ?: return@observe, "")
        }

        // A reply made elsewhere updates the question in this list and is published again as
        // followState. updateState below only updates the list.
        getDetailViewModel.replyState.observe(viewLifecycleOwner) {
            getQuestionListViewModel.fetchQuestions(it.first, it.second)

            getDetailViewModel.followState.value =
                Pair(it.first, it.second)
        }
        getDetailViewModel.updateState.observe(viewLifecycleOwner) {
            getQuestionListViewModel.fetchQuestions(it.first, it.second)
        }
        // A reload asked for elsewhere (the shared refresh event) loads the list from its first page.
        getDetailViewModel.refreshEvent.observe(viewLifecycleOwner) {
            if (it == true) fetchQuestions(isRefreshing = true)
        }

        getHomeViewModel.navigateBack.observe(viewLifecycleOwner) {
            if (it == true) {
                activity?.onBackPressed()
            }
        }

        // Empty text: content lists show a plain message, site lists name the site, and the global
        // list names the app.
        if (StringUtils.isNonBlank(contentId)) {
            getQuestionListViewModel.siteName = siteName ?: ""
            getQuestionListViewModel.isEmptyVisibilityText =
                getString(R.string.no_questions_yet)
        } else if (v.J(siteId)) {
            getQuestionListViewModel.siteName = siteName ?: ""
            getQuestionListViewModel.isEmptyVisibilityText =
                getString(R.string.no_questions_yet_in, siteName)
        } else
            getQuestionListViewModel.isEmptyVisibilityText =
                getString(R.string.no_questions_yet_in, getString(R.string.app_name))

        AnalyticsTag.applyTheme(requireContext(), binding.searchLayout.ivClose)
        binding.tvClearFilter.setTextColor(ThemeColors.getLinkColor())
        binding.swipeRefresh.setColorSchemeColors(AppPreferences.getBrandColor())
        binding.swipeRefresh.setOnRefreshListener {
            fetchQuestions(isRefreshing = true)
        }
        val isHideSiteImage = v.J(siteId)
        val isFromContent = comingFrom.equals("content_tab", true)
        questionAdapter = QuestionAdapter(
            this,
            isHideSiteImage,
            isContentDetailScreen = isFromContent,
            isShowContentLabel = isSiteBroadcast,
            searchViewModel = getQuestionListViewModel,
            isAllTab = isAllTab
        )
        binding.rvQuestions.adapter = questionAdapter
        val layoutManager = LinearLayoutManager(activity)
        binding.rvQuestions.layoutManager = layoutManager

        // Reaching the end of the list calls fetchQuestions with no flags, which asks for the page
        // after the stored nextPageToken.
        scrollListener =
            object : LoadMoreListener(layoutManager) {
                override fun onLoadMore() {
                    fetchQuestions()
                }
            }
        binding.rvQuestions.addOnScrollListener(scrollListener!!)


        // The first load passes no flags. The paging token kept in the activity-scoped view model
        // is not reset here, so a recreated view continues from the stored nextPageToken.
        fetchQuestions()

        binding.ivSort.setOnClickListener {
            sortDialog?.show()
        }

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.searchLayout.ivClose.setOnClickListener {
            it.visibility = View.GONE
            fetchQuestions(isFirstTime = true)
        }
        // The sort adapter is built with mode 1. Picking an entry closes the dialog and reloads as
        // a filter change, which clears the rows and restarts paging.
        val adapter = SortFilterAdapter({
            sortDialog?.dismiss()
            fetchQuestions(isFilterChanged = true)
        }, this, 1)
        adapter.setItems(getQuestionListViewModel.items)
        activity?.let {
            sortDialog = a_2.w(it, adapter).apply {
                // Closing the sort dialog in any way tints the sort icon again with ic_sort.
                setOnDismissListener {
                    AppUtils.setTintedImageBackground(requireContext(), binding.ivSort, R.drawable.ic_sort)
                }
            }
        }

        // The filter chips use mode 0 and reload on each change, without a dialog.
        val filterAdapter = SortFilterAdapter({
            fetchQuestions(isFilterChanged = true)
        }, this, 0)
        binding.rvFilter.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvFilter.adapter = filterAdapter
        filterAdapter.setItems(getQuestionListViewModel.filterItems)
        binding.tvClearFilter.setOnClickListener {
            // Clears the selection in the shared filterItems list itself, so the chips and the
            // next request both see no filter.
            getQuestionListViewModel.filterItems.forEach { it.setSelected(false) }
            filterAdapter.notifyDataSetChanged()
            fetchQuestions(isFilterChanged = true)
        }
        return binding.root
    }

    /**
     * The branch on sfUserId decides between an in-app profile and opening peopleId through
     * AppUtils.openLink. An sfUserId equal to the stored one, ignoring case, opens the user's own
     * profile. Any other id is passed as "peopleId" with contentType "OtherProfile".
     */
    override fun onClickPeopleId(sfUserId: String?, peopleId: String?) {
        if (v.J(sfUserId)) {
            val additionalIntent = Intent(context, DetailActivity_All::class.java)
            additionalIntent.putExtra(
                "comingFrom",
                "qna/v1/question/{quesId}/view?origin=mobile"
            )

            if (sfUserId.equals(AppPreferences.getSfUserId(), true)) {
                additionalIntent.putExtra("contentType", "SelfProfile")
            } else {
                additionalIntent.putExtra("peopleId", sfUserId)
                    .putExtra("contentType", "OtherProfile")
            }
            startActivity(additionalIntent)
        } else {
            AppUtils.openLink(context, peopleId, false)
        }
    }

    /**
     * The origin is also stored as "coming_form" in the "data" bundle, as onCreate reads it. With
     * a contentId the origin is "contentDetail", otherwise "siteQuestionList"; the global list
     * sends only the top-level "globalQuestionList".
     */
    fun launchCreateQuestion() {
        val intent = Intent(activity, CreateQuestionActivity::class.java)
        if (v.J(siteId)) {
            val bundle = Bundle()
            bundle.putString("sitename", siteName)
            bundle.putString("siteId", siteId)
            bundle.putBoolean("isPrivateSite", getQuestionListViewModel.isRefreshing)
            bundle.putString("content_id", contentId)
            bundle.putString(
                "coming_form",
                when (contentId.isNullOrEmpty()) {
                    true -> "siteQuestionList"
                    else -> "contentDetail"
                }
            )
            intent.putExtra("data", bundle)
            intent.putExtra(
                "coming_form",
                when (contentId.isNullOrEmpty()) {
                    true -> "siteQuestionList"
                    else -> "contentDetail"
                }
            )
        } else
            intent.putExtra("coming_form", "globalQuestionList")

        // Launched through activityResult1, so returning from the create screen reloads the list
        // from its first page.
        activityResult1.launch(intent)
    }

    override fun openCreateQuestion() {
        launchCreateQuestion()
    }

    /**
     * The item's duplicates go along with it, and the lambda asks the list view model to delete
     * item.questionId. The position argument is not used.
     */
    override fun deleteQuestion(item: QuestionItem, position: Int) {
        val hostActivity = context as Activity
        a_2.x(
            hostActivity,
            item.listOfDuplicates as? ArrayList<QuestionItem>,
            {
                getQuestionListViewModel.deleteQuestion(item.questionId)
            },
            getQuestionListViewModel,
            null,
            this,
            true
        )
    }

    override fun openAnotherQuestion(
        questionId: String,
        siteId: String
    ) {
        // The origin string is chosen in order. Example: siteId "" with contentId null first tests
        // !v.J(""); the contentId check is reached only when that test fails, and then gives
        // "siteQuestionList".
        if (AppUtils.hasText(questionId)) {
            val questionIntent = context?.let {
                AnalyticsTag.getQuestionDetailIntent(
                    it,
                    questionId,
                    when {
                        !v.J(siteId) -> "globalQuestionList"
                        contentId.isNullOrEmpty() -> "siteQuestionList"
                        else
                        -> "contentDetail"
                    },
                    siteId
                )
            }
            // The result comes back through questionDetailLauncher to handleQuestionResult.
            questionDetailLauncher.launch(questionIntent)
        }
    }

    override fun showNetworkError() {
        // Closes an open sort dialog first. Setting isError then sends the error through the
        // isError observer, which shows the generic error string.
        sortDialog?.dismiss()
        getQuestionListViewModel.isError.value = Throwable("ERROR_INTERNETCONNECTION")
    }
}
