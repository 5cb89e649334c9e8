package recognition

import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import api.Fail
import api.FeedApi
import api.Success
import ui.error.BaseViewModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import app.devicetoken.ContentSource
import app.ui.DeviceUtils
import app.image.OneShotLiveData
import app.image.SequentialLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.tracking.ListenSubjectProvider
import app.ui.MemberComparator
import app.util.ListUtils
import app.config2.AppPreferences
import app.base.BaseRepository
import app.payload.buildPayload
import app.recognition2.GiveRecognitionRepository
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Expertise
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Message
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.SaveDraleLor
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Share
import java.util.Locale
import java.util.Random

class RecognitionViewModel(val repository: FeedApi) : BaseViewModel(null) {

    var contentId: String? = null
    var chattergroupSiteId: String? = null
    var pendingPostId: String? = null
    var feedSource: String? = null
    var isRefreshing = false
    var postIndex = 0
    var pendingSelection: Boolean? = null
    private val awards = MutableLiveData<MutableList<AwardDetail>?>()
    private val searchText = MutableLiveData<String>()
    val awardsLoading= MutableLiveData<Boolean>()
    val awardSelection: androidx.lifecycle.h0_2<AwardDetail> = androidx.lifecycle.h0_2()
    val postBody = MutableLiveData<String>()

    val pendingRecipients = OneShotLiveData<StringBuilder>()
    val selectedPeople = OneShotLiveData<HashMap<String, PeopleItem>>()

    val filteredAwards = MutableLiveData<List<AwardDetail>?>()
    val peopleSearchResults = OneShotLiveData<ArrayList<PeopleItem>>()
    val searchQuery = OneShotLiveData<String>()
    val selectedPeopleIds = OneShotLiveData<List<String>?>()
    val awardsError = MutableLiveData<Throwable?>()
    val showEmptyState = MutableLiveData<Boolean>()
    val postStatus = MutableLiveData<Pair<String, String>?>()
    val feedItems = OneShotLiveData<MutableList<FeedItem2>>()
    val isSubmitting = MutableLiveData<Boolean>()
    /** Whether Post can be tapped (see the create step's refreshUi). */
    val submitEnabled = androidx.lifecycle.h0_2<Boolean>()
    val currentAward = androidx.lifecycle.h0_2<AwardItem?>()

    /**
     * Uniform in 1 to 9999: nextInt(9999) gives 0 to 9998, and the +1 shifts it. It is fixed per
     * instance and copied into failed posts.
     */
    val requestId = Random().nextInt(9999 - 1 + 1) + 1
    val uploadProgress = MutableLiveData<Array<Int>?>()

    val recipients = MutableLiveData<ArrayList<PeopleItem>>().apply { value = arrayListOf() }
    var maxRecipients = 2

    val navigationEvents = SequentialLiveData<NavDirections>()
    val toastEvents = SequentialLiveData<ArrayList<Any>>()
    val errorEvents = SequentialLiveData<ArrayList<Any>>()
    val successEvents = SequentialLiveData<String>()
    val dismissEvents = SequentialLiveData<Boolean>()
    val progressVisibility = MutableLiveData<Int>()

    // The host's title and its other streams under the names the type-2 host observes: the title
    // (searchQuery), award load failures, and the end of the flow.
    val titleUpdates: MutableLiveData<Throwable?> get() = awardsError
    val siteEvents = SequentialLiveData<Unit>()
    /** True while user selection shows the chosen users; null before the first choice. */
    val loadingController = androidx.lifecycle.h0_2<Boolean>()

    fun setTitle(title: String) = setSearchQuery(title)

    /** The awards the person of a profile received (see recognition.RecognitionDataLoader). */
    val recognitionData = MutableLiveData<List<AwardItem?>>()

    /** The same awards as chips above the recognition posts (entries are never null there). */
    @Suppress("UNCHECKED_CAST")
    val awardItems: MutableLiveData<List<AwardItem>> get() = recognitionData as MutableLiveData<List<AwardItem>>

    /** A person's published contents loaded again (a content.ContentResponse), for the profile's list. */
    val publishedContentResult = MutableLiveData<Any?>()

    /** Whether the profile shown lists endorsements. */
    var hasEndorsements = false

