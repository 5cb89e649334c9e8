package app.mentioning

import android.app.Activity
import app.awards.UiUtils
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.ExpandableTextHelper
import com.oblalin.aurora.sfcore.model.MentionLayoutController
import com.oblalin.aurora.sfcore.views.MentionEditText
import logging.Logger
import mentionhelper.MentionHelper
import mentionmodel.MentionItem
import mentions.MentionsViewModel
import java.util.Date

/**
 * The mention steps of a comment box: searching the people, sites and topics for the word being
 * typed, and putting the chosen one into the text. Where it stands in the text is kept in the
 * view model: a topic at resultCount..totalCount, a person or site at pageSize..pageIndex.
 */
object ContentListBuilder {

    private const val MENTION_LIMIT = 25
    private const val TOPIC_LIMIT = 10

    /** Searches people and sites for [query]; at the limit of mentions, the limit dialog shows instead. */
    @JvmStatic
    fun createKeyValue(
        activity: Activity, editText: MentionEditText, viewModel: MentionsViewModel, query: String?,
        layoutController: MentionLayoutController?, isRefresh: Boolean, dialog: DialogHelper
    ) {
        if (!viewModel.isActive && editText.mentionsMap.size >= MENTION_LIMIT) {
            MentionHelper.showLimitDialog(dialog, activity, editText.selectionEnd, true)
            return
        }
        viewModel.lastQuery = query
        when {
            isRefresh -> viewModel.loadMentions()
            viewModel.isActive || !AppUtils.isNetworkAvailable() -> Unit
            layoutController?.isToLoadSuggestion(query, layoutController.peopleOrSiteNoSuggestionsString) == true -> {
                viewModel.showResults()
                query?.let { viewModel.search(it) }
            }
        }
    }

    /** Searches topics for [topic]; at the limit of topics, the limit dialog shows instead. */
    @JvmStatic
    fun processKeyValue(
        activity: Activity, editText: MentionEditText, viewModel: MentionsViewModel, topic: String?,
        layoutController: MentionLayoutController?, isRefresh: Boolean, dialog: DialogHelper
    ) {
        if (editText.topicsMap.size >= TOPIC_LIMIT) {
            MentionHelper.showLimitDialog(dialog, activity, editText.selectionEnd, false)
            return
        }
        viewModel.searchTerm = topic
        when {
            isRefresh -> viewModel.loadRecents()
            viewModel.isActive || !AppUtils.isNetworkAvailable() -> Unit
            layoutController?.isToLoadSuggestion(topic, layoutController.topicNoSuggestionString) == true -> {
                viewModel.showResults()
                viewModel.fetchSuggestions(topic)
            }
        }
    }

    /** Puts the chosen [data] into the text as a link, in place of the word typed for it. */
    @JvmStatic
    fun processString(data: MentionItem, editText: MentionEditText, viewModel: MentionsViewModel, helper: ExpandableTextHelper) {
        viewModel.cancelSearch()
        val isTopic = try {
            viewModel.isActive = true
            viewModel.addAuthoredItem(data)
            data.listType.equals("topics", ignoreCase = true)
        } catch (e: Exception) {
            Logger.logException(e)
            return
        }
        val name = data.name ?: return
        val map = if (isTopic) editText.topicsMap else editText.mentionsMap
        map[name] = (map[name] ?: 0) + 1
        data.date = Date()
        if (isTopic) viewModel.saveRecentTopic(data) else viewModel.saveRecentMention(data)
        editText.setUserMentionedList(viewModel.authoredItems)
        val label = (if (isTopic) "#" else "@") + name
        val start = if (isTopic) viewModel.resultCount else viewModel.pageSize
        val end = if (isTopic) viewModel.totalCount else viewModel.pageIndex
        try {
            editText.mentionTextWatcher?.let { editText.removeTextChangedListener(it) }
            helper.setEditableText(editText, data.url?.let { UiUtils.buildLink(it, label) } ?: label, start, end)
            MentionHelper.replaceText(editText, start - 1, start + name.length, label)
            editText.setSelection((start + name.length).coerceAtMost(editText.text?.length ?: 0))
            editText.refreshMentionSpans(editText.text)
        } catch (e: Exception) {
            Logger.logException(e)
        } finally {
            editText.mentionTextWatcher?.let {
                editText.removeTextChangedListener(it)
                editText.addTextChangedListener(it)
            }
        }
        viewModel.cancelSearch()
    }
}
