/*
 * Shows one peer award in detail with its comment thread and a reply box that supports mentions,
 * and hands the possibly changed award back to the screen that opened it. onCreate sets up data
 * binding, the observers on RecognitionViewModel and MentionsViewModel, and the click listeners,
 * then loads the award named by the "peerAwardId" extra. Observed results and clicks go through
 * PeerAwardDetailHandler and ActionClickListener instances, each created here with an index
 * argument. The interface callbacks change view model state and adapters directly, for example to
 * toggle comment likes, page through comments and delete replies. A hidden web view converts
 * tapped links by running a script, and back presses and updateCheerResult set the activity result
 * through setResultWithActivityItem.
 */
package com.oblalin.aurora.sfcore.recognition_hub.awardDetail

import android.app.ActivityManager
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.pelrinia.RecognitionViewModel
import app.branding.BrandingUtils
import app.bus.RxBus
import app.callbacks.CommentsAdapter
import app.config2.AppPreferences
import app.context.BaseApplication
import app.databinding2.PeerAwardDetailBinding
import databinding.SfFeedPostOptionBinding
import app.home2.BottomSheetShowListener
import app.image.DialogHolder
import app.image.JsResultCallback
import app.image.PlaceholderWebViewClient as WebViewClientAdapter
import app.mentioning.ContentListBuilder
import adapters.MentionAdapter
import mentionmodel.MentionItem
import mentions.MentionsViewModel
import app.navigation.ListFragmentFactory
import app.recognition.callbacks.FunctionObserver
import app.recognition.peeraward.ActionClickListener
import app.recognition.peeraward.PeerAwardDetailHandler
import app.recognition.peeraward.PeerAwardObserver
import app.recognition.people.FunctionConsumer
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.ExpandableTextHelper
import app.ui.ReplyDeleteClickListener
import app.ui.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.awards.UiUtils.Companion.tintProgressBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity
import com.oblalin.aurora.sfcore.model.MentionLayoutController
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.ReplyOptionAction
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.utils.DialogUtil
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.MentionClickListener
import com.oblalin.aurora.sfcore.views.MentionEditText
import org.json.JSONObject

/**
 * The activity itself is the listener for every implemented interface, so bindings, adapters,
 * ContentListBuilder and the dialog helpers all receive `this` and call back into the methods
 * below.
 */
