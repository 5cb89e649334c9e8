/*
 * Builds a SaveDraleLor request from the view model's current selections and message plus the
 * constructor's recipients, mentions, award and toxicity result, then sends it through the
 * repository. Each part is copied into the model in turn, and the repository flow is collected by
 * a RecognitionFeedCollector given 1. Selections are read when the action runs, not when it is
 * built.
 */
package app.recognition2

import app.util3.isNonEmptyCollection
import app.util3.isNonEmptyList
import extensions.isValidString
import app.util.CommonUtils
import app.payload.buildPayload
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Expertise
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Mentions
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Message
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.SaveDraleLor
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Share
import com.oblalin.aurora.commons.model.report.ToxicityResult
import kotlinx.coroutines.CoroutineScope

class SaveDraleLorAction(
    private val viewModel: RecognitionViewModel,
    private val recipients: Map<String, PeopleItem?>,
    private val authoredBy: ArrayList<AuthoredBy>?,
    private val awardDetail: AwardDetail?,
    private val toxicity: ToxicityResult?
) : suspend (CoroutineScope) -> Unit {

    constructor(
        viewModel: RecognitionViewModel,
        recipients: Map<String, PeopleItem?>,
        authoredBy: ArrayList<AuthoredBy>?,
        awardDetail: AwardDetail?,
        toxicity: ToxicityResult?,
        completion: Any?
    ) : this(viewModel, recipients, authoredBy, awardDetail, toxicity)

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository

        val model = SaveDraleLor().apply {
            this.awardId = awardDetail?.id
        }
        // Selections are copied only when non-empty, so an empty selection leaves companyValueIds
        // at the model's default.
        if (viewModel.companyValueSelections.value.isNonEmptyList()) {
            val selectedValues = arrayListOf<String>()
            viewModel.companyValueSelections.value?.forEach {
                // A null entry or null id becomes the text "null", because toString on a null
                // receiver returns that.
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
        // Recipient ids come from the map values in iteration order, falling back to the key when a value is null.
        if (recipients.values.isNonEmptyCollection()) {
            val selectedPeople = arrayListOf<String>()
            recipients.entries.forEach {
                selectedPeople.add(it.value?.peopleId ?: it.key)
            }
            model.recipientIds = selectedPeople
        }
        val message = Message()
        val mentions = Mentions()
        val mentionedUsers = arrayListOf<String>()
        val mentionedSites = arrayListOf<String>()
        val mentionedTopics = arrayListOf<String>()

        // The message, or an empty string when null, goes through regexReplace with a double-quote
        // pattern and an empty replacement.
        val msg =
            CommonUtils.regexReplace("\"", viewModel.message.value ?: "", "")
        // Mentions are routed by substring match on type, tested as people, then sites, then
        // topics; the first match wins and other types are dropped. People use peopleId, the
        // others use id. A null authoredBy leaves all three lists empty, but they are still
        // attached.
        authoredBy?.forEach {
            when {
                it.type.contains("people") -> {
                    mentionedUsers.add(it.peopleId)
                }
                it.type.contains("sites") -> {
                    mentionedSites.add(it.id)
                }
                it.type.contains("topics") -> {
                    mentionedTopics.add(it.id)
                }
            }
        }
        mentions.users = mentionedUsers
        mentions.sites = mentionedSites
        mentions.topics = mentionedTopics

        message.payload = buildPayload(authoredBy, msg, toxicity)
        message.mentions = mentions
        model.message = message
        // Share is attached only when a feed type exists: a valid siteId targets that site,
        // otherwise home; the location URL is fixed.
        if (viewModel.feedType != null) {
            val share = Share()
            share.locationUrl = "/recognition-hub"
            if (viewModel.feedType?.siteId.isValidString()) {
                share.shareTo = "site"
                share.siteId = viewModel.feedType?.siteId
            } else {
                share.shareTo = "home"
            }
            model.share = share
        }

        // Collection suspends until the flow completes; SaveRecognitionAction passes 0 here
        // instead.
        repository.saveDraleLor(model)
            .collect(RecognitionFeedCollector(viewModel, 1))
    }
}
