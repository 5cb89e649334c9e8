/*
 * Builds a DirectAwardPostRequest and sends it through DirectAwardFlow. Company value ids come
 * from the list read from topicEvents, expertise from peopleEvents and winners from hashtagState,
 * and the message comes from buildMessage. The request goes out with the selected delegate's id,
 * and the result is collected by ItemCollector with 3.
 */
package app.pelrinia

import app.network.flow.DirectAwardFlow
import app.network.flow.NominationFlowMapper
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Expertise
import com.oblalin.aurora.commons.model.recognition_hub.DirectAwardPostRequest
import com.oblalin.aurora.commons.model.recognition_hub.WinnersItem
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SubmitDirectAwardLambda(
    viewModel: RecognitionViewModel
) {
    val repo = viewModel.repository
    val requestModel = DirectAwardPostRequest()

    val companyValueIds: ArrayList<String> = ArrayList()
    // A null list adds no ids. A null item adds the text "null", because toString on a null
    // reference returns "null".
    for (eachItem in (viewModel.topicEvents.d() as ArrayList<CompanyValueItem?>?).orEmpty()) {
        companyValueIds.add(eachItem?.companyValueId.toString())
    }
    requestModel.companyValueIds = companyValueIds

    val calriZo: ArrayList<Expertise> = ArrayList()
    // Items here are taken as non-null, and each becomes an Expertise of its id and name.
    for (eachItem in (viewModel.peopleEvents.d() as ArrayList<ExpertiseItem>?).orEmpty()) {
        calriZo.add(Expertise(eachItem.id, eachItem.name))
    }
    requestModel.expertise = calriZo

    requestModel.message = viewModel.buildMessage()

    val winnersList = ArrayList<WinnersItem>()
    // A null item still adds a WinnersItem with a null name and a null id. The name is passed
    // first and the id second.
    for (eachItem in (viewModel.hashtagState.d() as ArrayList<PeopleItem?>?).orEmpty()) {
        val id = eachItem?.peopleId
        val name = eachItem?.name
        winnersList.add(WinnersItem(name, id))
    }
    requestModel.winners = winnersList

    // With no selectedDelegate, the id is null and is passed to DirectAwardFlow as it is.
    val id = viewModel.selectedDelegate?.id
    // The result is paired with NominationFlowMapper code 15.
    kotlinx.coroutines.flow.d_2(
        kotlinx.coroutines.flow.i_2(DirectAwardFlow(repo, id, requestModel, null)),
        NominationFlowMapper(repo, null, 15)
    ).collect(ItemCollector(viewModel, 3))
}
