/*
 * Lets a user compose a recognition: it shows the chosen people, award, company values and
 * expertise, takes a message with @mentions and #topics plus media attachments, and posts the
 * result. All state lives in view models obtained lazily through CreateRecognitionProvider. The
 * fragment binds them into the data-bound layout and forwards typing, picker, dialog and upload
 * events into them. LiveData observers registered in onViewCreated send changes back through
 * CreateRecognitionCallback instances. Posting goes through onToxicityChecked, which takes a
 * toxicity result and picks one of three posting paths from feature flags.
 */
package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import feed.attachment.ImageAttachmentAdapter
import app.avatar.AvatarGroupUtils
import app.databinding2.CreateRecognitionFragmentBinding
import colleagues.ColleagueSearchViewModel
import app.util.CommonUtils
import network3.ImageLoader
import app.awards.UiUtils
import listeners.CheckedChangeListener
import logging.Logger
import app.questions.LeftPeopleViewModel
import mentionmodel.MentionItem
import mentions.MentionsViewModel
import observers.ForwardingObserver
import app.people.PeopleViewModel
import app.config2.AppPreferences
import app.recognition2.RecognitionViewModel
import app.recognition2.SaveDraleLorAction
import app.recognition.callbacks.CreateRecognitionCallback
import app.recognition.callbacks.CreateRecognitionClickListener
import app.ralvalin.LiveDataObserver
import app.recognition.callbacks.CreateRecognitionProvider
import prefs.PrefsHolder
import sorting.ItemComparator
import app.mentions.MentionSpan
import suggestions.MentionAdapter
import textutils.plusChar
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.ExpandableTextHelper
import app.ui.ViewUtils
import video.VideoMediaManager
import viewstyle.ViewStyling

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.base.AttachmentBaseFragment
import com.oblalin.aurora.sfcore.model.MentionLayoutController
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter
import com.oblalin.aurora.sfcore.recognition.interfaces.DialogCallback
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.DialogUtil
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.MentionClickListener
import com.oblalin.aurora.sfcore.views.MentionEditText

import kotlinx.coroutines.a0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import okio.v

import java.util.Date

/**
 * Implements the upload, mention, dialog, link, image-list and flex-label callback interfaces so
 * that the widgets, dialogs and base class can call back into this fragment, which mostly hands
 * each call on to a view model.
 */