    /** Failures reach the screens through awardsError. */
    private fun showError(throwable: Throwable?) {
        awardsError.postValue(throwable)
    }

    fun loadAwards(isNotLoading: Boolean) {
        showEmptyState.postValue(false)
        progressVisibility.postValue(View.GONE)
        viewModelScope.launch {
            loadAwardsJob(isNotLoading)
        }
    }

    private suspend fun loadAwardsJob(isNotLoading: Boolean) {
        // Filters before the request so any awards already held are shown while it runs; with none
        // loaded the filtered list is null.
        filterAwards("", isNotLoading)
        try {
            when (val result = repository.getAwards()) {
                is Success -> {
                    awards.value = result.data?.toMutableList()
                    // Filters again so the fresh list is published with the empty state updated.
                    filterAwards("", isNotLoading)
                }
                is Fail -> {
                    showError(result.throwable)
                    awards.value = null
                }
                else -> {
                    awards.value = null
                }
            }
        } catch (e: Exception) {
            showError(e)
            progressVisibility.postValue(View.GONE)
            awards.value = null
        }
    }

    /**
     * Order matters: an explicit feedSource wins over a site id. A null feedSource matches neither
     * string.
     */
    fun feedListingType(): ContentSource {
        return when {
            feedSource.equals("comments") -> ContentSource.CONTENT
            feedSource.equals("homefeed") -> ContentSource.HOME
            chattergroupSiteId != null -> ContentSource.SITE
            else -> ContentSource.HOME
        }
    }

    fun buildRecipientList(selectedPeopleIds: HashMap<String, PeopleItem?>): ArrayList<RecognitionAwardedTo> {
        val recipients = ArrayList<RecognitionAwardedTo>()
        var currentUser: RecognitionAwardedTo? = null
        for (item in selectedPeopleIds.values.sortedWith(MemberComparator(11))) {
            // Only one entry is held back here; if several match, the last in sorted order wins
            // and earlier ones are dropped.
            if (item?.peopleId == com.google.gson.internal.e_2.I()) {
                currentUser = RecognitionAwardedTo(
                    item?.profileImageUrlOriginal,
                    item?.name,
                    item?.peopleId,
                    item?.peopleId,
                    item?.sfUserId
                )
            } else {
                recipients.add(
                    RecognitionAwardedTo(
                        item?.profileImageUrlOriginal,
                        item?.name,
                        item?.peopleId,
                        item?.peopleId,
                        item?.sfUserId
                    )
                )
            }
        }
        // The signed-in user always comes first in the list
        currentUser?.let {
            recipients.add(0, it)
        }
        return recipients
    }

    fun filterAwards(text: String, isNotFiring: Boolean) {
        val filtered = awards.value
            ?.filter { it.awardName?.lowercase(Locale.ROOT)?.contains(text.trim().lowercase(Locale.ROOT)) == true }
        filteredAwards.value = filtered
        // Offline, the empty state stays hidden and an error is raised only when there is nothing
        // to show.
        if (DeviceUtils.isConnected()) {
            showEmptyState.postValue(filteredAwards.value.isNullOrEmpty())
            progressVisibility.postValue(View.GONE)
        } else {
            if (filteredAwards.value.isNullOrEmpty()) {
                showError(Throwable("ERROR_INTERNETCONNECTION"))
            }
            showEmptyState.postValue(false)
        }
        // Clears the stored search text, so a later refresh starts unfiltered.
        if (isNotFiring) {
            searchText.value = ""
        }
    }

    /** Filters the awards by [text] ([submitted] from the keyboard's search, which also ends the search). */
    fun searchAward(submitted: Boolean, text: String) = filterAwards(text, submitted)

    fun setSearchQuery(string: String) {
        searchQuery.postValue(string)
    }

    /**
     * Loads the tenant's recognition settings: successEvents gets the company value mode ("ATTACH"
     * adds that step), dismissEvents whether the expertise step applies. A failure leaves both off.
     */
    suspend fun loadRecognitionData() {
        when (val result = repository.getRecognitionConfig(AppPreferences.getOrgId())) {
            is Success -> {
                successEvents.postValue(result.data?.companyValueMode ?: "")
                dismissEvents.postValue(result.data?.isExpertiseEnabled ?: false)
            }
            is Fail -> {
                showError(result.throwable)
                successEvents.postValue("")
                dismissEvents.postValue(false)
            }
        }
    }

