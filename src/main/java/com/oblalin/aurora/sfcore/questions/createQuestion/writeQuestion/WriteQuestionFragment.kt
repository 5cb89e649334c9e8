/*
 * Builds the screen for asking a question: a title field, a description that takes @ mentions and
 * # topics, a row of media attachments, and a list of existing questions that match typed search
 * text. Three fragment-scoped view models split the work. WriteQuestionViewModel holds the draft,
 * runs the search and posts the question. MentionsViewModel fetches mention and topic suggestions
 * and keeps the chosen items. LeftPeopleViewModel handles picked media and its uploads.
 * onViewCreated connects the views to click and focus listeners and their LiveData events to the
 * adapters; the post button gathers both texts, the mentions and the media and calls postQuestion.
 * questionEvent then hands the result bundle to the host activity through the callback that
 * onAttach sets, which must happen before onResume uses it.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion

import adapters.MentionAdapter
import analytics.AnalyticsConstants
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import feed.attachment.ImageAttachmentAdapter
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.callback.CreateQuestionCallback
import com.oblalin.aurora.commons.callback.IFragmentToActivityCallback
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.base.AttachmentBaseFragment
import com.oblalin.aurora.sfcore.model.MentionLayoutController
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.DialogUtil.MentionLimitCallback
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.views.MentionClickListener
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import app.util.CommonUtils
import app.contentlist.ContentListAdapter
import app.databinding2.WriteQuestionBinding
import analytics.events.AnalyticsEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.awards.UiUtils
import lists.ListUtils
import logging.Logger
import video.VideoMediaManager
import mentions.MentionsViewModel
import mentionmodel.MentionItem
import okio.v
import app.config2.AppPreferences
import app.questions.LeftPeopleViewModel
import app.questions.WriteQuestionViewModel
import retrofit2.a_2
import app.mentions.MentionSpan
import strings.StringUtils
import app.ui.AppUtils
import app.ui.ExpandableTextHelper
import app.ui.DialogButtonListener
import app.ui.QuestionOrLogoutListener
import app.ui.ViewUtils
import app.ui.listeners2.MultiTextWatcher
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Serves as the click, focus, mention, attachment and upload callback for its own views, so the
 * view models and adapters report back through the overrides below rather than through separate
 * listener objects.
 */
