/*
 * Submits a recognition post. The view model's message is passed through CommonUtils.regexReplace
 * with a double-quote pattern. A preference flag picks one of two a0_2 builders for the request
 * body. The submission flow and an AwardDetailRetryFlow are then combined through d_2, and the
 * result is collected by a ResourceCollector2.
 */
package app.recognition2

import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.commons.model.report.ToxicityResult
import app.util.CommonUtils
import app.config2.AppPreferences
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.flow
import vk.AwardDetailRetryFlow

internal suspend fun postToxicity(
    viewModel: RecognitionViewModel,
    selectedPeopleIds: Map<String, PeopleItem?>,
    textList: ArrayList<AuthoredBy>?,
    recipients: List<AttachedFile?>?,
    awardDetail: AwardDetail,
    toxicityResult: ToxicityResult?
) {
    val repository = viewModel.repository
    // A null message becomes an empty string, so both builders always get non-null text.
    val realText = CommonUtils.regexReplace("\"", viewModel.message.value ?: "", "")

    // Request body for the recognition post
    val data = if (AppPreferences.isNEEnabled()) {
        a0_2.i(
            recipients,
            textList,
            realText,
            viewModel.contentId,
            toxicityResult,
            true,
            true,
            selectedPeopleIds,
            awardDetail,
            null
        )
    } else {
        // Unlike the a0_2.i branch, this one also passes viewModel.siteId and puts one of the true
        // flags before the text.
        a0_2.h(
            recipients,
            textList,
            true,
            realText,
            viewModel.contentId,
            viewModel.siteId,
            toxicityResult,
            true,
            selectedPeopleIds,
            awardDetail,
            null
        )
    }

    // collect suspends until the combined flow completes, so postToxicity returns only after
    // ResourceCollector2 has handled every Resource that was emitted.
    d_2(flow { submitRecognitionData(repository, data) }, AwardDetailRetryFlow(repository, null, 6))
        .collect(ResourceCollector2(viewModel, selectedPeopleIds, awardDetail))
}
