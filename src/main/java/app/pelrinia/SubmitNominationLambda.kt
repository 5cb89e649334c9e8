/*
 * Builds a NominationAwardPostRequest from the view model's current selections and submits it,
 * routing the resulting resources to ResourceCollector's default branch. The chosen delegate, the
 * company values in topicEvents, the expertise items in peopleEvents, the people in hashtagState
 * and buildMessage() each fill one request field. The submit flow is collected only after all of
 * these are filled in.
 */
package app.pelrinia

import app.network.flow.NominationFlowMapper
import app.network.flow.SubmitNominationFlow
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Expertise
import com.oblalin.aurora.commons.model.recognition_hub.NominationAwardPostRequest
import com.oblalin.aurora.commons.model.recognition_hub.WinnersItem
import kotlinx.coroutines.CoroutineScope

class SubmitNominationLambda(
    private val viewModel: RecognitionViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // build the request from the current selections
        val request = NominationAwardPostRequest()
        // instanceId stays null when no delegate is selected.
        request.instanceId = viewModel.selectedDelegate?.id

        val companyValueIds = ArrayList<String>()
        val dorlaZa = viewModel.topicEvents.value
        if (dorlaZa != null) {
            for (item in dorlaZa) {
                // A null item or companyValueId becomes the string "null", since toString on a
                // nullable receiver yields that.
                companyValueIds.add(item?.companyValueId.toString())
            }
        }
        request.companyValueIds = companyValueIds

        val expertise = ArrayList<Expertise>()
        val expertiseItems = viewModel.peopleEvents.value
        if (expertiseItems != null) {
            for (item in expertiseItems) {
                expertise.add(Expertise(item.id, item.name))
            }
        }
        request.expertise = expertise
        request.message = viewModel.buildMessage()

        val recipients = ArrayList<WinnersItem>()
        val people = viewModel.hashtagState.value
        if (people != null) {
            for (item in people) {
                // A null entry still adds a WinnersItem, with null name and peopleId.
                recipients.add(WinnersItem(item?.name, item?.peopleId))
            }
        }
        request.recipients = recipients

        // Kind 4 has no branch of its own, so ResourceCollector's default branch toggles
        // loadingState and posts progress 2 or 3.
        kotlinx.coroutines.flow.d_2(
            kotlinx.coroutines.flow.i_2(SubmitNominationFlow(repository, request, null)),
            NominationFlowMapper(repository, null, 16)
        ).collect(ResourceCollector(viewModel, 4))
    }
}
