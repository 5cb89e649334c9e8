package app.recognition2

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.config2.AppPreferences
import app.image.SequentialLiveData
import app.recognition4.ResourceCollector
import app.ui.NavigationTab
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedBy
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import prefs.PrefsHolder
import ui.error.ErrorViewModel
import java.util.Locale
import java.util.Random

/**
 * Shared by the steps of GiveRecognitionActivity (people, award, values, expertise, message):
 * holds the choices and posts the recognition, through the hub API or as a feed post.
 */
class RecognitionViewModel(val repository: GiveRecognitionRepository) : ErrorViewModel() {

    var siteId: String? = null
    var contentId: String? = null
    var chattergroupSiteId: String? = null
    var listingType: String? = null
    var externalShare = false
    var source: String? = null
    var siteTitle: String? = null

    /** The "isDraleLor" extra: the hub flow, whose step titles read "select ...". */
    var isLoading = false
    var feedType: FeedType? = null

    /** Ties the feed's placeholder post to its later "added" or "failed" item. */
    val requestId = Random().nextInt(9999) + 1

    val title = h0_2<String>()
    val message = h0_2<String?>()

    /** True while the people step is in search mode. */
    val toastMessage = h0_2<Boolean>()
    /** The picked people are applied (the title then shows their count). */
    val selectionApplied: h0_2<Boolean> get() = toastMessage
    val searchActive: h0_2<Boolean> get() = toastMessage
    /** The people step's title as the user picks people; the host shows it. */
    val searchInput = h0_2<String>()

    fun setSearchInput(title: String) {
        searchInput.m(title)
    }
    val selectedAward = h0_2<AwardDetail?>()
    val initialAwardDetail = h0_2<AwardDetail?>()
    val allAwards = h0_2<List<AwardDetail>?>()
    val filteredAwards = h0_2<List<AwardDetail>?>()
    val loadingState = h0_2<Boolean>()
    val companyValueSelections = h0_2<ArrayList<CompanyValueItem?>>()
    val expertiseSelections = h0_2<ArrayList<ExpertiseItem>>()
    @JvmField
    val awardSelections = SequentialLiveData<ArrayList<String>>()
    val selectedPeopleSource = h0_2<Pair<Any?, Any?>>()
    val submitEnabled = h0_2<Boolean>()
    val pendingAwards = h0_2<Boolean>()
    val reloadTrigger = h0_2<Boolean>()
    val postCompleted = SequentialLiveData<Any?>()
    val postSuccessEvent = SequentialLiveData<Any?>()
    val postFailureEvent = SequentialLiveData<Any?>()
    val navigationEvent = SequentialLiveData<Any?>()
    val closeEvent = SequentialLiveData<Any?>()
    val toastEvent = SequentialLiveData<Any?>()

    /** Feature toggle of the hub API for posting a recognition. */
    val isNewRecognitionApi: Boolean
        get() = PrefsHolder.prefs.getBoolean("isDraleLorEnabled", false)

    /** An explicit "comments" source wins over a site; anything else is the home feed. */
    val feedListingType: NavigationTab
        get() = when {
            listingType.equals("comments", ignoreCase = true) -> NavigationTab.CONTENT
            chattergroupSiteId != null -> NavigationTab.SITE
            else -> NavigationTab.HOME
        }

    fun canRecognizeTeammate(): Boolean = isNewRecognitionApi

    fun updateTitle(title: String) {
        this.title.m(title)
    }

    fun updateSiteTitle(title: String?) {
        siteTitle = title
    }

    fun trackEvent(event: AnalyticsEvent) {
        val arguments = JSONObject()
        source?.let { arguments.put("source", it) }
        AnalyticsTracker.trackEvent(event, arguments)
    }

    /** Fetches the awards; [refresh] shows the loading state even when awards are held. */
    fun loadAwards(refresh: Boolean) {
        viewModelScope.launch {
            repository.getAwards().collect(ResourceCollector(9, this@RecognitionViewModel, refresh))
        }
    }

    /** Shows the awards whose name holds [text], ignoring case; "" shows them all. */
    fun filterAwards(text: String, isNotFiring: Boolean) {
        val query = text.trim().lowercase(Locale.ROOT)
        filteredAwards.m(allAwards.d()?.filter { it.awardName?.lowercase(Locale.ROOT)?.contains(query) == true })
    }