class WriteQuestionFragment : AttachmentBaseFragment(), IRecyclerViewClickListener<Any>,
    MentionClickListener<MentionItem>, View.OnClickListener, View.OnFocusChangeListener,
    ImageCallBack, LinksClickInterface, MentionEditText.MentionCallbacks, CreateQuestionCallback,
    UploadMediaState, MentionLimitCallback,
    AttachmentBaseFragment.ActivityResultCallback {

    /**
     * Built once per fragment instance in the init block, with an OkHttp downloader, and used only
     * to load the profile photo in onViewCreated.
     */
    private val picasso: Picasso

    companion object {
        const val DEFAULT_INT = 0
        /**
         * Cancels the view model's submitJob for the given fragment and only prints the three
         * listed exception types, so a failed cancel never stops the back press that calls this.
         * Any other exception still propagates.
         */
        fun cancelPostJob(fragment: WriteQuestionFragment) {
            try {
                fragment.writeQuestionViewModel.submitJob?.cancel()
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Filled from the arguments in onCreate; stays null when the fragment has no arguments.
     */
    var comingFrom: String? = null
    var siteId: String? = null
    var siteName: String? = null
    /**
     * Becomes false rather than null when arguments exist without this key, because
     * Bundle.getBoolean falls back to false.
     */
    var isPrivateSite: Boolean? = null
    /**
     * Set to true only by dialogResponse, just before the activity finishes.
     */
    var isDiscarding: Boolean? = false
    /**
     * Each lazy view model is created through ViewModelProvider(this) on first access, which
     * happens in onCreateView, so it lives as long as this fragment rather than its view.
     */
    val mentionViewModel: MentionsViewModel by lazy { ViewModelProvider(this)[MentionsViewModel::class.java] }
    val writeQuestionViewModel: WriteQuestionViewModel by lazy { ViewModelProvider(this)[WriteQuestionViewModel::class.java] }
    private val mediaViewModel: LeftPeopleViewModel by lazy { ViewModelProvider(this)[LeftPeopleViewModel::class.java] }
    private var _binding: WriteQuestionBinding? = null
    /**
     * Throws NullPointerException while _binding is null, that is, before onCreateView assigns it;
     * the nullable binding getter further down avoids that.
     */
    val mBinding get() = _binding!!
    var mentionHelper: ExpandableTextHelper? = null
    lateinit var mentionAdapter: MentionAdapter
    private lateinit var questionAdapter: ContentListAdapter

    var suggestionsModel: MentionLayoutController? = null
    lateinit var mActivityCallback: IFragmentToActivityCallback

    /**
     * Created when the fragment is constructed, so it exists before any view; onViewCreated
     * attaches it to the horizontal attachments list.
     */
    val attachmentsAdapter = ImageAttachmentAdapter(this)

    /**
     * Uses the application instance rather than the fragment's context, so the Picasso instance
     * does not depend on the fragment being attached.
     */
    init {
        picasso = Picasso.Builder(BaseApplication.getInstance())
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient()))
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container; the fragment manager adds
        // the returned root itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sf_fragment_write_question,
            container,
            false
        )
        mBinding.viewModel = writeQuestionViewModel
        mBinding.mentionViewModel = mentionViewModel
        // The view's lifecycle owner makes the layout's LiveData bindings stop when the view is
        // destroyed, even though the fragment can live on.
        mBinding.lifecycleOwner = this.viewLifecycleOwner
        val view = mBinding.root
        return view
    }

    /**
     * Only copies arguments into fields; all view setup waits for onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            siteId = bundle.getString("siteId")
            siteName = bundle.getString("sitename")
            isPrivateSite = bundle.getBoolean("isPrivateSite")
            // The key is read exactly as spelled, so callers must store it under "coming_form".
            comingFrom = bundle.getString("coming_form")
        }
    }

    override fun onResume() {
        super.onResume()
        // mActivityCallback is lateinit and assigned in onAttach, which always runs before
        // onResume, so this access is set by then.
        mActivityCallback.setActivityTitle(getString(R.string.navigation_ask_a_question))
    }

    override fun increaseBottomMargin(margin: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the small profile photo into the profilePic circle through this fragment's own
        // Picasso instance.
        AppUtils.loadProfileImage(AppPreferences.getSmallPhotoUrlOrDefault(), requireContext(), requireView().findViewById<CircleImageView>(R.id.profilePic), picasso)
        // Seeds the draft from the site: searchTerm falls back to an empty value and draftTitle
        // joins the posting-in label and the site name with a space.
        writeQuestionViewModel.searchTerm = siteName ?: ""
        writeQuestionViewModel.draftTitle = (
                getString(R.string.feed_composed_posting_in) + " " + siteName.orEmpty())
        // titleState gets the private-site flag as it is, null included, when no arguments were
        // passed.
        writeQuestionViewModel.titleState.value = isPrivateSite
        // Makes the same call that updatePostButtonState makes for an empty title, since no title
        // has been typed yet.
        a_2.h(mBinding.postButton)
        ViewUtils.setProgressColor(requireView().findViewById<ProgressBar>(R.id.postButtonProgressbar), AppPreferences.getPrimaryColor())
        // The helper is given 4 and the see-more label; the description field receives it in setup
        // below, and setSelectedMention uses it to insert mentions.
        mentionHelper = ExpandableTextHelper(this, 4, resources.getString(R.string.common_see_more))
        // VideoMediaManager is referenced as a single shared object, attached to this fragment and
        // then handed to the media view model.
        val videoMediaManager = VideoMediaManager
        videoMediaManager.attach(this, "")
        mediaViewModel.videoMediaManager = videoMediaManager
        // The draft's attached files come from the media view model's people property, so both
        // view models see the same attachments.
        writeQuestionViewModel.attachedFiles = mediaViewModel.people
        // Registers this fragment for activity results and upload state before any picker can be
        // opened, so results from the plus icon reach activityResult.
        activityResultCallback = this
        setUploadMediaStateCallback(this)
        ViewUtils.showKeyboard(requireView().findViewById<PostMentionTopicEditText>(R.id.inputTextQuestion))

        // Both text fields report focus here; onFocusChange uses it to switch the mention icon and
        // hide the other field's suggestion list.
        requireView().findViewById<PostMentionTopicEditText>(R.id.inputTextQuestion).onFocusChangeListener = this
        requireView().findViewById<MentionEditText>(R.id.inputTextDescription).onFocusChangeListener = this
        requireView().findViewById<SimpplrImageView>(R.id.tv_mention_icon).setOnClickListener(this)
        requireView().findViewById<CustomTextView_Semibold>(R.id.postButton).setOnClickListener(this)
        requireView().findViewById<SimpplrImageView>(R.id.plusIcon).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.infoicon).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.attachedfilesLinearLayout)
            .setOnClickListener(this)

        suggestionsModel = MentionLayoutController()
        // The description field gets this fragment as its mention callbacks, which is how
        // getMentionedData, getMentionedTopic and mentionLimitReached get called.
        requireView().findViewById<MentionEditText>(R.id.inputTextDescription).setup(this, mentionHelper)

        mentionAdapter = MentionAdapter(this)
        val rv_mentions = requireView().findViewById<RecyclerView>(R.id.rv_mentions)
        rv_mentions.adapter = mentionAdapter

        // The matching-question list reports clicks to onItemClick through this adapter.
        questionAdapter = ContentListAdapter(this, 1)
        val recyclerViewAutoQuestion = requireView().findViewById<RecyclerView>(R.id.recyclerViewAutoQuestion)
        recyclerViewAutoQuestion.adapter = questionAdapter

        requireView().findViewById<RecyclerView>(R.id.attachmentsRecyclerView).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.attachmentsRecyclerView).adapter = attachmentsAdapter
        // With no item animator, the many notifyDataSetChanged calls below redraw the attachments
        // without animating each change.
        requireView().findViewById<RecyclerView>(R.id.attachmentsRecyclerView).itemAnimator = null

        // Registered for the view's lifecycle and enabled from the start: back cancels any running
        // post and finishes the activity, with no discard prompt.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cancelPostJob(this@WriteQuestionFragment)
                requireActivity().finish()
            }
        })

        // A finished post arrives here and is forwarded to the host as a result bundle.
        writeQuestionViewModel.questionEvent.observe(viewLifecycleOwner) { bundle ->
            openQuestionDetailScreen(bundle)
        }

        mentionViewModel.mentionList.observe(viewLifecycleOwner) { list ->
            mentionAdapter.submitList(list)
        }

        // Mention search errors are shown as a network error dialog, and the message is turned
        // into text first.
        mentionViewModel.errorEvent.observe(viewLifecycleOwner) { message ->
            attachmentDialog.showNetworkErrorDialog(requireContext(), Throwable(message?.toString()))
        }

        requireView().findViewById<PostMentionTopicEditText>(R.id.inputTextQuestion)
            .setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    showDescriptionInput()
                    return@OnEditorActionListener false
                }
                false
            })
        // Typed text is debounced before the matching questions are searched
        val filterObservable: Observable<String> = PublishSubject.create<String>()
        mBinding.mentionSearchInput.addTextChangedListener(MultiTextWatcher(this, filterObservable))
        // distinctUntilChanged compares each settled value with the previous one. For example, if
        // "ab" was searched, then "c" is typed and deleted within 150 ms, the settled text is "ab"
        // again and no new search runs. Searching happens on the main thread.
        filterObservable.debounce(150, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                writeQuestionViewModel.searchQuestions(query)
            }

        writeQuestionViewModel.questionListEvent.observe(viewLifecycleOwner) { list ->
            questionAdapter.submitList(list)
            // Both null and an empty list hide the suggestions, so the cleared list that
            // hideAutoQuestionList posts also lands here.
            if (list.isNullOrEmpty()) {
                val recyclerViewAutoQuestion = requireView().findViewById<RecyclerView>(R.id.recyclerViewAutoQuestion)
                recyclerViewAutoQuestion.visibility = View.GONE
            } else {
                val recyclerViewAutoQuestion = requireView().findViewById<RecyclerView>(R.id.recyclerViewAutoQuestion)
                recyclerViewAutoQuestion.visibility = View.VISIBLE
            }
        }

        // The post button can't be clicked while an upload is running and becomes usable again
        // once the event reports false.
        mediaViewModel.uploadStateEvent.observe(viewLifecycleOwner) { uploadingState ->
            mBinding.postButton.isClickable = !uploadingState
            mBinding.postButton.isEnabled = !uploadingState
        }

        // A failed upload hides the post progress bar and chooses the button state from the title
        // again.
        mediaViewModel.uploadFailedEvent.observe(viewLifecycleOwner) {
            updatePostButtonState()
        }

        // The finished item is passed straight back to the view model to be marked as uploaded.
        mediaViewModel.uploadSuccessEvent.observe(viewLifecycleOwner) {
            mediaViewModel.markContentAsUploaded(it)
        }

        // Only the removed position is redrawn, using the index the view model sends.
        mediaViewModel.mediaRemovedEvent.observe(viewLifecycleOwner) { index ->
            attachmentsAdapter.notifyItemRemoved(index)
        }

        mediaViewModel.mediaRetryEvent.observe(viewLifecycleOwner) { mediaId ->
            mediaViewModel.retryUpload(mediaId)
        }

        // A new list is submitted and then fully redrawn; the next four events only force a full
        // redraw of whatever list the adapter already holds.
        mediaViewModel.mediaListEvent.observe(viewLifecycleOwner) { attachments ->
            attachmentsAdapter.submitList(attachments)
            attachmentsAdapter.notifyDataSetChanged()
        }

        mediaViewModel.mediaCountEvent.observe(viewLifecycleOwner) {
            attachmentsAdapter.notifyDataSetChanged()
        }

        mediaViewModel.selectedMediaContent.observe(viewLifecycleOwner) {
            attachmentsAdapter.notifyDataSetChanged()
        }

        mediaViewModel.mediaPreviewEvent.observe(viewLifecycleOwner) {
            attachmentsAdapter.notifyDataSetChanged()
        }

        mediaViewModel.mediaUpdateEvent.observe(viewLifecycleOwner) {
            attachmentsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the description field and focuses it. The focus change also reaches onFocusChange,
     * which shows the mention icon and hides the question list again.
     */
    fun showDescriptionInput() {
        ViewUtils.showView(requireView().findViewById<MentionEditText>(R.id.inputTextDescription))
        writeQuestionViewModel.bodyState.value = true
        requireView().findViewById<MentionEditText>(R.id.inputTextDescription).requestFocus()
        hideAutoQuestionList()
    }

    /**
     * Without a network the result is dropped before any handler runs, and the activity is cast to
     * NetworkActivity to show the error. Request codes not listed below are ignored.
     */
    override fun activityResult(requestCode: Int, intent: Intent) {
        if (!AppUtils.isNetworkAvailable()) {
            CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
            return
        }
        // Set before any handler runs, because the handlers read the picked content through it.
        mediaViewModel.contentResolver = requireContext().contentResolver
        when (requestCode) {
            // Photos picked from the gallery
            233 -> {
                AnalyticsConstants.trackEvent(AnalyticsEvent.questionMediaAttachment)
                mediaViewModel.handlePhotoResult(intent)
            }
            // Documents picked as attachments
            234 -> {
                AnalyticsConstants.trackEvent(AnalyticsEvent.questionMediaAttachment, isFileAttachment = true)
                mediaViewModel.handleAttachedFiles(intent)
            }
            // Video results go to their own handler and are the one branch that records no
            // analytics event.
            250 -> mediaViewModel.handleVideoResult(intent)
            // Both capture codes share one handler, which receives the request code itself rather
            // than the intent.
            256, 257 -> {
                AnalyticsConstants.trackEvent(AnalyticsEvent.questionMediaAttachment, isFileAttachment = true)
                mediaViewModel.handleCaptureResult(requestCode)
            }
        }
    }

    override fun clickedLink(link: String?, like_count: Int) {
    }

    /**
     * Clears the view model's stored items and posts that same emptied list; postValue delivers it
     * later on the main thread, while the list is hidden right away.
     */
    fun hideAutoQuestionList() {
        writeQuestionViewModel.questionItems.clear()
        writeQuestionViewModel.questionListEvent.postValue(writeQuestionViewModel.questionItems)
        val recyclerViewAutoQuestion = requireView().findViewById<RecyclerView>(R.id.recyclerViewAutoQuestion)
        ViewUtils.hideView(recyclerViewAutoQuestion)
    }

    /**
     * Removal goes through the view model, which reports the index back through mediaRemovedEvent
     * so the adapter can redraw that row.
     */
    override fun removeImage(position: Int) {
        mediaViewModel.removeAttachment(position)
    }

    /**
     * A null media id is ignored; otherwise the same retry runs as for mediaRetryEvent.
     */
    override fun retryImage(mediaId: String?) {
        if (mediaId != null) {
            mediaViewModel.retryUpload(mediaId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Start is stored in pageSize and end in pageIndex; setSelectedMention reads them back in
     * those roles for people and site mentions.
     */
    override fun setMentionStartandEnd(start: Int, end: Int) {
        mentionViewModel.pageIndex = end
        mentionViewModel.pageSize = start
    }

    /**
     * For topics, start goes to resultCount and end to totalCount, which setSelectedMention uses
     * as the replace range.
     */
    override fun setHashStartandEnd(start: Int, end: Int) {
        mentionViewModel.resultCount = start
        mentionViewModel.totalCount = end
    }

    /**
     * Inserts a chosen suggestion into the description. Topics and other items follow the same
     * steps: record the item, count its name, replace the typed range with a link and cover it
     * with a MentionSpan. Any exception is logged and swallowed, so a failure can leave some of
     * these steps done and others not.
     */
    override fun setSelectedMention(data: MentionItem) {
        hideMentionLayout()
        try {
            // Marks a selection as in progress; getMentionedData skips both its limit check and
            // new searches while this is true.
            mentionViewModel.isActive = true
            mentionViewModel.addAuthoredItem(data)
            if (data.listType.equals("topics", ignoreCase = true)) {
                mentionViewModel.saveRecentTopic(data)
                // Counts repeated use of a topic name. A name chosen for the first time is stored
                // as 1, and each later pick adds one, so "#news" chosen twice holds 2.
                if (mBinding.inputTextDescription.topicsMap.containsKey(data.name)
                    && (mBinding.inputTextDescription.topicsMap.get(data.name) as Int) > 0) {
                    data.name?.let { it -> mBinding.inputTextDescription.topicsMap.put(it, (mBinding.inputTextDescription.topicsMap.get(data.name) as Int) + 1) }
                } else {
                    data.name?.let { it -> mBinding.inputTextDescription.topicsMap.put(it, 1) }
                }
                data.date = Date()
                mBinding.inputTextDescription.userMentionedList = mentionViewModel.authoredItems
                val name = "#" + data.name
                mBinding.inputTextDescription.refreshSpans()
                // The link is null when the item has no url; the replace range is the topic start
                // and end saved by setHashStartandEnd.
                mentionHelper?.setEditableText(mBinding.inputTextDescription, data.url?.let { UiUtils.buildLink(it, name) }, mentionViewModel.resultCount, mentionViewModel.totalCount)
                data.name?.length?.let {
                    // The span starts one character before the saved start. With start 10 and the
                    // name "news", the span covers 9 to 14 and the cursor moves to 15, just past
                    // it.
                    applyMentionSpan(mentionViewModel.resultCount - 1, mentionViewModel.resultCount + it, name)
                    mBinding.inputTextDescription.setSelection(mentionViewModel.resultCount + it + 1)
                    mBinding.inputTextDescription.applyMentions(mBinding.inputTextDescription.text)
                }
            } else {
                // The first people or site pick triggers one refresh, and the flag then stops any
                // later picks from repeating it.
                if (!mentionViewModel.isPrivateSearch) {
                    mentionViewModel.refresh()
                }
                mentionViewModel.isPrivateSearch = true
                mentionViewModel.saveRecentMention(data)
                if (mBinding.inputTextDescription.getMentionsMap().containsKey(data.name) &&
                    (mBinding.inputTextDescription.getMentionsMap().get(data.name) as Int) > 0
                ) {
                    data.name?.let { it ->
                        mBinding.inputTextDescription.getMentionsMap()
                            .put(it, (mBinding.inputTextDescription.getMentionsMap().get(data.name) as Int) + 1)
                    }
                } else {
                    data.name?.let { it -> mBinding.inputTextDescription.getMentionsMap().put(it, 1) }
                }
                data.date = Date()
                mBinding.inputTextDescription.userMentionedList = mentionViewModel.authoredItems
                val name = "@" + data.name
                mBinding.inputTextDescription.refreshSpans()
                // Uses the mention range saved by setMentionStartandEnd, with pageSize as start
                // and pageIndex as end.
                mentionHelper?.setEditableText(mBinding.inputTextDescription, data.url?.let { UiUtils.buildLink(it, name) }, mentionViewModel.pageSize, mentionViewModel.pageIndex)
                data.name?.length?.let {
                    // With pageSize 5 and the name "Ann", the span covers 4 to 8 and the cursor
                    // lands at 9; nothing is applied when the name is null.
                    applyMentionSpan(mentionViewModel.pageSize - 1, mentionViewModel.pageSize + it, name)
                    mBinding.inputTextDescription.setSelection(mentionViewModel.pageSize + it + 1)
                    mBinding.inputTextDescription.applyMentions(mBinding.inputTextDescription.text)
                }
            }
            // Search is cancelled again after the insert, in case the text edits above started a
            // new one.
            hideMentionLayout()
        } catch (ex: Exception) {
            // Only logged; the caller gets no sign that the insert failed.
            Logger.logException(ex)
            ex.printStackTrace()
        }
    }

    /**
     * The start and end come from setSelectedMention and cover the mention symbol and the name,
     * with the end exclusive.
     */
    private fun applyMentionSpan(start: Int, end: Int, mention: String) {
        // With SPAN_INCLUSIVE_EXCLUSIVE, text typed at the span's start becomes part of it, while
        // text typed at its end does not. The mention watcher is registered once more after every
        // span is set, replacing any earlier registration.
        mBinding.inputTextDescription.text?.setSpan(MentionSpan(StringUtils.plusChar(mention, ' ')), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.inputTextDescription.removeTextChangedListener(mBinding.inputTextDescription.mentionWatcher)
        mBinding.inputTextDescription.addTextChangedListener(mBinding.inputTextDescription.mentionWatcher)
    }

    /**
     * Hiding the list is done by cancelling the running mention search; the mention list itself
     * follows the view model.
     */
    override fun hideMentionLayout() {
        mentionViewModel.cancelSearch()
    }

    /**
     * Called by the description field while an @ mention is typed. An empty term loads the default
     * mentions; any other term is searched only when no selection is in progress, a network is
     * available and the suggestion controller allows it.
     */
    override fun getMentionedData(term: String?, isEmpty: Boolean) {
        if (!mentionViewModel.isActive) {
            // The limit counts distinct names in the mentions map, so once 25 different people or
            // sites are mentioned, a new search is refused with an error at the cursor.
            if (mBinding.inputTextDescription.mentionsMap.size >= 25) {
                val cursorPosition: Int = mBinding.inputTextDescription.selectionEnd
                attachmentDialog.showActionErrorDialog(
                    requireActivity(),
                    cursorPosition,
                    getString(R.string.mention_people_site_max_limit)
                )
                return
            }
        }
        // The term is stored even when no search follows, so the view model keeps the latest
        // query.
        mentionViewModel.lastQuery = (term)
        if (isEmpty) {
            mentionViewModel.loadMentions()
        } else if (!mentionViewModel.isActive && AppUtils.isNetworkAvailable()) {
            val noSuggestion: String? = suggestionsModel?.getPeopleOrSiteNoSuggestionsString()
            // A null controller makes this comparison false, so no search starts.
            if (suggestionsModel?.isToLoadSuggestion(term, noSuggestion) == true) {
                mentionViewModel.showResults()
                term?.let { mentionViewModel.search(it) }
            }
        }
    }

    /**
     * Works like getMentionedData for # topics, with two differences: the limit is checked even
     * while a selection is in progress, and an empty term loads recent topics.
     */
    override fun getMentionedTopic(term: String?, isEmpty: Boolean) {
        // Ten distinct topic names is the cap; reaching it shows an error and skips the search
        // entirely.
        if (mBinding.inputTextDescription.topicsMap.size >= 10) {
            val cursorPosition: Int = mBinding.inputTextDescription.selectionEnd
            attachmentDialog.showActionErrorDialog(
                requireActivity(),
                cursorPosition,
                getString(R.string.mention_topics_max_limit)
            )
        } else {
            mentionViewModel.searchTerm = (term)
            if (isEmpty) {
                mentionViewModel.loadRecents()
            } else if (!mentionViewModel.isActive && AppUtils.isNetworkAvailable()) {
                val noSuggestion: String? = suggestionsModel?.getTopicNoSuggestionString()
                if (suggestionsModel?.isToLoadSuggestion(term, noSuggestion) == true) {
                    mentionViewModel.showResults()
                    mentionViewModel.fetchSuggestions(term)
                }
            }
        }
    }

    /**
     * Each id is checked in its own if, so exactly one branch runs for any of the registered
     * views.
     */
    override fun onClick(view: View) {
        // The icon only inserts a mention symbol while the description has focus; otherwise the
        // tap does nothing.
        if (view.id == R.id.tv_mention_icon) {
            if (requireView().findViewById<MentionEditText>(R.id.inputTextDescription).isFocused) {
                ViewUtils.showKeyboard(requireView().findViewById<MentionEditText>(R.id.inputTextDescription))
                requireView().findViewById<MentionEditText>(R.id.inputTextDescription).insertMentionSymbol()
                hideAutoQuestionList()
            }
        }
        // The media preview gets the current attachment count, and it opens only when the list
        // exists; the question list is hidden either way.
        if (view.id == R.id.plusIcon) {
            val mediaContentList = mediaViewModel.listMedia
            if (mediaContentList != null) {
                showMediaPreview(requireActivity(), mediaContentList.size, requireView().findViewById<SimpplrImageView>(R.id.plusIcon), requireView().findViewById(R.id.transparent_view), false)
            }
            hideAutoQuestionList()
        }
        // Posting needs the title to pass the check below and a network; without a network an
        // error dialog is shown and nothing is sent.
        if (view.id == R.id.postButton) {
            if (v.J(requireView().findViewById<PostMentionTopicEditText>(R.id.inputTextQuestion).text.toString())) {
                if (AppUtils.isNetworkAvailable()) {
                    hideAutoQuestionList()
                    val paramMap: Bundle = Bundle()
                    paramMap.putString("siteId", siteId)
                    paramMap.putString("questionTitle", requireView().findViewById<PostMentionTopicEditText>(R.id.inputTextQuestion).text.toString())
                    paramMap.putString("descritionTitle", requireView().findViewById<MentionEditText>(R.id.inputTextDescription).text.toString())
                    paramMap.putString("content_id", arguments?.getString("content_id"))
                    // Any earlier submitJob is cancelled before postQuestion gets the bundle, the
                    // authored mentions and the media list.
                    writeQuestionViewModel.submitJob?.cancel()
                    writeQuestionViewModel.postQuestion(paramMap, mentionViewModel.authoredItems, mediaViewModel.listMedia)
                } else {
                    attachmentDialog.showNetworkErrorDialog(requireContext(), Throwable("ERROR_INTERNETCONNECTION"))
                }
            }
        }
        if (view.id == R.id.infoicon) {
            // The first tap opens the dialog and installs a new listener, which replaces this
            // fragment as the icon's click handler. Later taps then open the dialog directly.
            AppUtils.getDlpMessageDialog(requireActivity().supportFragmentManager, null)
            requireView().findViewById<ImageView>(R.id.infoicon).setOnClickListener {
                AppUtils.getDlpMessageDialog(requireActivity().supportFragmentManager, null)
            }
        }

        // The attached files go to the list activity as JSON in the "attachedfiles" extra. The
        // read-URI flag lets that activity open the file URIs this app holds.
        if (view.id == R.id.attachedfilesLinearLayout) {
            mediaViewModel.attachedFiles?.let { ListUtils.normalize(it) }
            val gson = Gson()
            val intent = Intent(requireContext(), AttachedFiles_Activity::class.java)
            intent.putExtra("attachedfiles", gson.toJson(mediaViewModel.attachedFiles))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            attachedFilesLauncher.launch(intent)
        }
    }

    /**
     * Only gaining focus acts. The title hides the mention icon and cancels mention search; the
     * description shows the icon and hides the question list.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view?.id == R.id.inputTextQuestion && hasFocus) {
            ViewUtils.hideView(requireView().findViewById<SimpplrImageView>(R.id.tv_mention_icon))
            hideMentionLayout()
        } else if (view?.id == R.id.inputTextDescription && hasFocus) {
            ViewUtils.showView(requireView().findViewById<SimpplrImageView>(R.id.tv_mention_icon))
            hideAutoQuestionList()
        }
    }

    /**
     * Tapping a matching question never opens it directly: a dialog first asks whether to leave
     * the draft. Objects that are not QuestionItem are ignored.
     */
    override fun onItemClick(obj: Any?) {
        if (obj != null && obj is QuestionItem) {
            val paramMap: Bundle = Bundle()
            paramMap.putString("siteId", obj.siteId)
            paramMap.putString("questionId", obj.questionId)
            val context: Context = requireActivity()
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.leave_page_title))
            // The leave button gets the target site and question ids so its listener can act on
            // them; cancelling the dialog or tapping stay keeps the draft.
            builder.setNegativeButton(context.getString(R.string.leave), QuestionOrLogoutListener(attachmentDialog, paramMap, 0))
            builder.setMessage(context.getString(R.string.leave_question_draft_description))
            builder.setCancelable(true)
            builder.setPositiveButton(context.getString(R.string.stay_on_screen), DialogButtonListener(attachmentDialog, 6))
            val dialog = builder.create()
            dialog.show()
            // Button colours can only be set after show(), because the dialog creates its buttons
            // only then.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.warning3))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bluecolor))
        }
    }

    /** The posted question opens: its id, site and item go on as the result bundle. */
    fun openQuestionDetailScreen(item: QuestionItem?) {
        // The 0 written here is replaced by 1 in the bundle overload, so the host always receives
        // QuestionResponse 1.
        val bundle = Bundle()
        bundle.putInt("QuestionResponse", 0)
        bundle.putString("questionId", item?.questionId)
        bundle.putString("siteId", item?.siteId)
        bundle.putParcelable("questionItem", item)
        openQuestionDetailScreen(bundle)
    }

    /**
     * A null bundle is passed on as null without the flags; otherwise it is marked with
     * QuestionResponse 1 and ignore_toast true before going to the host.
     */
    override fun openQuestionDetailScreen(content_id: Bundle?) {
        content_id?.putInt("QuestionResponse", 1)
        content_id?.putBoolean("ignore_toast", true)
        mActivityCallback.sendActivityResult(content_id)
    }

    override fun updateMediaProgress(mediaFileItems: AttachedFile) {
        TODO("Not yet implemented")
    }

    override fun uploadFileFailed(mediaFileItems: AttachedFile) {
        TODO("Not yet implemented")
    }

    override fun uploadedFileSucessfully(mediaFileItems: AttachedFile) {
        TODO("Not yet implemented")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IFragmentToActivityCallback; any other host makes this
        // cast throw ClassCastException.
        mActivityCallback = context as IFragmentToActivityCallback
    }

    /**
     * Only "discard", in any letter case, finishes the activity; a null or other response does
     * nothing.
     */
    override fun dialogResponse(response: String?) {
        if (response.equals("discard", ignoreCase = true)) {
            isDiscarding = true
            requireActivity().finish();
        }
    }

    /**
     * Deletes the single character just before length; with length 5 the character at index 4 is
     * removed.
     */
    override fun mentionLimitReached(length: Int) {
        mBinding.inputTextDescription.text?.delete(length - 1, length)
    }

    /** The composer's dialogs, as the back button's listener names them. */
    val helper get() = dialogHelper

    // The screen's parts under the names its LiveData callbacks (WriteQuestionCallbacks) use.
    val binding: WriteQuestionBinding? get() = _binding
    /**
     * Returns the same adapter created at construction, so the value is never actually null.
     */
    val filesAdapter: ImageAttachmentAdapter? get() = attachmentsAdapter
    val mentionSuggestionModel: MentionLayoutController? get() = suggestionsModel

    /**
     * Returns null before the view exists, after it is destroyed, or when no view has that id.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Lets outside callers restore the post button after a post ends, using the same steps as a
     * failed upload.
     */
    fun resetPostButton() = updatePostButtonState()

    /** Stops the question search still running before a new one starts. */
    fun cancelPostJob() {
        writeQuestionViewModel.searchJob?.cancel()
    }

    /**
     * Hides the post progress bar and then chooses between the two button calls from whether the
     * title field has any text.
     */
    private fun updatePostButtonState() {
        ViewUtils.hideView(requireView().findViewById<ProgressBar>(R.id.postButtonProgressbar))
        // A null or empty title takes the else branch, the same call onViewCreated makes on the
        // first draw.
        if (requireView().findViewById<PostMentionTopicEditText>(R.id.inputTextQuestion).text?.isNotEmpty() == true) {
            a_2.i(mBinding.postButton)
        } else {
            a_2.h(mBinding.postButton)
        }
    }

}
