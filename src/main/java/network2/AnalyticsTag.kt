package network2

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.config2.AppPreferences
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.simpplr.cb.envestnet.R
import dagger.Module
import org.json.JSONObject
import questiondetail.QuestionDetailViewModel

/**
 * Dagger module of the network and survey components, and the question and tile helpers that
 * share its class: analytics of questions and tiles, the question detail intent, delete confirms.
 */
@Module
class AnalyticsTag @JvmOverloads constructor(val kind: Int, val variant: Int = 0) {

    companion object {
        /** Q&A shows when the org turned it on and, in a site feed, when the site allows it. */
        @JvmStatic
        fun isQuestionsEnabled(isSiteFeed: Boolean, isSiteQnaEnabled: Boolean): Boolean =
            AppPreferences.isQnAEnabled() && (!isSiteFeed || isSiteQnaEnabled)

        @JvmStatic
        fun isQuestionsVisible(isSiteFeed: Boolean, isSiteQnaEnabled: Boolean): Boolean =
            isQuestionsEnabled(isSiteFeed, isSiteQnaEnabled)

        private fun track(event: AnalyticsEvent, vararg props: Pair<String, Any?>) {
            val json = JSONObject()
            for ((key, value) in props) {
                if (value != null) json.put(key, value)
            }
            AnalyticsTracker.trackEvent(event, json)
        }

        /** A question event, from the screen [source], with the list's tag filter or the item. */
        @JvmStatic
        fun trackEvent(
            event: AnalyticsEvent,
            source: String? = null,
            tagFilter: String? = null,
            itemId: String? = null,
            userId: String? = null
        ) = track(event, "source" to source, "tag_filter" to tagFilter, "item_id" to itemId, "user_id" to userId)

        @JvmStatic
        fun trackEvent(
            event: AnalyticsEvent,
            questions_name: String?,
            question_id: String?,
            site_id: String?
        ) = track(event, "questions_name" to questions_name, "question_id" to question_id, "site_id" to site_id)

        /** A tap on a tile: [page] is "fix" or "dynamic", [feature] the kind of item tapped. */
        @JvmStatic
        fun logTileClick(contentId: String, page: String, feature: String, tile_name: String, siteId: String?) =
            track(
                AnalyticsEvent.tilesSuccess,
                "content_id" to contentId, "page" to page, "feature" to feature,
                "tile_name" to tile_name, "site_id" to siteId?.takeIf { it.isNotEmpty() }
            )

        /** The question detail screen of [questionId], opened from [comingFrom]. */
        @JvmStatic
        fun questionDetailIntent(
            context: Context?,
            questionId: String?,
            comingFrom: String?,
            siteId: String?,
            ignoreToast: Boolean,
            questionItem: QuestionItem?
        ): Intent {
            val intent = Intent(context, QuestionDetailActivity::class.java)
            intent.putExtra("questionId", questionId)
            intent.putExtra("siteId", siteId)
            intent.putExtra("coming_form", comingFrom)
            intent.putExtra("ignore_toast", ignoreToast)
            if (questionItem != null) intent.putExtra("questionItem", questionItem as Parcelable)
            return intent
        }

        @JvmStatic
        fun createDetailIntent(context: Context?, questionId: String?, comingFrom: String?, siteId: String?): Intent =
            questionDetailIntent(context, questionId, comingFrom, siteId, false, null)

        @JvmStatic
        fun getQuestionDetailIntent(context: Context?, questionId: String?, comingFrom: String?, siteId: String?): Intent =
            createDetailIntent(context, questionId, comingFrom, siteId)

        @JvmStatic
        fun buildIntent(context: Context?, questionId: String?, comingFrom: String?, siteId: String?): Intent =
            createDetailIntent(context, questionId, comingFrom, siteId)

        /** Asks before deleting an answer (or a question); [onConfirm] runs on "Delete". */
        @JvmStatic
        fun deleteAnswer(
            context: Context,
            isQuestion: Boolean,
            onConfirm: () -> Unit,
            viewModel: QuestionDetailViewModel?
        ) {
            AlertDialog.Builder(context)
                .setTitle(if (isQuestion) R.string.question_delete_title else R.string.answer_delete_title)
                .setMessage(if (isQuestion) R.string.question_delete_message else R.string.answer_delete_message)
                .setPositiveButton(R.string.action_delete) { dialog, _ ->
                    dialog.dismiss()
                    onConfirm()
                    trackEvent(
                        if (isQuestion) AnalyticsEvent.deleteQuestions else AnalyticsEvent.deleteAnswers,
                        itemId = viewModel?.questionId, userId = AppPreferences.getSfUserId()
                    )
                }
                .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        /** The expertise step, starting from the already chosen items. */
        @JvmStatic
        fun newCalriZoFragment(selected: ArrayList<Any>): CalriZoFragment {
            val fragment = CalriZoFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList("selected_expertise", ArrayList(selected.filterIsInstance<Parcelable>()))
            }
            return fragment
        }

        /** Tints an icon of the search bar in the muted text colour. */
        @JvmStatic
        fun applyTheme(context: Context, icon: ImageView) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.black_60))
        }

        /**
         * A question row of the search results: the title, and below it the answer count (or
         * "Answered" once an answer is approved), the site and whether it is a duplicate.
         */
        @JvmStatic
        fun bindQuestion(
            titleView: TextView,
            subtitleView: TextView,
            hasApprovedAnswer: Boolean,
            answerCount: Int,
            siteId: String,
            siteName: String,
            context: Context,
            isDuplicate: Boolean
        ) {
            val parts = ArrayList<String>()
            parts.add(
                if (hasApprovedAnswer) context.getString(R.string.question_answered)
                else context.resources.getQuantityString(R.plurals.question_answer_count, answerCount, answerCount)
            )
            if (siteId.isNotEmpty() && siteName.isNotEmpty()) parts.add(siteName)
            if (isDuplicate) parts.add(context.getString(R.string.question_duplicate))
            subtitleView.text = parts.joinToString(" · ")
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (hasApprovedAnswer) R.drawable.ic_check_ans else 0, 0
            )
        }
    }
}