class PeerAwardDetailActivity : AttachmentBaseActivity(),
        IActivityListCallback, FlexBoxLayout.FlexLabelClickCallback, MentionEditText.MentionCallbacks,
        MentionClickListener<MentionItem>, DialogUtil.MentionLimitCallback, ExpandCollapseTextView.LinksClickInterface,
        ReplyOptionAction, ImagesClickCallback {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    lateinit var binding: PeerAwardDetailBinding
    lateinit var expandCollapseTextView: ExpandableTextHelper
    var webView: ObservableWebView? = null
    lateinit var postEditText: MentionEditText
    /**
     * Built lazily from the base class's viewModelFactory, so it is first created when onCreate
     * binds it, after super.onCreate has run.
     */
    val peerAwardViewModel: RecognitionViewModel by lazy { ViewModelProvider(this, viewModelFactory)[RecognitionViewModel::class.java] }
    val mentionViewModel: MentionsViewModel by lazy { ViewModelProvider(this)[MentionsViewModel::class.java] }
    val mediaAdapter: MentionAdapter by lazy { MentionAdapter(this) }
    /**
     * expandCollapseTextView must be assigned before this adapter is first read; onCreate assigns
     * it before attaching the adapter to the list.
     */
    val commentAdapter: CommentsAdapter by lazy { CommentsAdapter(this, expandCollapseTextView) }
    var mentionManager: MentionLayoutController? = null
    private val dialogUtil = DialogHelper()

    /**
     * This Picasso instance has its own OkHttp-backed downloader and is given to the layout
     * through binding.picasso; onDestroy shuts it down, so it must not be used after that.
     */
    val picasso: Picasso = Picasso.Builder(BaseApplication.instance)
            .downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be created first, because every later step reads views or sets
        // variables through it.
        binding = DataBindingUtil.setContentView(this, R.layout.recognition_hub_peer_award_detail)
        binding.brandingcolor = BrandingUtils.getBrandColor()
        binding.lifecycleOwner = this
        binding.peerAwardViewModel = peerAwardViewModel
        binding.picasso = picasso
        binding.clickHandler = this
        binding.mentionHandler = this
        binding.mentionViewModel = mentionViewModel
        binding.attachmentViewModel = attachmentViewModel
        postEditText = binding.postParentLayout.postCommentEditText
        // The post button gets an oval 23dp background filled with the brand color, with a
        // zero-width stroke.
        val tintColor = GradientDrawable()
        tintColor.shape = GradientDrawable.OVAL
        tintColor.gradientType = GradientDrawable.LINEAR_GRADIENT
        tintColor.setSize(AppUtils.dipToPx(23f), AppUtils.dipToPx(23f))
        tintColor.setStroke(0, AppPreferences.getBrandColor())
        tintColor.setColor(AppPreferences.getBrandColor())
        tintColor.cornerRadius = 10f
        binding.postParentLayout.postButtonTextView.background = tintColor
        tintProgressBar(binding.rMedia.pb, BrandingUtils.getBrandColor())
        tintProgressBar(binding.postParentLayout.pb, BrandingUtils.getBrandColor())
        tintProgressBar(binding.awardLayout.rMemberList.pbRecyclerview, BrandingUtils.getBrandColor())

        // The helper is created with 3 and a "see more" label and is shared by the comment adapter
        // and the mention edit text.
        expandCollapseTextView = ExpandableTextHelper(this, 3, getString(R.string.common_see_more))

        // Header, post, cancel and retry share one listener class, told apart only by the index 0
        // to 3.
        binding.actionHeader.setOnClickListener(ActionClickListener(this, 0))
        binding.postParentLayout.postButtonTextView.setOnClickListener(ActionClickListener(this, 1))
        binding.postParentLayout.cancel.setOnClickListener(ActionClickListener(this, 2))
        binding.rlContainerEmpty.btnRetry.setOnClickListener(ActionClickListener(this, 3))
        // Pull-to-refresh reloads with the same award id as the first load; without the extra,
        // both the refresh and the first load do nothing.
        binding.srlActivityListLayout.setOnRefreshListener {
            intent.getStringExtra("peerAwardId")?.let {
                peerAwardViewModel.loadActivityData(it)
            }
        }
        // Each LiveData has its own handler index, so a new observer needs an index that the
        // handler and observer classes both recognise.
        peerAwardViewModel.awardDetail.observe(this, FunctionObserver(29, PeerAwardDetailHandler(this, 0)))
        peerAwardViewModel.commentsLiveData.observe(this, PeerAwardObserver(0, PeerAwardDetailHandler(this, 1)))
        peerAwardViewModel.messageState.observe(this, PeerAwardObserver(1, PeerAwardDetailHandler(this, 2)))
        peerAwardViewModel.doneState.observe(this, PeerAwardObserver(2, PeerAwardDetailHandler(this, 3)))
        intent.getStringExtra("peerAwardId")?.let {
            peerAwardViewModel.loadActivityData(it)
        }
        // Despite its name, this call hides all last-reply views, the totals and the view-award
        // button when the screen opens.
        showLastReply()
        // The bus subscription is added to compositeDisposable instead of being kept in a field.
        RxBus.getInstance()
                .subject
                .subscribe(
                        FunctionConsumer(9, PeerAwardDetailHandler(this, 6))).apply {
                    compositeDisposable.add(this)
                }
        mentionManager = MentionLayoutController()
        dialogUtil.secondary = this
        mentionViewModel.navigationEvent.observe(this, FunctionObserver(28, PeerAwardDetailHandler(this, 5)))
        mentionViewModel.errorEvent.observe(this, FunctionObserver(27, PeerAwardDetailHandler(this, 4)))
        binding.rMedia.recyclerViewLayout.adapter = mediaAdapter
        // Hidden web view that runs the script converting tapped links
        webView = ObservableWebView(this)
        webView?.let { ViewUtils.hideView(it) }
        webView?.webViewClient = WebViewClientAdapter(7)
        webView?.settings?.javaScriptEnabled = true
        webView?.loadDataWithBaseURL(
                AppPreferences.getBaseUrl(), AppUtils.getHtmlTemplate(), "text/html",
                Charsets.UTF_8.name(), AppPreferences.getBaseUrl())
        binding.awardLayout.rMemberList.recyclerViewLayout.layoutManager = LinearLayoutManager(this)
        binding.awardLayout.rMemberList.recyclerViewLayout.adapter = commentAdapter
        postEditText.setMentionCallbacks(this, expandCollapseTextView)
        // Back navigation sets the activity result before finishing, so the caller always gets the
        // latest award detail.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResultWithActivityItem()
                finish()
            }
        })
    }

    override fun onDestroy() {
        // The web view is destroyed and its reference cleared before super.onDestroy, so a late
        // link click finds a null webView and its evaluateJavascript call is skipped.
        webView?.destroy()
        webView = null
        picasso.shutdown()
        super.onDestroy()
    }

    /**
     * Only hides views and never shows them again, so calling it more than once has no further
     * effect.
     */
    fun showLastReply() {
        ViewUtils.hideView(binding.awardLayout.lastReplyLine)
        ViewUtils.hideView(binding.awardLayout.lastUserImage)
        ViewUtils.hideView(binding.awardLayout.lastUserName)
        ViewUtils.hideView(binding.awardLayout.lastComment)
        ViewUtils.hideView(binding.awardLayout.totalReplies)
        ViewUtils.hideView(binding.awardLayout.groupLastComment)
        ViewUtils.hideView(binding.awardLayout.space)
        ViewUtils.hideView(binding.awardLayout.viewGroup3)
        ViewUtils.hideView(binding.awardLayout.rewardLayout.btnViewAward)
    }

    /**
     * A task whose top activity class name contains this activity's name and that holds just one
     * activity means this screen was opened with nothing behind it. In that case the home screen
     * is started with the dashboard extras, and the back dispatcher runs the callback registered
     * in onCreate, which sets the result and finishes. Otherwise the activity simply finishes.
     */
    fun navigateBackToHome() {
        var homeActivityExist = false
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // At most 10 running tasks are examined.
        val taskList = am.getRunningTasks(10)
        for (component: ActivityManager.RunningTaskInfo in taskList) {
            if (component.topActivity?.shortClassName?.contains(localClassName) == true && component.numActivities == 1) {
                homeActivityExist = true
                break
            }
        }
        if (homeActivityExist) {
            val intent = Intent(this, Home_BaseActivity::class.java).putExtra("comingfrom", "SplashActivity").putExtra("startDashboard", true)
            startActivity(intent)
            onBackPressedDispatcher.onBackPressed()
        } else {
            finish()
        }
    }

    override fun comment(activityItem: ActivityItem) {
    }

    override fun giveRecognition() {
    }

    /**
     * With two or more recipients, their people ids are listed in a bottom sheet, and a null
     * recipient or id becomes "". With exactly one, that profile opens directly. With a null or
     * empty list, nothing happens.
     */
    fun showRecipients(item: ActivityItem) {
        if (item.recipients != null && item.recipients!!.size > 1) {
            val outputList: MutableList<String?> = mutableListOf()
            item.recipients?.forEach { recipients -> outputList.add(recipients?.peopleId ?: "") }
            val dialog = RecognitionPeopleListBottomSheetDialog()
            val args = Bundle()
            args.putParcelable("award_detail", item.award)
            args.putStringArrayList("data", outputList as ArrayList<String>?)
            dialog.arguments = args
            dialog.show(supportFragmentManager, RecognitionPeopleListBottomSheetDialog::class.java.simpleName)
        } else {
            if (item.recipients != null && item.recipients!!.size == 1) {
                ListFragmentFactory.openProfile(this, item.recipients?.get(0)?.peopleId
                        ?: "")
            }
        }
    }

    override fun increaseBottomMargin(height: Int) {
    }

    override fun reportPost(position: Int) {
    }

    override fun openProfileScreen(peopleId: String?) {
        ListFragmentFactory.openProfile(this, peopleId ?: "")
    }

    /** A cheer changed the award: the caller gets the updated detail back. */
    fun updateCheerResult() = setResultWithActivityItem()

    /**
     * Result code 2 carries the current awardDetail value and echoes the caller's "position" extra
     * (default 0), so the caller can update the matching row.
     */
    fun setResultWithActivityItem() {
        val i = Intent()
        i.putExtra("activityItem", peerAwardViewModel.awardDetail.value)
        i.putExtra("position", intent.getIntExtra("position", 0))
        setResult(2, i)
    }

    /**
     * Topic links open search for the decoded term between "topic?term=" and the next "&". For
     * example, ".../topic?term=team%20goals&x=1" searches "team goals". Any other link goes to the
     * page script with JSONObject.quote escaping, so the link is a valid JS string literal, and
     * the result is handled by JsResultCallback index 6.
     */
    override fun clickedLink(link: String?, position: Int) {
        link?.let {
            if (it.contains("topic?term=")) {
                AppUtils.openSearchDetail(this, Uri.decode(it.substringAfter("topic?term=").substringBefore("&")))
            } else {
                val baseurl = AppPreferences.getBaseUrl().replace("(^https?://)".toRegex(), "").replace("/$".toRegex(), "")
                webView?.evaluateJavascript("window.simpplrConvertHrefToJson(${JSONObject.quote(it)}, ' ', '$baseurl');", JsResultCallback(this, 6))
            }
        }
    }

    override fun cheer(activityItem: ActivityItem, canLike: Boolean) {
        peerAwardViewModel.cheer(activityItem.id, canLike)
    }

    /**
     * The flex items dialog opens only when hasMore is false.
     */
    override fun flexItemClicked(hasMore: Boolean, data: ArrayList<*>) {
        if (!hasMore) {
            DialogHolder.DEFAULT_SPEC.showFlexItems(this, data)
        }
    }

    /**
     * The toggle changes the adapter's own item at position, not the passed commentItem. For
     * example, liked=true with count 5 becomes liked=false with count 4. A null liked counts as
     * not liked, and a null count stays null.
     */
    override fun commentLikeClick(commentItem: CommentItem, position: Int) {
        val item = commentAdapter.commentsList.get(position)
        val like = item?.likes
        if (like != null) {
            if (like.liked == true) {
                like.liked = false
                like.count = like.count?.minus(1)
            } else {
                like.liked = true
                like.count = like.count?.plus(1)
            }
            // The like request is sent only when both the award id extra and the comment id exist,
            // but the row is redrawn with the local toggle in every case.
            val marshmallowThreadId = intent.getStringExtra("peerAwardId")
            if (marshmallowThreadId != null) {
                like.liked?.let { liked ->
                    commentItem.id?.let { peerAwardViewModel.launchCommentLike(marshmallowThreadId, it, liked) }
                }
            }
        }
        commentAdapter.refreshItem(position)
    }

    /**
     * The number of comments already loaded is passed as the second argument, so with 6 loaded the
     * call is refreshItem(id, 6, 3, false). Without an award id or a loaded list, it returns and
     * does nothing.
     */
    override fun showMoreComments() {
        val marshmallowThreadId = intent.getStringExtra("peerAwardId") ?: return
        val list = peerAwardViewModel.commentsLiveData.value as ArrayList<CommentItem?>?
        val size = list?.size ?: return
        peerAwardViewModel.refreshItem(marshmallowThreadId, size, 3, false)
    }

    override fun getMentionedData(queryObject: String?, setText: Boolean) {
        ContentListBuilder.createKeyValue(this, postEditText, mentionViewModel, queryObject, mentionManager, setText,
                dialogUtil)
    }

    override fun getMentionedTopic(queryObject: String?, setText: Boolean) {
        ContentListBuilder.processKeyValue(this, postEditText, mentionViewModel, queryObject, mentionManager, setText,
                dialogUtil)
    }

    override fun imageClicked(mListOfImages: ArrayList<*>, positon: Int) {
        val intent = Intent(this, LanleTecActivity::class.java).putExtra("IS_AWS_IMAGE", true)
                .putExtra("myjsons", Gson().toJson(mListOfImages))
                .putExtra("comingFrom", "homeFeed")
                .putExtra("position", positon)

        startActivity(intent)
    }

    /**
     * The view model's recipients list backs commentsLiveData, so the item is removed there and
     * the list is posted again. The award's comment count is then lowered by one, shown in
     * replyCount, and the adapter row is removed at the same position.
     */
    override fun deleteReply(position: Int) {
        peerAwardViewModel.recipients.removeAt(position)
        peerAwardViewModel.commentsLiveData.value = peerAwardViewModel.recipients
        (peerAwardViewModel.awardDetail.value as ActivityItem?)?.comments?.count = (peerAwardViewModel.awardDetail.value as ActivityItem?)?.comments?.count?.minus(1)
        binding.awardLayout.replyCount.text = (peerAwardViewModel.awardDetail.value as ActivityItem?)?.comments?.count.toString()
        commentAdapter.removeItem(position)
    }

    /**
     * In the options sheet, favourite and report are hidden and only delete is shown; the delete
     * listener gets this sheet and the row position so it can dismiss the sheet and remove the
     * row.
     */
    override fun showMoreOptions(commentItem: CommentItem, position: Int) {
        val mBottomSheetDialog = BottomSheetDialog(this)
        val binding2: SfFeedPostOptionBinding = SfFeedPostOptionBinding.inflate(LayoutInflater.from(this))
        binding2.close.setOnClickListener { _ -> mBottomSheetDialog.dismiss() }
        ViewUtils.hideView(binding2.favButton)
        ViewUtils.hideView(binding2.favView)
        ViewUtils.showView(binding2.deleteButton)
        ViewUtils.showView(binding2.deleteLine)
        ViewUtils.hideView(binding2.reportButton)
        ViewUtils.hideView(binding2.reportView)
        binding2.deleteButton.setOnClickListener(ReplyDeleteClickListener(this, mBottomSheetDialog, this, position, 0))
        mBottomSheetDialog.setContentView(binding2.root)
        if (AppUtils.isTabletLandscape(this)) {
            // The root only has a parent after setContentView, so on tablets in landscape the
            // sheet behavior has to be looked up after that call.
            val parent = binding2.root.parent as View
            val mBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
            mBottomSheetDialog.setOnShowListener(BottomSheetShowListener(mBehavior, binding2, 2))
        }
        mBottomSheetDialog.show()
    }

    /**
     * start is stored as resultCount and end as totalCount on the mention view model.
     */
    override fun setHashStartandEnd(start: Int, end: Int) {
        mentionViewModel.resultCount = start
        mentionViewModel.totalCount = end
    }

    /**
     * offset becomes pageIndex and limit becomes pageSize, the reverse of the parameter order.
     */
    override fun setMentionStartandEnd(limit: Int, offset: Int) {
        mentionViewModel.pageIndex = offset
        mentionViewModel.pageSize = limit
    }

    override fun setSelectedMention(data: MentionItem) {
        ContentListBuilder.processString(data, postEditText, mentionViewModel, expandCollapseTextView)
    }

    override fun hideMentionLayout() {
        mentionViewModel.cancelSearch()
    }

    /**
     * Deletes the one character just before lastCharPosition, so for 101 the character at index
     * 100 is removed; lastCharPosition must be at least 1.
     */
    override fun mentionLimitReached(lastCharPosition: Int) {
        postEditText.getText()?.delete(lastCharPosition - 1, lastCharPosition)
    }
}
