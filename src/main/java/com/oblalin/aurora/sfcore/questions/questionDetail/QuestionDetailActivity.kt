/*
 * Shows one question with its answers, and lets the user post or edit an answer with mentions and
 * attachments, sort the answers and open linked people, sites, content and files. onCreate copies
 * the ids from the intent into the view model, binds the layout, and observes the view model's
 * LiveData to end loading, redraw or remove adapter rows and refresh the alert badge. A hidden web
 * view loads an HTML template in onCreate, and clickedLink later runs script in it to turn plain
 * links into openable ones. Results go back to the caller with code 300 and the
 * "isFromDeleteQuestion" or "isFromWriteQuestion" flags. The AlertBus and RxBus2 subscriptions
 * share one disposable set, which is disposed in onDestroy.
 */
package com.oblalin.aurora.sfcore.questions.questionDetail

import network2.AnalyticsTag
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.BaseApplication
import bus.AlertBus
import events.AlertEvent
import rxbus.RxBus2
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import android.text.Html
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.model.question.MentionAndTopicItem
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.questions.callback.INetworkErrorCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity
import com.oblalin.aurora.sfcore.model.MentionLayoutController
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.DialogUtil
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.MentionClickListener
import com.oblalin.aurora.sfcore.views.MentionEditText
import app.awards.UiUtils as CommonUtils
import databinding.ActivityQuestionDetailBinding
import analytics.events.AnalyticsEvent
import app.feed7.FeedAdapter
import java.util.Locale
import mentionmodel.MentionItem
import mentions.MentionsViewModel
import app.mentioning.ContentListBuilder.processString as applyMention
import app.mentioning.ContentListBuilder.createKeyValue as showMentionPeople
import app.mentioning.ContentListBuilder.processKeyValue as showMentionTopics
import okio.v
import app.paging2.LoadMoreListener
import app.config2.AppPreferences
import questiondetail.QuestionDetailViewModel
import retrofit2.a_2
import adapters.SortFilterAdapter
import suggestions.MentionAdapter
import app.ui.AppUtils
import app.ui.ExpandableTextHelper
import ui.hideView
import web.CustomWebViewClient

/**
 * The activity is itself the callback for the answer adapter, the pagination listener, the
 * composer's mention events and the dialog helper's mention limit, so those objects call back into
 * the methods below.
 */
