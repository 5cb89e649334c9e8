/*
 * Builds a SaveRecognition request for an existing feed item and sends it through the repository,
 * collecting the result with a RecognitionFeedCollector given 0. Unlike the scope-taking actions,
 * it is a plain suspend operator invoked without arguments. The giver comes from stored
 * preferences, selections from the view model, and recipients from the constructor map.
 */
package app.recognition2

import app.config2.AppPreferences
import app.util3.isNonEmptyList
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Department
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Expertise
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Giver
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Location
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.Recipient
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.SaveRecognition
import com.oblalin.aurora.sfcore.model.feed.FeedItem2

class SaveRecognitionAction(
    private val viewModel: RecognitionViewModel,
    private val feedItem: FeedItem2,
    private val recipients: Map<String, PeopleItem?>,
    private val awardDetail: AwardDetail?
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository

        // A feed item without an id yields an empty postId rather than failing.
        val postId = feedItem.id ?: ""
        val model = SaveRecognition().apply {
            this.postId = postId
            awardId = awardDetail?.id
            // Department is built positionally with an empty first argument and getMyDepartment
            // second; Location gets two empty strings.
            giver = Giver(
                department = Department("",AppPreferences.getMyDepartment()),
                name = AppPreferences.getUserName(),
                peopleId = AppPreferences.getPeopleId(),
                location = Location("", "")
            )
        }

        // Company value and expertise copying matches SaveDraleLorAction, including the "null"
        // text for null entries or ids.
        if (viewModel.companyValueSelections.value.isNonEmptyList()) {
            val selectedValues = arrayListOf<String>()
            viewModel.companyValueSelections.value?.forEach {
                selectedValues.add(it?.companyValueId.toString())
            }
            model.companyValueIds = selectedValues
        }

        if (viewModel.expertiseSelections.value.isNonEmptyList()) {
            val selectedExpertise = arrayListOf<Expertise>()
            viewModel.expertiseSelections.value?.forEach {
                selectedExpertise.add(
                    Expertise(
                        id = it.id,
                        name = it.name
                    )
                )
            }
            model.expertise = selectedExpertise
        }

        // Each map value becomes a Recipient and keys are unused; a null person gives a Recipient
        // with every field null, and department or location is omitted when its id is null. An
        // empty map yields an empty list.
        model.recipients = recipients.values.map {
            Recipient(
                department = if (it?.departmentId == null) null
                else Department(
                    id = it.departmentId,
                    name = it.department
                ),
                location = if (it?.locationId == null) null
                else Location(
                    id = it.locationId,
                    name = it.location
                ),
                name = it?.name,
                peopleId = it?.peopleId
            )
        }

        repository.saveRecognition(model)
            .collect(RecognitionFeedCollector(viewModel, 0))
    }
}
