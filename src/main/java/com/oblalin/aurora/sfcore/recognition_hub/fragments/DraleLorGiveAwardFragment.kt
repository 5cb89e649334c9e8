/*
 * Runs the give-award screen. It binds the compose layout to a RecognitionViewModel shared with
 * the host activity, and shows the chosen recipients, the authored topic and people chips, and the
 * date the award will publish. The message field is a mention editor. As the user types @ or #,
 * the editor first reports the query's offsets through setMentionStartandEnd or
 * setHashStartandEnd, then asks getMentionedData or getMentionedTopic to search through
 * MentionsViewModel. Picking a suggestion runs setSelectedMention, which replaces the typed query
 * with a link at those stored offsets. LiveData observers on the recognition and colleague-search
 * models call updateAwardDetails to redraw whenever their state changes.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.oblalin.aurora.sfcore.base.AttachmentBaseFragment
import com.oblalin.aurora.sfcore.model.MentionLayoutController
import com.oblalin.aurora.sfcore.utils.DialogUtil
import com.oblalin.aurora.sfcore.views.MentionClickListener
import adapters.MentionAdapter
import app.context.BaseApplication
import avatars.setupWithPicassoLimitingCount
import app.pelrinia.RecognitionViewModel
import app.awards.UiUtils
import app.binding.GiveAwardBinding
import colleagues.ColleagueSearchViewModel
import app.media.ImageLoader
import kotlinx.coroutines.a0_2
import logging.Logger
import mentionedit.ActionModeCallback
import mentionedit.MentionTextWatcher
import mentionhelper.MentionHelper
import mentionmodel.MentionItem
import mentions.MentionsViewModel
import peoplenames.getPeopleAndSiteNames
import app.config2.AppPreferences
import app.textexpand.ExpandCollapseTextFormatter
import app.ui.AppUtils
import app.ui.ViewUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DraleLorGiveAwardFragment : AttachmentBaseFragment(), ExpandCollapseTextView.LinksClickInterface,
    FlexBoxLayout.FlexLabelClickCallback, MentionClickListener<MentionItem>,
    DialogUtil.MentionLimitCallback, MentionEditText.MentionCallbacks {

    /**
     * Holds the inflated layout. It is set in onCreateView.
     */
    private var _binding: GiveAwardBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, for example before onCreateView
     * has run.
     */
    val binding get() = _binding!!
    var listener: IGiveDraleLorAwardListener? = null
    /**
     * Owned by this fragment, so mention search state lives only as long as this fragment's scope.
     */
    val mentionsViewModel: MentionsViewModel by lazy {
        ViewModelProvider(this)[MentionsViewModel::class.java]
    }
    /**
     * Owned by the activity, so every fragment of that activity gets the same instance.
     */
    private val feedViewModel: ColleagueSearchViewModel by lazy {
        ViewModelProvider(requireActivity())[ColleagueSearchViewModel::class.java]
    }
    /**
     * Owned by the activity and shared the same way. The award selection, people, topics and
     * submit state all come from here.
     */
    val viewModel: RecognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[RecognitionViewModel::class.java]
    }
    // The view models and host under the names the give-award lambdas use.
    val draleLorViewModel: RecognitionViewModel get() = viewModel
    val colleagueSearchViewModel: ColleagueSearchViewModel get() = feedViewModel
    val awardListener: IGiveDraleLorAwardListener? get() = listener
    /**
     * Built in onCreateView. setSelectedMention returns early while this is null.
     */
    private var seeMoreLink: ExpandCollapseTextFormatter? = null
    var mentionAdapter: MentionAdapter? = null
    /**
     * While null, the search branches of the mention lookups return without searching, because
     * isToLoadSuggestion is compared with true.
     */
    var suggestionsHelper: MentionLayoutController? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // IGiveDraleLorAwardListener.
        listener = context as IGiveDraleLorAwardListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the container only supplies layout params and the fragment
        // returns the root itself.
        _binding = GiveAwardBinding.inflate(inflater, container, false)
        // Binding expressions backed by LiveData then update only while the view lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.brandColor = AppPreferences.getBrandColor()
        binding.picasso = ImageLoader.picasso
        binding.delegate = viewModel.selectedDelegate

        // Every edit copies the text into the view model and recomputes the blank flag that drives
        // the send button.
        binding.editTextMsg.doAfterTextChanged {
            viewModel.messageText = it?.toString()
            updateSendButtonState()
        }

        binding.inputContainer.setOnClickListener {
            binding.editTextMsg.requestFocus()
        }

        binding.awardDetailLayout.clearButton.setOnClickListener {
            viewModel.clearAll()
        }

        // Assumes the container background is a GradientDrawable; any other drawable makes this
        // cast throw ClassCastException.
        val drawable = binding.inputContainer.background as GradientDrawable
        // The 1dp dimension is converted to pixels and truncated to an Int for the stroke width.
        drawable.setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(),
            a0_2.w()
        )

        val progressBar = binding.progress
        ViewUtils.setProgressColor(progressBar, a0_2.w())

        // Renders once from the view model's current state before any observer delivers a value.
        updateAwardDetails()

        // With no network, a tap does nothing and no feedback is shown.
        binding.sendButton.setOnClickListener {
            if (AppUtils.isNetworkAvailable()) {
                viewModel.submitDelegate()
            }
        }

        var seeMoreText = resources.getString(R.string.common_see_more)
        // The 4 and the see-more label go to the formatter; setSelectedMention later uses it to
        // insert link HTML into the editor.
        seeMoreLink = ExpandCollapseTextFormatter(this, 4, seeMoreText)

        // The editor calls back into this fragment for mention lookups, offsets and selections.
        binding.editTextMsg.mentionCallbacks = this
        // dialogHelper is then passed to MentionHelper.showLimitDialog when a mention or topic cap
        // is hit.
        dialogHelper.secondary = this
        binding.editTextMsg.linkFormatter = seeMoreLink
        binding.editTextMsg.customSelectionActionModeCallback = ActionModeCallback()
        // The watcher is built for this same editor and then registered. setSelectedMention
        // unregisters it before it rewrites the text.
        binding.editTextMsg.mentionTextWatcher = (MentionTextWatcher(binding.editTextMsg))
        binding.editTextMsg.addTextChangedListener(binding.editTextMsg.mentionTextWatcher)

        mentionAdapter = MentionAdapter(this)
        binding.mentionRecycler.adapter = mentionAdapter
        suggestionsHelper = MentionLayoutController()

        viewModel.awardsState.observe(viewLifecycleOwner) {
            updateAwardDetails()
        }

        viewModel.progressState.observe(viewLifecycleOwner) {
            // Forces every binding expression to re-evaluate, so views tied to progress refresh
            // before the status is handled.
            binding.invalidateAll()
            // The award sent (2) or failed (3) closes the screen with that status, once resumed.
            app.dralelor.GiveAwardLambda(this, 8)(it)
        }

        // Suggestion results and recent results (next observer) both trigger a full redraw of the
        // award details.
        feedViewModel.suggestionResponse.observe(viewLifecycleOwner) {
            updateAwardDetails()
        }

        feedViewModel.recentResponse.observe(viewLifecycleOwner) {
            updateAwardDetails()
        }

        // Each emission builds and shows a new dialog.
        feedViewModel.discardMessage.observe(viewLifecycleOwner) {
            showDiscardDialog()
        }

        // Restore the message of an award that is already scheduled
        viewModel.selectedDelegate?.scheduleAwardDetail?.takeIf { item ->
            item.status == "SCHEDULED"
        }?.let { item ->
            val scheduledItem = item.scheduledDirectAward
            // Runs only when the status is exactly "SCHEDULED" (case-sensitive). A null
            // scheduledDirectAward passes null to both setText and messageText.
            binding.editTextMsg.setText(scheduledItem?.message)
            viewModel.messageText = scheduledItem?.message

            updateSendButtonState()
        }

        mentionsViewModel.mentionsEvent.observe(viewLifecycleOwner) {
            // The emitted value is cast to a nullable List before it is handed to the adapter's
            // submitList.
            mentionAdapter?.submitList(it as List<*>?)
        }

        mentionsViewModel.loadingState.observe(viewLifecycleOwner) {
            // Only true shows the bar; false or null hides it.
            binding.progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        mentionsViewModel.emptyState.observe(viewLifecycleOwner) {
            // Only true hides the list; false or null keeps it visible.
            binding.mentionRecycler.visibility = if (it == true) View.GONE else View.VISIBLE
        }

        mentionsViewModel.errorEvent.observe(viewLifecycleOwner) {
            // Null error events are ignored; any other message is shown as a snackbar over the
            // root view.
            it?.let { message ->
                ViewUtils.setSnackbarRequired(context, binding.root, message)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
        }
    }


    /**
     * Checks the cap first. With 25 or more names in mentionsMap and no selection in progress, the
     * limit dialog opens and the query is not recorded. The when then runs in order: a refresh
     * always reloads; an active selection or no network does nothing; otherwise it searches only
     * if the controller accepts the query against its no-suggestions text.
     */
    override fun getMentionedData(query: String?, isRefresh: Boolean) {
        context?.let { context ->
            val layoutHelper = suggestionsHelper
            val vm = mentionsViewModel
            val editText = binding.editTextMsg

            if (!vm.isActive && editText.mentionsMap.size >= 25) {
                MentionHelper.showLimitDialog(dialogHelper, context, editText.selectionEnd, true)
                // Being inside an inline let, this returns from the whole method.
                return
            }

            // Stored before the branch, so it is recorded even when no search follows.
            vm.lastQuery = query
            when {
                isRefresh -> vm.loadMentions()
                vm.isActive -> Unit
                AppUtils.isNetworkAvailable().not() -> Unit
                else -> {
                    val currentText = layoutHelper?.peopleOrSiteNoSuggestionsString

                    // A null controller or a false answer ends the lookup here without showing
                    // results.
                    if (layoutHelper?.isToLoadSuggestion(query, currentText) != true) {
                        return@let
                    }

                    with(vm) {
                        showResults()
                        // A null query shows the results panel but starts no search.
                        query?.let { search(it) }
                    }
                }
            }
        }
    }

    /**
     * Same flow as getMentionedData, with two differences. The cap is 10 topics, and it applies
     * even while a selection is active. Refresh also loads recents instead of mentions.
     */
    override fun getMentionedTopic(topic: String?, isRefresh: Boolean) {
        context?.let { context ->
            val layoutHelper = suggestionsHelper
            val vm = mentionsViewModel
            val editText = binding.editTextMsg

            if (editText.topicsMap.size >= 10) {
                MentionHelper.showLimitDialog(dialogHelper, context, editText.selectionEnd, true)
                return
            }
            vm.searchTerm = topic

            when {
                isRefresh -> vm.loadRecents()
                vm.isActive -> Unit
                AppUtils.isNetworkAvailable().not() -> Unit
                else -> {
                    val currentText = layoutHelper?.topicNoSuggestionString

                    if (layoutHelper?.isToLoadSuggestion(topic, currentText) != true) {
                        return@let
                    }
                    with(vm) {
                        showResults()
                        // Unlike the mention path, the topic is passed on even when it is null.
                        fetchSuggestions(topic)
                    }
                }
            }
        }
    }

    /**
     * Removes the last typed character, so textLength must be at least 1. For textLength 12, it
     * deletes index 11.
     */
    override fun mentionLimitReached(textLength: Int) {
        binding.editTextMsg.text?.delete(textLength - 1, textLength)
    }

    /**
     * resultCount and totalCount carry the # query's start and end offsets into the hashtag branch
     * of setSelectedMention.
     */
    override fun setHashStartandEnd(start: Int, end: Int) {
        mentionsViewModel.resultCount = start
        mentionsViewModel.totalCount = end
    }

    /**
     * pageSize and pageIndex carry the @ query's start and end offsets into the mention branch of
     * setSelectedMention.
     */
    override fun setMentionStartandEnd(start: Int, end: Int) {
        mentionsViewModel.pageSize = start
        mentionsViewModel.pageIndex = end
    }

    /**
     * Redraws three parts: the recipient avatars and names, the publish message, and the sorted
     * topic and people chips.
     */
    fun updateAwardDetails() {
        context?.let { context ->
            binding.awardDetailLayout.peopleContainer.setupWithPicassoLimitingCount(
                viewModel.hashtagState.value ?: ArrayList(),
                ImageLoader.picasso,
                context
            )
            val selectedUsers = viewModel.hashtagState.value
            if (this.context != null) {
                binding.awardDetailLayout.peopleNamesText.text =
                    getPeopleAndSiteNames(requireContext(), selectedUsers)
            }
        }

        // Only the exact status "OVERDUE" gets the award-now message; every other status gets a
        // computed date.
        if (viewModel.selectedDelegate?.status == "OVERDUE") {
            binding.publishMessageText.text = getString(
                R.string.recognition_hub_award_publish_message_for_award_now
            )
        } else {
            val scheduleDuration = viewModel.selectedDelegate
            // The quotes make 'Z' literal text rather than a zone marker, so the parser's time
            // zone is set to UTC explicitly. A closesAt that doesn't match this pattern makes
            // parse throw ParseException.
            val inputDateFormat: DateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val outputDateFormat: DateFormat = SimpleDateFormat(
                "MMM dd, yyyy",
                Locale.getDefault()
            )
            // A null delegate or null closesAt leaves awardedDate null, so postDate becomes an
            // empty string that is still formatted into the message.
            val awardedDate = scheduleDuration?.closesAt?.let { inputDateFormat.parse(it) }
            val postDate = when {
                scheduleDuration == null || awardedDate == null ->
                    ""
                else -> {
                    // Publishing happens one week after closing for monthly awards, two weeks otherwise
                    if (scheduleDuration.frequency == "MONTHLY") {
                        awardedDate.time += 7 * 24 * 60 * 60 * 1000L
                    } else {
                        awardedDate.time += 14 * 24 * 60 * 60 * 1000L
                    }
                    // The output format keeps the device's default time zone. A UTC time near
                    // midnight can therefore show as the previous or next calendar day.
                    outputDateFormat.format(awardedDate)
                }
            }
            val awardedOn = getString(R.string.feed_posted_on, postDate)
            binding.publishMessageText.text = getString(
                R.string.recognition_hub_award_publish_message,
                awardedOn
            )
        }

        // Topics go first, then people, each sorted case-insensitively by name, with a null name
        // treated as "". For example, "beta" and "Alpha" sort as "Alpha", "beta".
        val flexBoxData: ArrayList<Any> = arrayListOf()
        val authoredPeople = viewModel.peopleEvents.value ?: ArrayList()
        val authoredTopics = viewModel.topicEvents.value ?: ArrayList()
        flexBoxData.addAll(authoredTopics.sortedWith { first, second ->
            first.name.orEmpty().compareTo(second.name.orEmpty(), ignoreCase = true)
        })
        flexBoxData.addAll(authoredPeople.sortedWith { first, second ->
            first.name.orEmpty().compareTo(second.name.orEmpty(), ignoreCase = true)
        })
        binding.awardDetailLayout.flexBox.setFlexLabelClickCallback(this)
        binding.awardDetailLayout.flexBox.setFlexItems(flexBoxData, AppPreferences.getBrandColor())
    }

    override fun increaseBottomMargin(extraMargin: Int) {
    }

    override fun flexItemClicked(
        unselected: Boolean,
        list: ArrayList<Any>
    ) {
    }

    override fun setSelectedMention(data: MentionItem) {
        // A selection arriving before onCreateView has built the formatter is ignored.
        val moreoreLink = seeMoreLink ?: return
        with(binding.editTextMsg) {
            val mentionsVm = mentionsViewModel
            // Any running search is cancelled before the selected item is recorded.
            mentionsVm.cancelSearch()

            val isHashTag = try {
                with(mentionsVm) {
                    // Marks a selection as in progress. Both lookup methods take no search branch
                    // while isActive is true.
                    isActive = true
                    addAuthoredItem(data)
                }
                // Only a listType of "topics" (any case) takes the hashtag branch; any other
                // value, including null, is handled as a person.
                data.listType.equals("topics", ignoreCase = true)
            } catch (npe: Exception) {
                Logger.logException(npe)
                npe.printStackTrace()
                // If recording the item fails, the error is logged and the method stops before
                // touching the editor text.
                return
            }

            val mentionedList = mentionsVm.authoredItems

            try {
                if (isHashTag) {
                    mentionsVm.saveRecentTopic(data)
                    val workIt = data.name
                    // Counts each selection per name, so picking the same topic twice stores 2. A
                    // null name is never counted. The lookup caps compare the number of distinct
                    // names.
                    if (topicsMap.containsKey(workIt) && topicsMap.get(workIt)!! > 0) {
                        workIt?.let { name ->
                            topicsMap[name] = topicsMap[name]!! + 1
                        }
                    } else {
                        workIt?.let { name ->
                            topicsMap[name] = 1
                        }
                    }
                    data.date = Date()
                    setUserMentionedList(mentionedList)

                    val seeMore = "#" + data.name
                    // Unregistered so that the link insertion and replacement below are not fed
                    // back to the watcher as typing.
                    removeTextChangedListener(mentionTextWatcher)
                    var link: String? = null

                    data.url?.let {
                        link = UiUtils.buildLink(it, seeMore)
                    }
                    // The link is null when data.url is null; it is still passed in at the stored
                    // # offsets.
                    moreoreLink.insertHtmlIntoEditText(this, link, mentionsVm.resultCount, mentionsVm.totalCount)
                    workIt?.let {
                        // Replaces from just before the stored start, which covers the typed #,
                        // with "#name". With resultCount 6 and name "news", indexes 5–10 are
                        // replaced and the cursor moves to 11.
                        MentionHelper.replaceText(
                            this@with,
                            mentionsVm.resultCount - 1,
                            mentionsVm.resultCount + workIt.length,
                            seeMore
                        )
                        setSelection(mentionsVm.resultCount + workIt.length + 1)
                        refreshMentionSpans(text)
                    }

                } else {
                    // Refreshes only on the first person selection; the flag then stays true for
                    // the rest of this model's life.
                    if (mentionsVm.isPrivateSearch.not()) {
                        mentionsVm.refresh()
                    }

                    mentionsVm.isPrivateSearch = true
                    mentionsVm.saveRecentMention(data)
                    val workIt = data.name
                    if (mentionsMap.containsKey(workIt) && mentionsMap.get(workIt)!! > 0) {
                        workIt?.let { name ->
                            mentionsMap[name] = mentionsMap[name]!! + 1
                        }
                    } else {
                        workIt?.let { name ->
                            mentionsMap[name] = 1
                        }
                    }
                    data.date = Date()
                    setUserMentionedList(mentionedList)
                    var link: String? = null
                    val seeMore = "@" + data.name
                    removeTextChangedListener(mentionTextWatcher)

                    data.url?.let {
                        link = UiUtils.buildLink(it, seeMore)
                    }
                    moreoreLink.insertHtmlIntoEditText(this, link, mentionsVm.pageSize, mentionsVm.pageIndex)
                    workIt?.let {
                        // Same replacement for "@name" using the @ offsets. With pageSize 3 and
                        // name "Ann", indexes 2–6 are replaced and the cursor moves to 7.
                        MentionHelper.replaceText(
                            this@with,
                            mentionsVm.pageSize - 1,
                            mentionsVm.pageSize + workIt.length,
                            seeMore
                        )
                        setSelection(mentionsVm.pageSize + workIt.length + 1)
                        refreshMentionSpans(text)
                    }

                }
                // Reached only when the insertion succeeds; a failure is caught below, logged, and
                // leaves the text as it was at that point.
                mentionsVm.cancelSearch()
            } catch (ex: Exception) {
                Logger.logException(ex)
                ex.printStackTrace()
            }

        }
    }

    override fun hideMentionLayout() {
        mentionsViewModel.cancelSearch()
    }

    override fun clickedLink(link: String?, type: Int) {

    }

    fun updateSendButtonState() {
        binding.sendEnabled = false
        // True for empty or whitespace-only text; null text leaves the flag null.
        binding.messageBlank = binding.editTextMsg.text?.isBlank()
    }

    /**
     * Discard finishes the whole host activity. Cancel, back, or an outside tap only close the
     * dialog.
     */
    fun showDiscardDialog() {
        val context = requireActivity()
        val builder = AlertDialog.Builder(context)
        val discardText = context.getString(R.string.recognition_discard)
        val message = context.getString(R.string.unsaved_changes)
        builder.setNegativeButton(discardText) { _, _ ->
            requireActivity().finish()
        }
        builder.setMessage(message)
        builder.setCancelable(true)
        builder.setPositiveButton(context.getString(R.string.common_cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
        // Buttons are recolored after show(), because AlertDialog.getButton returns null until the
        // dialog has been created.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.warning3))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bluecolor))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