    /** The chosen people as award recipients, the signed-in user first. */
    fun buildRecognitionAwardedTo(selected: Map<String, PeopleItem?>): ArrayList<RecognitionAwardedTo> =
        buildAwardedToList(selected.values.toList())

    fun buildAwardedToList(people: List<PeopleItem?>?): ArrayList<RecognitionAwardedTo> {
        val recipients = ArrayList<RecognitionAwardedTo>()
        var currentUser: RecognitionAwardedTo? = null
        people?.forEach { item ->
            val awardedTo = RecognitionAwardedTo(
                item?.profileImageUrlOriginal,
                item?.name,
                item?.peopleId,
                item?.peopleId,
                item?.sfUserId
            )
            if (item?.peopleId == AppPreferences.getPeopleId()) currentUser = awardedTo else recipients.add(awardedTo)
        }
        currentUser?.let { recipients.add(0, it) }
        return recipients
    }

    /**
     * Puts the "posting" placeholder of the recognition into the feed; [isHubPost] marks a post
     * made through the hub API, whose message is the hub message.
     */
    fun postRecognition(
        selected: Map<String, PeopleItem?>,
        mentions: ArrayList<AuthoredBy>?,
        media: List<AttachedFile?>?,
        toxicity: ToxicityResult?,
        isHubPost: Boolean
    ) {
        val feedItem = FeedItem2().apply {
            response = "posting"
            feedListingTypes = feedListingType
            requestId = this@RecognitionViewModel.requestId
            postType = "recognition"
            subType = if (isHubPost) "RECOGNITION" else ""
            if (isHubPost) draleLorMessage = message.value else body = message.value
            userMentionedList = mentions
            attachedImagesFiles = media?.filterNotNull()
            awardDetail = selectedAward.value
            recognitionAwardedTo = buildRecognitionAwardedTo(selected)
            recognitionAwardedBy = RecognitionAwardedBy(
                photoUrl = AppPreferences.getSmallPhotoUrlOrDefault(),
                name = AppPreferences.getUserName(),
                id = AppPreferences.getPeopleId(),
                sfUserId = AppPreferences.getSfUserId()
            )
            externalShare = this@RecognitionViewModel.externalShare
        }
        publishToFeed(feedItem)
    }

    /** Posts the recognition as a feed post, then links the award to it. */
    fun submitRecognition(
        selected: Map<String, PeopleItem?>,
        mentions: ArrayList<AuthoredBy>?,
        media: List<AttachedFile?>?,
        award: AwardDetail?,
        toxicity: ToxicityResult?
    ) {
        award ?: return
        viewModelScope.launch {
            postToxicity(this@RecognitionViewModel, selected, mentions, media, award, toxicity)
        }
    }

    /**
     * Loads the posted recognitions of [entries] (post id to recognition id); failed ones are
     * loaded again up to three times.
     */
    fun submitAwardDetails(entries: MutableMap<Any?, Any?>, retryCount: Int, isAdding: Boolean) {
        viewModelScope.launch {
            coroutineScope {
                EntriesSubmitJob(entries, HashMap(), retryCount, this@RecognitionViewModel, isAdding)(this)
            }
        }
    }

    /** Loads [entries] again (post id to recognition id); failed ones are loaded again up to three times. */
    fun updateAwardSelection(entries: MutableMap<Any?, Any?>, retryCount: Int) {
        viewModelScope.launch {
            coroutineScope {
                EntriesFetchJob(entries, HashMap(), retryCount, this@RecognitionViewModel)(this)
            }
        }
    }

    /** Loads the award detail of [entry]'s id; a failed entry is put into [failed] (a mutable map). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadAward(entry: Map.Entry<String, String>, failed: Map<String, String>) {
        kotlinx.coroutines.flow.d_2(
            kotlinx.coroutines.flow.flow(vk.AwardDetailFlow(repository, entry.value, null)),
            vk.AwardDetailRetryFlow(repository, null, 3)
        ).collect(ResourceCollector3(this, false, failed as MutableMap<Any?, Any?>, entry as Map.Entry<Any?, Any?>))
    }

    /** Loads the award details of [entries]; failed ones are loaded again while [depth] is below 3. */
    fun fetchAwardDetails(entries: Map<String, String>, depth: Int) {
        viewModelScope.launch {
            coroutineScope {
                launchEntries(this, entries, HashMap(), depth, this@RecognitionViewModel)
            }
        }
    }
}