class CreateRecognitionFragment :
    AttachmentBaseFragment(),
    UploadMediaState,
    DialogUtil.MentionLimitCallback,
    MentionClickListener<MentionItem>,
    ExpandCollapseTextView.LinksClickInterface,
    MentionEditText.MentionCallbacks,
    RecyclerViewDataAdapter.ImageCallBack,
    AttachmentBaseFragment.ActivityResultCallback,
    DialogCallback,
    FlexBoxLayout.FlexLabelClickCallback {
    /**
     * View binding. It is non-null only from onCreateView until onDestroyView. Every binding!!
     * below throws if it is reached outside that window.
     */
    @JvmField
    var binding: CreateRecognitionFragmentBinding? = null
    /**
     * Adapter for the mention and topic suggestion list. It is created in onViewCreated with this
     * fragment as its click listener.
     */
    @JvmField
    var suggestionAdapter: MentionAdapter? = null
    /**
     * Adapter for the attachment list. This fragment is its ImageCallBack, so remove and retry
     * requests come back to removeImage and retryImage.
     */
    @JvmField
    var mediaAdapter: ImageAttachmentAdapter? = null
    /**
     * Helper shared with messageInput through setMentionCallbacks. setSelectedMention uses it to
     * write the chosen mention or topic link into the text.
     */
    @JvmField
    var mentionHelper: ExpandableTextHelper? = null

    /**
     * Created in onViewCreated. Until then, the safe calls in getMentionedData and
     * getMentionedTopic evaluate to null, the elvis turns that into false, and no suggestions
     * load.
     */
    @JvmField
    var suggestionProvider: MentionLayoutController? = null
    /**
     * Set in onAttach by casting the host context, so the host activity must implement
     * ICompanyValueAndExpertiseFragmentListener.
     */
    @JvmField
    var companyValueListener: ICompanyValueAndExpertiseFragmentListener? = null


    /**
     * Runs once the message has a toxicity result and chooses the posting path. The new-API path
     * and the V2-pref path both call the view model's postRecognition with true and then also this
     * fragment's postRecognition. The legacy path calls postRecognition with false and then
     * submitRecognition with the selected award. The new-API check is made first, so it wins when
     * both flags are on.
     */
    fun onToxicityChecked(result: ToxicityResult?) {
        if (getRecognitionViewModel().isNewRecognitionApi) {
            // share to the home feed when the switch is on and no feed was chosen
            if (binding!!.shareOnFeedLayout.shareSwitch.isChecked && getRecognitionViewModel().feedType == null) {
                // Fills in a home-feed FeedType only when the share switch is on and none was
                // chosen. A feed picked earlier is left untouched.
                getRecognitionViewModel().feedType = FeedType(true, context?.getString(R.string.home_feed) ?: "")
            }
            getRecognitionViewModel().postRecognition(getPeopleSelectionViewModel().filterMap, getMentionViewModel().authoredItems, getMediaViewModel().mediaItems, result, true)
            postRecognition(result)
        } else if (PrefsHolder.prefs.getBoolean("isCreateRecognitionV2ApiEnabled", false)
            && AppPreferences.isNEEnabled()
        ) {
            // label the feed by whether a site is set
            val name = if (v.J(getRecognitionViewModel().siteId)) {
                context?.getString(R.string.site_feed) ?: ""
            } else {
                context?.getString(R.string.home_feed) ?: ""
            }
            // Unlike the new-API branch, this one always replaces feedType, even when one was
            // already chosen. The FeedType gets its siteId from chattergroupSiteId, not from
            // siteId.
            getRecognitionViewModel().feedType = FeedType(true, name, siteId = getRecognitionViewModel().chattergroupSiteId)

            getRecognitionViewModel().postRecognition(getPeopleSelectionViewModel().filterMap, getMentionViewModel().authoredItems, getMediaViewModel().mediaItems, result, true)
            postRecognition(result)
        } else {
            getRecognitionViewModel().postRecognition(getPeopleSelectionViewModel().filterMap, getMentionViewModel().authoredItems, getMediaViewModel().mediaItems, result, false)
            // Only the legacy path passes the selected award on its own argument here. The other
            // paths leave the award to postRecognition.
            getRecognitionViewModel().submitRecognition(getPeopleSelectionViewModel().filterMap, getMentionViewModel().authoredItems, getMediaViewModel().mediaItems, getRecognitionViewModel().selectedAward.value, result)
        }
    }

    /**
     * Hands a SaveDraleLorAction built from the current people, mentions, award and toxicity
     * result to v.K. It then sets postCompleted without waiting for any result.
     */
    fun postRecognition(result: ToxicityResult?) {
        // The people map, award and mentions are read once, before the work is handed off. The
        // action receives the values as they were at this moment.
        getRecognitionViewModel().apply {
            val selectedPeopleIds = getPeopleSelectionViewModel().filterMap
            val award = selectedAward.value
            val mentionedItems = getMentionViewModel().authoredItems
            v.K(
                GlobalScope,
                Dispatchers.IO,
                null,
                SaveDraleLorAction(
                    this,
                    selectedPeopleIds,
                    mentionedItems,
                    award,
                    result,
                    null
                ),
                2
            )
            postCompleted.m(null)
        }
    }

    /**
     * Rebuilds the reward card from the view models. That covers the awardee text, the avatars,
     * the award title and description, and the company-value and expertise labels. It is called
     * from onCreateView and each time the fragment is shown again, so it must run while the
     * binding is alive.
     */
    fun refreshRewardView() {
        binding!!.apply {
            rewardLayout.setAwardedTo(getRecognitionViewModel().buildRecognitionAwardedTo(
                    getPeopleSelectionViewModel().filterMap))
            rewardLayout.setAwardDetail(getRecognitionViewModel().selectedAward.value)
            // Avatars are drawn only when the fragment has a context. Without one, the card keeps
            // its previous avatars.
            context?.let { context ->
                AvatarGroupUtils.showAvatars(
                    rewardLayout.peopleContainer,
                    getPeopleSelectionViewModel().filterMap.values.toList(),
                    ImageLoader.picasso,
                    context
                )
            }
            // award texts starting with "rti18n" are keys of string resources
            if (v.J(getRecognitionViewModel().selectedAward.value?.awardName) && getRecognitionViewModel().selectedAward.value?.awardName?.contains("rti18n") == true) {
                // Builds a resource key by turning every '.' and ':' into '_'. For example,
                // "rti18n.award:title" becomes "rti18n_award_title".
                val key = getRecognitionViewModel().selectedAward.value?.awardName?.replace(
                    ".",
                    "_"
                )?.replace(
                    ":",
                    "_"
                )
                // getIdentifier returns 0 when no string has that name, and getString(0) then
                // throws Resources.NotFoundException. That is a RuntimeException, so the title
                // falls back to the raw key. With no context, the title is set to null.
                rewardLayout.awardTitle.text = context?.let { context ->
                    try {
                        val resourceId = context.resources.getIdentifier(key, "string", context.packageName)
                        context.getString(resourceId)
                    } catch (e: RuntimeException) {
                        key ?: ""
                    }
                }
            } else {
                rewardLayout.awardTitle.text = getRecognitionViewModel().selectedAward.value?.awardName
            }

            // Description goes through the same key conversion and lookup fallback as the award
            // title above.
            if (v.J(getRecognitionViewModel().selectedAward.value?.description) && getRecognitionViewModel().selectedAward.value?.description?.contains("rti18n") == true) {
                val key = getRecognitionViewModel().selectedAward.value?.description?.replace(
                    ".",
                    "_"
                )?.replace(
                    ":",
                    "_"
                )
                rewardLayout.awardDescription.text = context?.let { context ->
                    try {
                        val resourceId = context.resources.getIdentifier(key, "string", context.packageName)
                        context.getString(resourceId)
                    } catch (e: RuntimeException) {
                        key ?: ""
                    }
                }
            } else {
                rewardLayout.awardDescription.text = getRecognitionViewModel().selectedAward.value?.description
            }


            // A null selection list is treated as empty, so the label row is simply cleared rather
            // than failing.
            val expertiseCollection = getRecognitionViewModel().expertiseSelections.value ?: ArrayList()
            val companyCollection = getRecognitionViewModel().companyValueSelections.value ?: ArrayList()

            // selectedItems is cleared and refilled on every call. Company values come first, then
            // expertise, each group sorted with its own ItemComparator mode.
            selectedItems.clear()
            selectedItems.addAll(companyCollection.sortedWith(ItemComparator(13)))
            selectedItems.addAll(expertiseCollection.sortedWith(ItemComparator(14)))
            rewardLayout.flexLayout.setFlexLabelClickCallback(this@CreateRecognitionFragment)
            // Labels are redrawn from selectedItems in the brand colour. Label clicks reach
            // flexItemClicked.
            rewardLayout.flexLayout.setLabels(selectedItems, AppPreferences.getBrandColor())

        }
    }

    /**
     * Marks start..end of messageInput as one mention span. SPAN_INCLUSIVE_EXCLUSIVE makes text
     * typed at the start join the span, while text typed at the end stays outside it. If the
     * editable is null, nothing is set.
     */
    fun addMentionSpan(start: Int, end: Int, name: String) {
        val mentionSpan = MentionSpan(plusChar(name, ' '))
        binding!!.messageInput.text?.setSpan(
            mentionSpan,
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val messageInput = binding!!.messageInput
        // Removing the watcher before adding it back keeps exactly one copy registered, even
        // though this runs for every inserted mention.
        messageInput.removeTextChangedListener(messageInput.mentionWatcher)
        messageInput.addTextChangedListener(messageInput.mentionWatcher)
    }

    /**
     * Sets the share-on-feed label. A null feedType or a home feed shows the home_feed string, and
     * any other feed shows its siteName, or an empty label if siteName is null. The label's
     * compound drawables are then cleared and its background restyled.
     */
    fun updateFeedLabel() {
        var postTo = ""
        getRecognitionViewModel().feedType?.let {
            postTo = if (it.isHomeFeed()) {
                getString(R.string.home_feed)
            } else {
                it.siteName ?: ""
            }
        } ?: kotlin.run {
            postTo = getString(R.string.home_feed)
        }

        binding!!.shareOnFeedLayout.feedType.text = postTo
        binding!!.shareOnFeedLayout.feedType.setCompoundDrawables(null, null, null, null)
        ViewStyling.applyBackground(binding!!.shareOnFeedLayout.feedType, a0_2.w())
        binding!!.shareOnFeedLayout.feedType.invalidate()
    }

    /**
     * Handles media picker and camera results routed from AttachmentBaseFragment. With no network,
     * an error is shown and the result is dropped entirely.
     */
    override fun activityResult(resultCode: Int, data: Intent) {
        if (!AppUtils.isNetworkAvailable()) {
            CommonUtils.showNetworkError(
                "ERROR_INTERNETCONNECTION",
                activity as NetworkActivity
            )
            return
        }
        // The content resolver is stored on the media view model for every result, before any
        // handler below runs.
        getMediaViewModel().contentResolver = requireContext().contentResolver

        // Only these result codes reach the media view model. Any other code is ignored after the
        // resolver is stored.
        when (resultCode) {
            233 -> getMediaViewModel().onImageCaptured(data)
            234 -> getMediaViewModel().onPhotoPicked(data)
            250 -> getMediaViewModel().onVideoCaptured(data)
            // Codes 256 and 257 share one handler, which receives the code itself rather than the
            // Intent.
            256, 257 -> getMediaViewModel().onAttachmentResult(
                resultCode
            )
        }
    }

    /**
     * Only the "discard" dialog answer has an effect, closing the whole host activity. Any other
     * type, or null, is ignored.
     */
    override fun dialogResponse(dialogType: String?) {
        if (dialogType == "discard")
            activity?.finish()
    }

    /**
     * Called by messageInput while the user types an @ query. When no selection is in progress and
     * 25 or more distinct names are already mentioned, it shows the limit dialog instead of
     * searching. Otherwise it stores the query and loads either recents or search results.
     */
    override fun getMentionedData(searchString: String?, isLoadRecents: Boolean) {
        if (!getMentionViewModel().isActive && binding!!.messageInput.mentionsMap.size >= 25) {
            val startPos: Int = binding!!.messageInput.selectionEnd
            // The dialog gets this fragment as its secondary and the cursor position. The fragment
            // also implements MentionLimitCallback, through mentionLimitReached.
            DialogHelper.getInstance().also { it.secondary = this }.showActionErrorDialog(
                requireActivity(),
                startPos,
                getString(R.string.mention_people_site_max_limit)
            )

        } else {
            getMentionViewModel().lastQuery = searchString
            if (isLoadRecents) {
                getMentionViewModel().loadMentions()
            } else if (!getMentionViewModel().isActive && AppUtils.isNetworkAvailable() &&
                suggestionProvider?.isToLoadSuggestion(searchString, suggestionProvider?.peopleOrSiteNoSuggestionsString) ?: false) {
                    // Results are shown before the search starts. A null query still shows results
                    // but starts no search.
                    getMentionViewModel().showResults()
                    if(searchString != null) {
                        getMentionViewModel().search(searchString)
                    }
            }
        }
    }

    /**
     * Topic counterpart of getMentionedData, with a limit of 10 distinct topics. Unlike the people
     * check, this limit is enforced even while a selection is in progress.
     */
    override fun getMentionedTopic(searchString: String?, isLoadRecents: Boolean) {
        if (binding!!.messageInput.topicsMap.size >= 10) {
            val startPos: Int = binding!!.messageInput.selectionEnd
            DialogHelper.getInstance().also { it.secondary = this }.showActionErrorDialog(
                requireActivity(),
                startPos,
                getString(R.string.mention_topics_max_limit)
            )

        } else {
            getMentionViewModel().searchTerm = searchString
            if (isLoadRecents) {
                getMentionViewModel().loadRecents()
            } else if (!getMentionViewModel().isActive && AppUtils.isNetworkAvailable() &&
                suggestionProvider?.isToLoadSuggestion(searchString, suggestionProvider?.topicNoSuggestionString) ?: false) {

                getMentionViewModel().showResults()
                getMentionViewModel().fetchSuggestions(searchString)

            }
        }
    }

    /**
     * Deletes the single character before position, e.g. position 12 removes index 11. A position
     * of 0 would give a negative start, which the editable rejects.
     */
    override fun mentionLimitReached(position: Int) {
        binding!!.messageInput.text?.delete(position - 1, position)
    }

    /**
     * The cast throws ClassCastException if the host does not implement
     * ICompanyValueAndExpertiseFragmentListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        companyValueListener = context as ICompanyValueAndExpertiseFragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the three view models, the image loader and the view lifecycle owner,
        // so the layout's data-bound expressions follow LiveData changes only while the view
        // exists.
        binding = CreateRecognitionFragmentBinding.inflate(layoutInflater, container, false)
            .apply {
                this@CreateRecognitionFragment.getRecognitionViewModel().let { recognitionViewModel = it }
                lifecycleOwner = viewLifecycleOwner
                mentionViewModel = getMentionViewModel()
                mediaViewModel =  getMediaViewModel()
                imageLoader = ImageLoader.picasso
            }
        // The reward card is filled as soon as the binding exists, before onViewCreated registers
        // any observers.
        refreshRewardView()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed. From here on, any method that
        // uses binding!! fails until the next onCreateView.
        binding = null
    }

    /**
     * With show and hide transactions, the view survives while hidden. Refreshing each time it
     * becomes visible re-reads the award, people and selections from the view models.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshRewardView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with the base class, so activity results and dialog answers are
        // routed to activityResult and dialogResponse.
        activityResultCallback = this
        dialogCallback = this
        (binding!!.messageLayout.background as GradientDrawable).setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(),
            AppPreferences.getBrandColor()
        )
        // Tints the edit icon white only when a context is available.
        context?.let {
            ViewStyling.setImageTint(
                binding!!.rewardLayout.imgEdit,
                ContextCompat.getColor(
                    it,
                    R.color.white
                )
            )
        }
        ViewUtils.setProgressColor(binding!!.progress, AppPreferences.getBrandColor())

        ViewStyling.applyBackground(binding!!.postButton, AppPreferences.getBrandColor())
        binding!!.messageInput.hint = getText(R.string.recognition_recognizePoeple_placeholder)
        // One helper instance is shared by messageInput and setSelectedMention.
        mentionHelper =
            ExpandableTextHelper(this, 4, resources.getString(R.string.common_see_more))
        suggestionProvider = MentionLayoutController()
        binding!!.messageInput.setMentionCallbacks(this, mentionHelper)
        getRecognitionViewModel().reloadTrigger.m(true)

        val videoMediaManager = VideoMediaManager
        // Attaches the shared VideoMediaManager object to this fragment and hands the same object
        // to the media view model.
        VideoMediaManager.attach(this, "")
        getMediaViewModel().videoMediaManager = videoMediaManager

        // Each observer pairs a LiveData with a CreateRecognitionCallback index and is tied to
        // viewLifecycleOwner. All of them are dropped when the view is destroyed and registered
        // again on the next onViewCreated.
        getRecognitionViewModel().pendingAwards.observe(viewLifecycleOwner, LiveDataObserver(0, CreateRecognitionCallback(this, 5)))
        getRecognitionViewModel().postCompleted.observe(viewLifecycleOwner, LiveDataObserver(5, CreateRecognitionCallback(this, 6)))
        getMentionViewModel().errorEvent.observe(viewLifecycleOwner, LiveDataObserver(6, CreateRecognitionCallback(this, 7)))
        getMediaViewModel().uploadProgress.observe(viewLifecycleOwner, LiveDataObserver(7, CreateRecognitionCallback(this, 8)))
        getMediaViewModel().loadingController.observe(viewLifecycleOwner, LiveDataObserver(8, CreateRecognitionCallback(this, 9)))
        getMediaViewModel().imageLoader.observe(viewLifecycleOwner, LiveDataObserver(9, CreateRecognitionCallback(this, 10)))
        getMediaViewModel().hostActivity.observe(viewLifecycleOwner, LiveDataObserver(10, CreateRecognitionCallback(this, 11)))
        getRecognitionViewModel().message.observe(viewLifecycleOwner, LiveDataObserver(11, CreateRecognitionCallback(this, 12)))
        getMediaViewModel().isMentionLoading.observe(viewLifecycleOwner, LiveDataObserver(12, CreateRecognitionCallback(this, 13)))
        getMediaViewModel().mediaCount.observe(viewLifecycleOwner, LiveDataObserver(13, CreateRecognitionCallback(this, 0)))
        getMediaViewModel().peopleLiveData.observe(viewLifecycleOwner, LiveDataObserver(1, CreateRecognitionCallback(this, 1)))
        getMediaViewModel().pendingUploads.observe(viewLifecycleOwner, LiveDataObserver(2, CreateRecognitionCallback(this, 2)))
        getMediaViewModel().uploadFailure.observe(viewLifecycleOwner, LiveDataObserver(3, CreateRecognitionCallback(this, 3)))
        getMentionViewModel().navigationEvent.observe(viewLifecycleOwner, LiveDataObserver(4, CreateRecognitionCallback(this, 4)))

        // Awards load only when none are held yet. A recreated view reuses the list already in the
        // view model.
        if (getRecognitionViewModel().filteredAwards.value.isNullOrEmpty()) {
            getRecognitionViewModel().loadAwards(true)
        }

        // The post, close, award, plus and feed-label buttons share one listener class, which
        // tells them apart by index.
        binding!!.postButton.setOnClickListener(CreateRecognitionClickListener(this, 0))

        binding!!.closeButton.setOnClickListener(CreateRecognitionClickListener(this, 1))

        binding!!.awardButton.setOnClickListener(CreateRecognitionClickListener(this, 2))

        binding!!.plusIcon.setOnClickListener(CreateRecognitionClickListener(this, 3))

        suggestionAdapter = MentionAdapter(this)
        binding!!.suggestionList.setAdapter(suggestionAdapter)
        mediaAdapter = ImageAttachmentAdapter(this)
        binding!!.attachmentList.setAdapter(mediaAdapter)
        // Removing the item animator turns off change animations on the attachment list, so
        // frequent upload-progress updates redraw the items without animating.
        binding!!.attachmentList.setItemAnimator(null)

        // The colleague-search observers use ForwardingObserver rather than LiveDataObserver. They
        // read a different lazy from getPeopleSelectionViewModel, cast to
        // ColleagueSearchViewModel.
        val peopleSelection = peopleSelectionLazy
        (peopleSelection.value as ColleagueSearchViewModel).errorDescription.observe(viewLifecycleOwner, ForwardingObserver(27, CreateRecognitionCallback(this, 14)))
        (peopleSelection.value as ColleagueSearchViewModel).searchState.observe(viewLifecycleOwner, ForwardingObserver(28, CreateRecognitionCallback(this, 15)))
        (peopleSelection.value as ColleagueSearchViewModel).searchUserList.observe(viewLifecycleOwner, ForwardingObserver(29, CreateRecognitionCallback(this, 16)))

        binding!!.shareOnFeedLayout.shareSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 2))

        binding!!.shareOnFeedLayout.feedType.setOnClickListener(CreateRecognitionClickListener(this, 4))

        // Feature toggle for new API to post recognition
        if (!getRecognitionViewModel().isNewRecognitionApi && !PrefsHolder.prefs.getBoolean("isCreateRecognitionV2ApiEnabled", false)) {
            ViewUtils.showView(binding!!.plusIcon)
            ViewUtils.showView(binding!!.space1)
        } else {
            ViewUtils.hideView(binding!!.plusIcon)
            ViewUtils.hideView(binding!!.space1)
        }
    }


    /**
     * Stores the typed #topic's start and end in resultCount and totalCount. setSelectedMention
     * later reads them as the replacement range and the span anchor.
     */
    override fun setHashStartandEnd(startPos: Int, endPos: Int) {
        getMentionViewModel().resultCount = startPos
        getMentionViewModel().totalCount = endPos
    }

    override fun setMentionStartandEnd(startPos: Int, endPos: Int) {
        getMentionViewModel().pageIndex = endPos
        getMentionViewModel().pageSize = startPos
    }

    /**
     * Inserts a picked suggestion into the message. It records the item, counts repeats per name,
     * writes the link, marks a span and moves the cursor. Any exception is logged and swallowed,
     * which can leave the edit partly applied.
     */
    override fun setSelectedMention(data: MentionItem) {
        hideMentionLayout()
        try {
            getMentionViewModel().apply {
                isActive = true
                addAuthoredItem(data)
            }

            if (data.listType.equals("topics", true)) {
                getMentionViewModel().saveRecentTopic(data)
                val topicsMap = binding!!.messageInput.topicsMap
                // Counts how often each topic name is used. Picking "news" twice leaves
                // topicsMap["news"] = 2. Items with a null name are never counted.
                if (topicsMap.containsKey(data.name) && topicsMap[data.name] as Int? as Int > 0) {
                    topicsMap[data.name]?.let { data.name?.let { it1 -> topicsMap.put(it1, it + 1) } }
                } else {
                    data.name?.let { topicsMap.put(it, 1) }
                }
                data.date = Date()
                binding!!.messageInput.setUserMentionedList(getMentionViewModel().authoredItems)
                val mentionedName = "#" + data.name
                binding!!.messageInput.resetSuggestions()
                mentionHelper?.setEditableText(
                    binding!!.messageInput, data.url?.let {
                        UiUtils.buildLink(it, mentionedName) }, getMentionViewModel().resultCount,
                    getMentionViewModel().totalCount
                )
                // The span starts one character before the stored start, so it covers the
                // character just before the name. With resultCount 5 and "news", the span is 4..9
                // and the cursor lands at 10, one past the span's end.
                data.name?.let {
                    addMentionSpan(
                        getMentionViewModel().resultCount - 1,
                        getMentionViewModel().resultCount + it.length,
                        mentionedName
                    )
                    binding!!.messageInput.setSelection(
                        getMentionViewModel().resultCount + it.length + 1
                    )
                    binding!!.messageInput.refreshMentionSpans(binding!!.messageInput.text)
                }
            } else {
                // The mention list is refreshed only on the first pick while isPrivateSearch is
                // false. The flag is then set, so later picks skip the refresh.
                if (!getMentionViewModel().isPrivateSearch) {
                    getMentionViewModel().refresh()
                }
                getMentionViewModel().isPrivateSearch = true
                getMentionViewModel().saveRecentMention(data)
                val mentionsMap = binding!!.messageInput.mentionsMap
                // Same per-name counting as for topics, but in mentionsMap. getMentionedData
                // checks that map's size against the 25 limit.
                if (mentionsMap.containsKey(data.name) && mentionsMap[data.name] as Int? as Int > 0) {
                    mentionsMap[data.name]?.let { data.name?.let { it1 -> mentionsMap.put(it1, it + 1) } }
                } else {
                    data.name?.let { mentionsMap.put(it, 1) }
                }
                data.date = Date()
                binding!!.messageInput.setUserMentionedList(getMentionViewModel().authoredItems)
                val mentionedName = "@" + data.name
                binding!!.messageInput.resetSuggestions()
                mentionHelper?.setEditableText(
                    binding!!.messageInput, data.url?.let {
                            UiUtils.buildLink(it, mentionedName) }, getMentionViewModel().pageSize,
                    getMentionViewModel().pageIndex
                )
                data.name?.let {
                    // Same span arithmetic as for topics, using pageSize as the start. With
                    // pageSize 3 and "Ann", the span is 2..6 and the cursor lands at 7.
                    addMentionSpan(
                        getMentionViewModel().pageSize - 1,
                        getMentionViewModel().pageSize + it.length,
                        mentionedName
                    )
                    binding!!.messageInput.setSelection(
                        getMentionViewModel().pageSize + it.length + 1
                    )
                    binding!!.messageInput.refreshMentionSpans(binding!!.messageInput.text)
                }
            }
            // Called again after insertion, in addition to the call at the top, so the search also
            // ends once the text change is done.
            hideMentionLayout()
        } catch (ex: Exception) {
            Logger.logError(ex)
            ex.printStackTrace()
        }
    }

    override fun clickedLink(text: String?, start: Int) {}

    /**
     * Upload progress, failure and success for each AttachedFile are passed straight to the media
     * view model.
     */
    override fun updateMediaProgress(mediaFileItems: AttachedFile) {
        getMediaViewModel().onMediaProgress(mediaFileItems)
    }

    override fun uploadFileFailed(mediaFileItems: AttachedFile) {
        getMediaViewModel().onMediaFailed(mediaFileItems)
    }

    override fun uploadedFileSucessfully(mediaFileItems: AttachedFile) {
        getMediaViewModel().onMediaUploaded(mediaFileItems)
    }

    /**
     * Each getter casts its lazy's value to a concrete view model. The provider runs on first
     * access, and a value of another type throws ClassCastException.
     */
    fun getPeopleSelectionViewModel(): PeopleViewModel {
        return selectionViewModelLazy.value as PeopleViewModel
    }

    fun getRecognitionViewModel(): RecognitionViewModel {
        return recognitionViewModelLazy.value as RecognitionViewModel
    }

    override fun flexItemClicked(isNewItemSelected: Boolean, selectedList: ArrayList<Any>) {
    }

    /**
     * Hides suggestions by cancelling the mention search in the view model instead of touching
     * views directly.
     */
    override fun hideMentionLayout() {
        getMentionViewModel().cancelSearch()
    }

    override fun increaseBottomMargin(margin: Int) {}

    override fun onResume() {
        super.onResume()
    }

    /**
     * Removal is by list position, so the position must match the media view model's current list.
     */
    override fun removeImage(position: Int) {
        getMediaViewModel().removeMedia(position)
    }

    override fun retryImage(uniqueID: String?) {
        // A null id is ignored, so no retry starts.
        uniqueID?.let {getMediaViewModel().retryMedia(it) }
    }

    fun getMediaViewModel(): LeftPeopleViewModel {
        return mediaViewModelLazy.value as LeftPeopleViewModel
    }

    fun getMentionViewModel(): MentionsViewModel {
        return mentionViewModelLazy.value as MentionsViewModel
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        /**
         * Always disables submit. pendingAwards becomes true as soon as there is any media, text
         * or media count. With empty text, attachedFiles empty and a count of 0 it is false, but a
         * null attachedFiles makes it true. Needs a live binding.
         */
        @JvmStatic
        fun updateSubmitButtonState(fragment: CreateRecognitionFragment) {
            fragment.getRecognitionViewModel().submitEnabled.m(false)
            // attachedFiles, the message text and mediaCount are read at call time. A destroyed
            // view makes the binding!! access throw.
            fragment.getRecognitionViewModel().pendingAwards.m(!(
                        (fragment.getMediaViewModel().attachedFiles?.isEmpty() == true) &&
                                (fragment.binding!!.messageInput.text?.length == 0) && ((fragment.getMediaViewModel().mediaCount.value ?: 0) == 0)))
        }
    }

    /**
     * Refilled by refreshRewardView and handed to the flex label row. It is initialized with the
     * fragment, so it exists before any lifecycle callback.
     */
    @JvmField
    val selectedItems = ArrayList<Any?>()
    /**
     * Each lazy calls CreateRecognitionProvider with its own index once, on first use, and keeps
     * the result for the fragment's lifetime.
     */
    @JvmField
    val recognitionViewModelLazy: Lazy<Any> = lazy(CreateRecognitionProvider(this, 4))
    @JvmField
    val mentionViewModelLazy: Lazy<Any> = lazy(CreateRecognitionProvider(this, 1))
    @JvmField
    val mediaViewModelLazy: Lazy<Any> = lazy(CreateRecognitionProvider(this, 0))
    @JvmField
    val selectionViewModelLazy: Lazy<Any> = lazy(CreateRecognitionProvider(this, 2))
    /**
     * Kept separate from selectionViewModelLazy. Only onViewCreated reads it, as a
     * ColleagueSearchViewModel.
     */
    @JvmField
    val peopleSelectionLazy: Lazy<Any> = lazy(CreateRecognitionProvider(this, 3))
}