class QuestionDetailActivity : AttachmentBaseActivity(), ExpandCollapseTextView.LinksClickInterface,
    IQuestionDetailPageCallback, INetworkErrorCallback, MentionEditText.MentionCallbacks,
    MentionClickListener<MentionItem>, DialogUtil.MentionLimitCallback, ImagesClickCallback {

    /**
     * Created in onCreate from the vertical layout manager, this activity and 14, and added as the
     * answer list's scroll listener.
     */
    private lateinit var paginationListener: LoadMoreListener

    /**
     * The observers registered in onCreate before this is assigned only receive values once the
     * activity is started, which is after onCreate has assigned it.
     */
    lateinit var answerAdapter: FeedAdapter
    lateinit var binding: ActivityQuestionDetailBinding
    private lateinit var expandCollapseTextView: ExpandableTextHelper
    lateinit var postEditText: MentionEditText
    /**
     * Created in onCreate and passed to both mention helpers, so people and topic lookups share
     * one instance.
     */
    var questionModel: MentionLayoutController? = null

    /**
     * Never attached to the layout. It is set to null in onDestroy, so a later link click skips
     * the script call.
     */
    private var webView: ObservableWebView? = null

    /**
     * Created on first use. The same instance fills the suggestion list in onCreate and is exposed
     * as mentionAdapter.
     */
    private val imageAdapter by lazy {
        MentionAdapter(this)
    }
    /** The mention suggestions' adapter, which the mention events fill. */
    val mentionAdapter: MentionAdapter get() = imageAdapter
    private val picasso: Picasso = Picasso.Builder(BaseApplication.getInstance())
        .downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
        .build()
    /**
     * Scoped to this activity by ViewModelProviders, so it outlives configuration changes. The
     * same instance is bound to the layout and read by the adapter.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(QuestionDetailViewModel::class.java)
    }
    val postViewModel by lazy {
        ViewModelProviders.of(this).get(MentionsViewModel::class.java)
    }
    /**
     * Set by AlertBus events. While it is true, further "shown" events do not refresh the badge
     * until a "dismissed" event clears it.
     */
    var isSnackbarShown = false
    /**
     * Keeps onResume, which runs on every return to the screen, from adding a second AlertBus
     * subscription.
     */
    private var isAlertBusSubscribed = false
    /** The question's view model under the name the activity's event handlers use. */
    val questionViewModel get() = viewModel
    /**
     * A deleted question finishes with result code 300 and the "isFromDeleteQuestion" extra, so
     * only a deletion runs the delete-refresh handler.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 300 &&
                result.data?.getBooleanExtra("isFromDeleteQuestion", false) == true
            ) {
                viewModel.onActivityResultForDeleteQuestions()
            }
        }
    /**
     * Built once in onCreate. It is shown by the sort icon and dismissed after a sort choice or a
     * network error.
     */
    var sortDialog: Dialog? = null
    // The base's dialog helper and disposables, and the adapter of the attached photos.
    private val dialogUtil get() = dialogHelper
    private val disposables get() = compositeDisposable
    private val uploadManager get() = sharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any of its variables are set. Setting lifecycleOwner lets
        // the layout's LiveData expressions update.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question_detail)
        binding.brandColor = AppPreferences.getBrandColor()
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.postViewModel = postViewModel
        binding.attachmentViewModel = attachmentViewModel
        if (intent != null) {
            // A missing extra becomes an empty string, so the view model's ids are never null.
            viewModel.questionId = intent.getStringExtra("questionId") ?: ""
            viewModel.siteId = intent.getStringExtra("siteId") ?: ""
            viewModel.answerId = intent.getStringExtra("answerId") ?: ""
            // This value later decides whether openContentDetail records "answer_detail" or
            // "question_detail".
            viewModel.pageLoading.value = v.H(viewModel.answerId)
        }
        postEditText = binding.postParentLayout.postCommentEditText
        val posttext = binding.postParentLayout.postButtonTextView
        posttext.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setSize(AppUtils.dipToPx(23f), AppUtils.dipToPx(23f))
            setStroke(0, AppPreferences.getBrandColor())
            setColor(AppPreferences.getBrandColor())
            cornerRadius = 10f
        }
        CommonUtils.tintProgressBar(binding.suggestionLayout.suggestionProgress, AppPreferences.getBrandColor())
        CommonUtils.tintProgressBar(binding.postParentLayout.postProgressBar,AppPreferences.getBrandColor())
        expandCollapseTextView = ExpandableTextHelper(
            this, 3, getString(R.string.common_see_more))
        val land_to = intent.getStringExtra("coming_form")
        // True only for the two listed origins. A missing extra gives null and so false.
        viewModel.dialogMessage.value = land_to == "deeplink" || land_to == "notification"
        // The network-error, empty and answer states each end loading the same way: pageState goes
        // to 0 and the pull-to-refresh spinner stops.
        viewModel.networkErrorState.observe(this) {
            viewModel.pageState.value = 0
            binding.refreshLayout.setRefreshing(false)
        }
        viewModel.emptyState.observe(this) {
            viewModel.pageState.value = 0
            binding.refreshLayout.setRefreshing(false)
        }
        viewModel.answerState.observe(this) {
            viewModel.pageState.value = 0
            // The badge check reads answerState, so it must run after a new answer state arrives.
            updateSnackbarVisibility()
            binding.refreshLayout.setRefreshing(false)
        }

        viewModel.reportState.observe(this) {
            // The emitted value is the row to redraw. A value that is not an Int falls back to row
            // 0.
            answerAdapter.notifyItemChanged(it as? Int ?: 0)
            updateSnackbarVisibility()
        }
        viewModel.toastMessage.observe(this) {
            // toastMessage is true while the sort dialog is open and false after it closes, and
            // each change redraws the first row.
            answerAdapter.notifyItemChanged(0)
        }
        viewModel.answerUpdates.observe(this) { answerId ->
            viewModel.findAnswerItemIndex(answerId)?.let {
                answerAdapter.notifyItemChanged(it)
            }
        }
        viewModel.errorState.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        viewModel.deleteState.observe(this) {
            // The row is removed before notifyItemRemoved so the count matches. With 5 rows and
            // index 1 deleted, itemCount is 4, so rows 1 to 3 rebind and show their new positions.
            answerAdapter.items.removeAt(it) // the list's rows are the adapter's own copy of the view model's
            answerAdapter.notifyItemRemoved(it)
            answerAdapter.notifyItemRangeChanged(it, answerAdapter.itemCount - it)
            updateSnackbarVisibility()
        }
        viewModel.loadErrorState.observe(this) {
            // The state's value becomes isNetworkError, and with a null response the result
            // carries the view model's own question detail.
            finishWithDeletedQuestion(it, null)
        }
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.answerList.layoutManager = manager
        answerAdapter = FeedAdapter(viewModel, expandCollapseTextView, this, this)
        binding.answerList.adapter = answerAdapter
        paginationListener = LoadMoreListener(manager, this, 14)
        binding.answerList.addOnScrollListener(paginationListener)
        // Any event on this bus reloads the page without the refresh spinner. The subscription is
        // kept in disposables so onDestroy ends it.
        disposables.add(RxBus2.getInstance().subject.subscribe {
            viewModel.refresh(false)
        })
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
        binding.postParentLayout.postButtonTextView.setOnClickListener {
            // The mention list is cleared first. addAnswer reads the attachments before
            // attachmentViewModel.onPostComment gets the composer.
            postEditText.userMentionedList = ArrayList<Any>()
            viewModel.shouldnetworkCheck = true
            viewModel.addAnswer(attachmentViewModel.attachments)
            attachmentViewModel.onPostComment(postEditText)
        }
        binding.postParentLayout.postAttachView.setOnClickListener {
            attachmentViewModel.onAttachmentClicked(postEditText)
        }
        val attachmentClickListener: (View) -> Unit = {
            attachmentViewModel.onAttachmentClicked(postEditText)
        }
        // The listener is set one by one on every view the Group references, so tapping any of
        // them opens the attachment picker.
        val group = findViewById<androidx.constraintlayout.widget.Group>(R.id.attachedFilesLinearLayout)
        val referencedIds = group.referencedIds
        var index = 0
        val count = referencedIds.size
        while (index < count) {
            val refId = referencedIds[index]
            val ref = group.rootView.findViewById<View>(refId)
            ref.setOnClickListener(attachmentClickListener)
            ++index
        }
        // The first load passes false. Only a pull-to-refresh passes true.
        viewModel.refresh(false)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh(true)
        }
        // The sort options are added only when the list is empty, so a view model kept across
        // recreation keeps its list without duplicates.
        if (viewModel.questions.isEmpty()) viewModel.questions.addAll(ArrayList<QuesSortAndFilterItem>().apply {
            add(
                QuesSortAndFilterItem(
                    getString(R.string.answer_list_sort_title_most_recent),
                    "mostRecent", true, false
                )
            )
            add(
                QuesSortAndFilterItem(
                    getString(R.string.answer_list_sort_title_most_votes),
                    "mostVotes", false, true
                )
            )
        })
        // A choice applies the filter and then dismisses the dialog, whose dismiss listener sets
        // toastMessage back to false.
        val sortAdapter = SortFilterAdapter({
            viewModel.applyFilter(it)
            sortDialog?.dismiss()
        }, this, 1)
        sortAdapter.setItems(viewModel.questions)
        sortDialog = a_2.w(this, sortAdapter)
        sortDialog?.setOnDismissListener {
            viewModel.toastMessage.value = false
        }
        postEditText.setMentionCallbacks(this, expandCollapseTextView)
        questionModel = MentionLayoutController()
        // Without this, mentionLimitReached would never be called for this screen.
        dialogUtil.mentionLimitCallback = this

        // A finished post from the mention view model reloads the page.
        postViewModel.navigationEvent.observe(this) {
            viewModel.refresh(false)
        }
        postViewModel.errorEvent.observe(this) {
            Toast.makeText(this, it?.toString(), Toast.LENGTH_SHORT).show()
        }
        binding.suggestionLayout.suggestionList.adapter = imageAdapter
        val photosRecyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.photosRecyclerView)
        photosRecyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        photosRecyclerView.adapter = uploadManager
        //For web view
        webView = ObservableWebView(this)
        webView?.hideView()
        webView?.webViewClient = CustomWebViewClient()
        webView?.settings?.javaScriptEnabled = true
        webView?.loadDataWithBaseURL(
            AppPreferences.getBaseUrl(),
            AppUtils.getHtmlTemplate(),
            "text/html",
            Charsets.UTF_8.name(),
            AppPreferences.getBaseUrl()
        )
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super so no bus event reaches a destroyed activity.
        // The web view is destroyed and set to null.
        disposables.dispose()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * To update the snackbar message
     */
    private fun updateSnackbarVisibility() {
        // The badge shows only when there are unread alerts and answerState is true, and a tap
        // hides it. In every other case it is hidden.
        if (AppPreferences.getAlertCount() > 0 && viewModel.answerState.value == true) {
            AppUtils.updateAlertBadge(binding.snackbarTextView)
            binding.snackbarTextView.setOnClickListener {
                binding.snackbarTextView.hideView()
            }
        } else {
            binding.snackbarTextView.hideView()
        }
    }

    override fun onResume() {
        super.onResume()
        val window = window
        if (window != null) {
            // The status bar colour is applied on each resume, so it also applies after returning
            // from another screen.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = AppPreferences.getCustomStatusBarColor()
        }
        if (!isAlertBusSubscribed) {
            isAlertBusSubscribed = true
            disposables.add(AlertBus.getInstance().subject.subscribe({
                // A "dismissed" event resets the flag and rechecks the badge. A "shown" event
                // refreshes it only once until the next dismissal.
                if (it.dismissed) {
                    isSnackbarShown = false
                    updateSnackbarVisibility()
                } else if (it.shown && !isSnackbarShown) {
                    isSnackbarShown = it.shown
                    updateSnackbarVisibility()
                }
            }, {
                it.printStackTrace()
            }))
        }
        // Each resume sends a "shown" event. When this subscription receives it, a first resume
        // sets isSnackbarShown and checks the badge, and later resumes change nothing until a
        // dismissal.
        AlertEvent().run {
            shown = true
            dismissed = false
            AlertBus.getInstance().send(this)
        }
    }


    override fun imageClicked(listOfImages: ArrayList<*>, position: Int) {
        // The image list is sent as Gson JSON along with the tapped position, and the viewer is
        // opened as from a feed reply.
        startActivity(Intent(this, LanleTecActivity::class.java)
            .putExtra("IS_SCREEN_FEED_REPLY", true)
            .putExtra("myjsons", Gson().toJson(listOfImages))
            .putExtra("comingFrom", "homeFeed")
            .putExtra("position",position))
    }

    override fun onBackPressed() {
        // A missing "coming_form" extra (a notification's opening) falls through to the normal
        // back handling.
        if (intent.getStringExtra("coming_form") == "deeplink") {
            startActivity(
                Intent(this, Home_BaseActivity::class.java)
                    .putExtra("comingfrom", "SplashActivity")
                    .putExtra("startDashboard", true)
            )
            finish()
        } else {
            // While the composer holds text that passes this check, or any attachment, a discard
            // dialog is shown and the activity stays open.
            if (v.G(postEditText.text) || attachmentViewModel.attachments?.isNotEmpty() == true) {
                dialogUtil.showDiscardDialog(this, true, false)
            } else {
                if (intent != null && intent.getBooleanExtra("isFromWriteQuestion", false)
                ) {
                    val intent = Intent()
                    intent.putExtra("questionItem", viewModel.questionDetail)
                    intent.putExtra("isFromWriteQuestion", true)
                    // getIntent() is needed here because the local val named intent hides the
                    // activity's own intent. A feed item that is not a QuestionItem is sent as
                    // null.
                    val feedModel = getIntent().getParcelableExtra<Parcelable>("questionItem")
                    intent.putExtra("questionItemFeed", feedModel as? QuestionItem)
                    setResult(300, intent)
                }
                finish()
            }
        }
    }

    /**
     * People and topic lookups both pass the composer, postViewModel, questionModel and the dialog
     * helper to the ContentListBuilder helpers.
     */
    override fun getMentionedData(mention: String?, fromActivity: Boolean) {
        showMentionPeople(
            this, postEditText, postViewModel, mention, questionModel,
            fromActivity, dialogUtil
        )
    }

    override fun getMentionedTopic(mention: String?, fromActivity: Boolean) {
        showMentionTopics(
            this, postEditText, postViewModel, mention, questionModel,
            fromActivity, dialogUtil
        )
    }

    override fun setSelectedMention(data: MentionItem) {
        applyMention(data, postEditText, postViewModel, expandCollapseTextView)
    }

    /**
     * The tag bounds are kept on postViewModel, which the mention helpers also receive.
     */
    override fun setHashStartandEnd(starttag: Int, endtag: Int) {
        postViewModel.resultCount = starttag
        postViewModel.totalCount = endtag
    }

    override fun setMentionStartandEnd(atstarttag: Int, atendtag: Int) {
        postViewModel.pageIndex = atendtag
        postViewModel.pageSize = atstarttag
    }

    override fun hideMentionLayout() {
        postViewModel.hideMentionLayout()
    }

    override fun showNetworkError() {
        // The sort dialog is closed first. Setting networkErrorState then makes its observer end
        // loading.
        sortDialog?.dismiss()
        viewModel.networkErrorState.value = Throwable("ERROR_INTERNETCONNECTION")
    }

    override fun onClickSortIcon() {
        // Setting the flag before show makes the toastMessage observer redraw the first row while
        // the dialog opens.
        viewModel.toastMessage.value = true
        sortDialog?.show()
    }

    override fun onClickPeopleId(peopleId: String?, url: String?) {
        // When v.J accepts the id, a profile opens, otherwise the url opens as a link. The self
        // check uses contains, so any id that includes the signed-in user's id opens the user's
        // own profile.
        if (v.J(peopleId)) {
            startActivity(
                Intent(this, DetailActivity_All::class.java)
                    .putExtra("comingFrom", "qna/v1/question/{quesId}/view?origin=mobile")
                    .run {
                        if (peopleId?.contains(AppPreferences.getSfUserId()) == true) {
                            putExtra("contentType", "SelfProfile")
                        } else {
                            putExtra("peopleId", peopleId)
                                .putExtra("contentType", "OtherProfile")
                        }
                        this
                    }
            )
        } else {
            AppUtils.openLink(this, url, false)
        }
    }

    /*navigate to this function when answer question icon click*/
    override fun onClickAnswerImage(questionId: String, siteId: String) {
        // Focus must come first, because showSoftInput only works on a view that has focus. The
        // ids are not used.
        postEditText.requestFocus()
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(postEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun openAnotherQuestion(questionId: String, siteId: String) {
        val intent = AnalyticsTag.buildIntent(
            this,
            questionId,
            "questionDetailPage",
            siteId
        )
        // Launched for result so that a deletion of the other question refreshes this
        // one.
        resultLauncher.launch(intent)
    }

    override fun upvoteOrDevoteAnswer(answerId: String, shouldNotify: Boolean) {

    }

    override fun deleteAnswer(ansId: String, shouldNotify: Boolean) {
        // The lambda runs the view model's delete, whose deleteState then removes the row through
        // the observer in onCreate.
        AnalyticsTag.deleteAnswer(
            this,
            false,
            {
                viewModel.deleteAnswer(ansId)
            },
            viewModel
        )
    }

    /** The answer's text goes to the page's composer; its Post then keeps it as the answer's new text. */
    override fun editAnswer(answer: Answer) {
        // The id is stored before the text is set, so the next Post is tied to this answer. A null
        // body becomes empty, and the HTML is turned into trimmed plain text.
        viewModel.editedAnswerId = answer.id
        postEditText.setText(Html.fromHtml(answer.body ?: "", Html.FROM_HTML_MODE_COMPACT).toString().trim())
        onClickAnswerImage(viewModel.questionId, viewModel.siteId)
    }

    override fun increaseBottomMargin(count: Int) {

    }

    override fun deleteQuestion(quesId: String) {
        // The question's duplicates list and the delete lambda are handed over. Only the lambda
        // calls viewModel.deleteQuestion.
        a_2.x(
            this,
            viewModel.questionDetail?.listOfDuplicates,
            {
                viewModel.deleteQuestion(quesId)
            },
            viewModel,
            this,
            null,
            false
        )
    }

    override fun mentionLimitReached(position: Int) {
        val text = postEditText.text
        // Removes the one character just before position. For example, position 12 deletes index
        // 11.
        text?.delete(position - 1, position)
    }

    // The view models and the post progress under the names of the screen's click handler.
    fun getMediaViewModel() = attachmentViewModel

    @JvmName("postViewModel")
    fun getPostViewModel() = postViewModel

    fun setLoading(loading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the post row.
        binding.postParentLayout.postProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun finishWithDeletedQuestion(
        isNetworkError: Boolean,
        response: QuestionDetailResponse?
    ) {
        // The list is hidden at once, before the result is built and the activity finishes.
        binding.refreshLayout.hideView()
        val questionDeleteIntent = Intent()
        // The same "questionItem" key may be put twice, and the later put wins. On this branch a
        // non-null response replaces the question item.
        if (isNetworkError) {
            questionDeleteIntent.putExtra("questionDuplicateItems", response?.listOfDuplicates)
            questionDeleteIntent.putExtra("questionItem", viewModel.questionDetail)
            if (response != null) questionDeleteIntent.putExtra("questionItem", response)
        } else {
            questionDeleteIntent.putExtra(
                "questionDuplicateItems",
                viewModel.questionDetail?.listOfDuplicates
            )
            questionDeleteIntent.putExtra("questionItem", viewModel.questionDetail)
        }
        // Both flags travel with every deletion result. A caller's launcher, such as this
        // activity's own resultLauncher, acts only on code 300 with isFromDeleteQuestion true.
        questionDeleteIntent.putExtra("isFromDeleteQuestion", true)
        questionDeleteIntent.putExtra(
            "isFromWriteQuestion",
            intent.getBooleanExtra("isFromWriteQuestion", false)
        )
        setResult(300, questionDeleteIntent)
        AnalyticsTag.trackEvent(
            event = AnalyticsEvent.deleteQuestions,
            itemId = viewModel.questionId, userId = AppPreferences.getSfUserId()
        )
        finish()
        // finish() does not stop this method, so these view model values are still set after it.
        viewModel.pageState.value = 0
        viewModel.snackbarMessage.value = getString(R.string.deleted_question_message)
    }

    override fun clickedLink(url: String?, details: MentionAndTopicItem?) {
        if (details != null) {
            // The type is compared in lower case with Locale.ROOT, so "Topic" and "TOPIC" match.
            // An unknown or null type opens nothing.
            when (details.type?.lowercase(Locale.ROOT)) {
                "topic" -> {
                    startActivity(Intent(this,
                        SearchDetailBase_Activity::class.java)
                        .putExtra("comingFromLink", true)
                        .putExtra("contentType", "SeachDetail")
                        .putExtra("searchString", details.name ?: ""))
                }
                "site" -> {
                    startActivity(Intent(this,
                        SiteDetailBase_Activity::class.java)
                        .putExtra("contentType", "SiteRequest")
                        .putExtra("siteId", details.id ?: "")
                        .putExtra("title", "")
                        .putExtra("comingFromLink", true)
                        .putExtra("landTo", "0"))
                }
                "people" -> {
                    onClickPeopleId(details.id, null)
                }
            }
        } else {
            val host = AppPreferences.getBaseUrl()
                .replace(Regex("(^https?://)"), "")
                .replace(Regex("/\$"), "")
            // Escape the link so it stays inside the single-quoted JavaScript string
            val escapedUrl = url?.replace("\\", "\\\\")?.replace("'", "\\'")
            webView?.evaluateJavascript(
                "window.simpplrConvertHrefToJson('$escapedUrl', ' ', '$host');"
            ) {
                // The script's result is handed to openLink as the link to open.
                AppUtils.openLink(this, it, false)
            }
        }
    }

    override fun clickedLink(url: String?, position: Int) {}

    override fun openContentDetail(content: Content) {
        // The pending URL is chosen before the detail screen starts.
        BaseApplication.getInstance().pendingUrl = if (viewModel.pageLoading.value == true) {
            "answer_detail"
        } else "question_detail"
        val type = content.type ?: ""
        startActivity(Intent(this, DetailActivity_All::class.java).apply {
            // Conditions are checked in order by substring, so the first match wins. For example,
            // "event_page" gives EventDetail, and a type matching none gives an empty contentType.
            putExtra("contentType", when {
                type.contains("event") -> "EventDetail"
                type.contains("album") -> "AlbumDetail"
                type.contains("page") -> "PageDetail"
                type.contains("blogpost") ||
                        type.contains("blog_post") -> "BlogDetail"
                else -> ""
            })
            putExtra("showApprovreject", false)
            putExtra("title", content.title)
            putExtra("contentId", content.id)
        })
    }

    override fun fileClicked(fileItem: FileItem) {
        // "context" is put twice on the same key, so fileItem.context replaces fileItem.type. The
        // file id is sent as both "fileid" and "externalfileid".
        startActivity(Intent(this, DetailActivity_All::class.java)
            .putExtra("context", fileItem.type)
            .putExtra("contentType", "FileDetail")
            .putExtra("fileid", fileItem.id)
            .putExtra("rootDirectory", fileItem.rootDirectory)
            .putExtra("context", fileItem.context)
            .putExtra("externalfileid", fileItem.id)
            .putExtra("location", ""))
    }

    companion object {
        const val DEFAULT_RESULT_FLAG = 0

        /** The alert badge's refresh, for the handlers of the activity's events. */
        @JvmStatic
        fun updateSnackbarVisibility(activity: QuestionDetailActivity) = activity.updateSnackbarVisibility()
    }

}
