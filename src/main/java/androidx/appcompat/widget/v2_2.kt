package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignEditTextActivity
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import com.simpplr.cb.envestnet.R
import app.ui.ViewUtils
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment

/** The app's text watchers; [f] picks the screen, [target] is that screen. */
class v2_2(private val target: Any, private val f: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (f) {
            5 -> {
                // Characters left of a campaign's text for Twitter.
                val activity = target as ShareCampaignEditTextActivity
                val left = activity.maxCharacters - (s?.length ?: 0)
                activity.charCountTextView.text =
                    activity.getString(R.string.social_camapign_edit_campaign_message_count, "" + left)
            }
            6 -> {
                // The post button is on while the post has text or attachments ready.
                (target as com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity).checkAttachmentsReady()
            }
            12 -> {
                // A required free-text question may go on only once it has text.
                val fragment = target as SurveyQuestionFragment
                val question = fragment.surveyResponse.surveyQuestions
                    .getOrNull(fragment.currentQuestionIndex) ?: return
                if (question.type == "FREE_TEXT" && question.isRequired == true) {
                    fragment.binding.setNextEnabled(!s.isNullOrBlank())
                }
            }
            14 -> {
                // The type-2 reply's post button is on while the reply has text or attachments ready.
                (target as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment).updateSendState()
            }
            18 -> {
                // A site content filter's search: the clear button shows while there is text, and
                // typed text searches the open tab's options again.
                val fragment = target as ObvaFenContentFragment
                val text = s?.toString().orEmpty()
                if (text.isEmpty()) ViewUtils.hideView(fragment.clearFilterSearch)
                else ViewUtils.showView(fragment.clearFilterSearch)
                if (fragment.editTextFilterSearch.isFocusable && fragment.currentTabType != null &&
                    text != fragment.lastSearchText
                ) {
                    ObvaFenContentFragment.resetAndSearch(fragment, text)
                }
            }
            else -> throw IllegalArgumentException("No text watcher $f")
        }
    }
}