    /** The person whose recognition posts are shown. */
    var userId = ""

    /** Loads the posts of the current award again from the first page. */
    fun refresh() {
        postIndex = 0
        fetchFeedPage(true)
    }

    fun fetchFeedPage(isSetLoading: Boolean) {
        viewModelScope.launch {
            fetchFeedPageJob(isSetLoading)
        }
    }

    fun hasMorePosts() = postIndex < ListUtils.sizeOf(currentAward.value?.postIds)

    private suspend fun fetchFeedPageJob(isSetLoading: Boolean) {
        if (isSetLoading) {
            progressVisibility.postValue(View.VISIBLE)
        }
        val fetchIds = currentAward.value?.postIds
            ?.filterIndexed { index, _ -> (index + 1) > postIndex && (index + 1) <= (postIndex + 10) }

        // When all ids are consumed or there are none, no request is made.
        if (fetchIds.isNullOrEmpty()) {
            if (isSetLoading) {
                progressVisibility.postValue(View.GONE)
            }
            // As for a failed first page, an empty list lets observers leave the loading state.
            if (postIndex == 0) feedItems.value = arrayListOf<FeedItem2>()
            return
        }

        val params = ArrayMap<String, Any>().apply {
            put("pinned", arrayListOf<String>())
            put("status", "successful")
            put("isFromRecognition", true)
            put("items", fetchIds)
        }

        when (val result = repository.getFeed(params)) {
            is Success -> {
                // Advances by a full page even if fewer items came back, keeping postIndex in step
                // with the window used above.
                postIndex += 10
                feedItems.value = result.data?.toMutableList()
            }
            is Fail -> {
                showError(result.throwable)
                // Only a failed first page publishes an empty list, so observers can leave the
                // loading state; later failures keep the items already shown.
                if (postIndex == 0) {
                    feedItems.value = arrayListOf<FeedItem2>()
                }
                progressVisibility.postValue(View.GONE)
            }
            else -> {}
        }
    }

    /** The recognition server's give-recognition calls, which the type-1 screens post with too. */
    private val recognitionRepository by lazy { GiveRecognitionRepository(BaseRepository().awsEnvRestService) }

    /**
     * Posts the recognition of [people] (the colleagues chosen) with the award, company values,
     * expertise and message chosen, into the site's feed when one is set, else the home feed. The
     * post goes on after the screen closes; a failed one is published by [reportFailure].
     */
    fun postRecognition(people: Collection<Any?>) {
        val model = SaveDraleLor().apply {
            awardId = awardSelection.value?.id
            recipientIds = people.mapTo(ArrayList()) { (it as PeopleItem).peopleId.toString() }
            companyValueIds = errorEvents.value?.mapTo(ArrayList()) { (it as CompanyValueItem).companyValueId.toString() }
            expertise = toastEvents.value?.mapTo(ArrayList()) { Expertise(id = (it as ExpertiseItem).id, name = it.name) }
            message = Message().apply { payload = buildPayload(null, postBody.value ?: "", null) }
            share = Share().apply {
                locationUrl = "/recognition-hub"
                shareTo = if (chattergroupSiteId != null) "site" else "home"
                siteId = chattergroupSiteId
            }
        }
        isSubmitting.value = true
        GlobalScope.launch(Dispatchers.IO) {
            try {
                recognitionRepository.saveDraleLor(model).collect { if (it is Resource.Error) reportFailure(this@RecognitionViewModel) }
            } catch (e: Exception) {
                reportFailure(this@RecognitionViewModel)
            }
        }
    }

    companion object {
        // Publishes a failed recognition post so that listeners can show it
        @JvmStatic
        fun reportFailure(viewModel: RecognitionViewModel) {
            val feedItem = FeedItem2().apply {
                response = "failed"
                feedListingTypes = viewModel.feedListingType()
                result = null
                contentId = viewModel.contentId
                chattergroupSiteId = viewModel.chattergroupSiteId
                body = viewModel.postBody.value
                requestId = viewModel.requestId
                postType = "recognition"
            }
            ListenSubjectProvider.getInstance().publish(feedItem)
        }
    }
}
