/*
 * Backs the recognition hub's screens. Each action sets its loading or progress state at once,
 * then launches a coroutine in viewModelScope that hands this view model and the call's arguments
 * to a task, action or lambda object, so results come back through the public observable fields
 * below. toggleState and saveDelegate instead wrap one repository call in a flow, turn any thrown
 * error into repository.mapError's value, and collect the outcome with a numbered collector.
 * Several properties are just other names for one backing field, so a write under any name is seen
 * under all of them. Two sorting helpers order people lists and move the current user to the
 * front.
 */
package app.pelrinia

import com.oblalin.aurora.commons.model.recognition_hub.PersonalizeAwardRequest
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.collector.ResultCollector
import app.config2.AppPreferences
import app.image.OneShotLiveData
import app.image.SequentialLiveData
import app.network.flow.AppConfig
import app.payload.buildPayload
import app.recognition4.ResourceCollector
import sorting.PeopleSortComparator
import app.text.regexReplace
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.model.recognition_hub.DraleLorDashboardBaseModel
import com.oblalin.aurora.commons.model.recognition_hub.ShowAllComments
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Mentions
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Message
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The repository is used directly only by the two flow-based calls. loadingState, progressState,
 * submitState, viewState and errorEvent are BaseViewModel members that this class writes to.
 */
class RecognitionViewModel(val repository: AppConfig) : BaseViewModel(null) {

    /**
     * Set by setMessage and read by publishMessage and buildMessage, which both treat null as an
     * empty message.
     */
    var messageText: String? = null

    var isEditing = false

    var isFirstLoad = true

    val statusState = h0_2<Boolean>()

    val errorState = h0_2<Any?>()

    val navigationEvents = OneShotLiveData<Any?>()

    var selectedDelegate: DelegateItem? = null

    // Nominations given (dashboard toast), and the toast of an award action.
    val successState = h0_2<ArrayList<DelegateItem>?>()
    /**
     * Both getters return the successState object itself, so resetSuccessState clears what
     * observers of all three names see.
     */
    val nominationSuccessState: h0_2<ArrayList<DelegateItem>?> get() = successState
    val delegateList: h0_2<ArrayList<DelegateItem>?> get() = successState
    /** The hub's pending actions: direct awards delegated to the user, and nominations to make. */
    val delegateActions = h0_2<ArrayList<DelegateItem>>()
    val nominationActions = h0_2<ArrayList<DelegateItem>>()
    /** The user's teammates, for the dashboard's recognize-your-teammates section. */
    val teammates = h0_2<ArrayList<PeopleItem>?>()
    val toastState = h0_2<Pair<String, DelegateItem?>?>()
    val dismissState = h0_2<Boolean>()
    val refreshState = h0_2<Boolean>()
    /**
     * Same object as refreshState.
     */
    val refreshRequested: h0_2<Boolean> get() = refreshState
    val pendingState = h0_2<DraleLorDashboardBaseModel?>()
    val awardsState = h0_2<ArrayList<ActivityItem>>()
    val deleteState = h0_2<Boolean>()
    // The hub's activity feed.
    val peopleList: ArrayList<ActivityItem> = ArrayList()
    val isFeedLoading = h0_2<Boolean>()
    val showEmptyState = h0_2<Boolean>()
    val isRefreshing = ObservableBoolean()
    val placeholderVisibility = ObservableInt(View.GONE)
    /**
     * Starts true, before any page has been loaded.
     */
    var hasMore = true
    val sitesState = h0_2<ArrayList<*>>()
    val topicsState = h0_2<Any>()

    var searchText = ""
    // Nominees of a nomination instance.
    val selectedPeople: ArrayList<PeopleItem> = ArrayList()
    val nomineeList = h0_2<ArrayList<PeopleItem>>()
    // Nominees ticked in the nomination list.
    val selectedNominees = h0_2<ArrayList<PeopleItem?>>()
    val showProgress = h0_2<Boolean>()
    val listVisibility = h0_2<Int>()
    // Expertise, company values and recipients of the award being given.
    val peopleEvents = SequentialLiveData<ArrayList<ExpertiseItem>?>()
    val topicEvents = SequentialLiveData<ArrayList<CompanyValueItem>?>()
    val hashtagState = h0_2<ArrayList<PeopleItem>?>()

    // The award's detail, and its comments.
    val awardDetail = h0_2<ActivityItem?>()
    val commentsLiveData = h0_2<ArrayList<CommentItem>>()
    val messageState = h0_2<ShowAllComments>()
    val countState = h0_2<Any?>()
    val draftState = h0_2<Int>()
    val commentsVisible = h0_2<Boolean>()
    val recipients = ArrayList<CommentItem>()
    val warningState = h0_2<DelegateItem?>()
    /**
     * Same object as warningState.
     */
    val selectedDelegateItem: h0_2<DelegateItem?> get() = warningState
    val selectionState = h0_2<Any>()

    // The organisation's awards, and the load of the user's colleagues that follows them.
    val allPeople = h0_2<ArrayList<AwardDetail>?>()
    val peopleLoadingStarted = h0_2<Boolean>()
    val peopleLoading = h0_2<Boolean>()

    // Steps of a load: whether a response came, and the award's view while it loads.
    val responseReceived = h0_2<Boolean>()
    val stepState = h0_2<Int>()
    val loadingVisible = h0_2<Boolean>()
    val valueState = h0_2<Boolean>()
    val animationState = h0_2<View?>()
    /**
     * Plain field kept alongside animationState; nothing in this class reads or writes it.
     */
    var cachedView: View? = null

    val mentionEvents = SequentialLiveData<Boolean>()
    /**
     * Filled from outside this class. buildMessage sorts its entries by type into mentions, and
     * pendingViews and mentionedUserIds return this same list.
     */
    val authors = ArrayList<AuthoredBy>()
    /** The mentioned authors again, under the name the moderation alert's confirm uses. */
    val pendingViews: ArrayList<AuthoredBy> get() = authors

    /** A nomination goes on to the choice of people (set before that screen opens). */
    var isSubmitting = false
    val doneState = h0_2<CommentItem>()

    /**
     * Starts at -1, before any position is chosen. selectedIndex is a read-only view of it.
     */
    var selectedPosition = -1
    val selectedIndex: Int get() = selectedPosition

    /**
     * Sorts with PeopleSortComparator(26), drops nulls and moves the signed-in user to index 0.
     * For example, if the comparator yields [A, null, Me, B], the result is [Me, A, B]. If several
     * entries carry the user's id, only the last one in sorted order is kept.
     */
    fun sortSelectedPeople(
        selectedPeopleIds: ArrayList<PeopleItem?>
    ): ArrayList<PeopleItem> {

        val sortedList = ArrayList<PeopleItem>()
        var currentUser: PeopleItem? = null

        val sorted = selectedPeopleIds
            .sortedWith(PeopleSortComparator(26))

        for (item in sorted) {

            if (item == null) continue

            // The id is read from AppPreferences for every item, not once before the loop.
            if (item.peopleId == AppPreferences.getPeopleId()) {
                currentUser = item
            } else {
                sortedList.add(item)
            }
        }

        // Inserted after the loop so it never affects the comparator's order of the others.
        currentUser?.let {
            sortedList.add(0, it)
        }

        return sortedList
    }

    /**
     * Sorts with PeopleSortComparator(27), then puts the item whose id equals a0_2.S() at index 0
     * and the currentUserId item after it. Without the former, the current user goes to index 0.
     * For example, sorted [A, Me, X, B], where X matches a0_2.S(), gives [X, Me, A, B]. A null
     * list gives an empty result.
     */
    fun sortPeople(
        currentUserId: String?,
        peopleList: List<PeopleItem?>?
    ): ArrayList<PeopleItem?> {

        var authorUser: PeopleItem? = null
        var currentUser: PeopleItem? = null

        val result = ArrayList<PeopleItem?>()

        peopleList?.let { list ->

            val sorted = list.sortedWith(PeopleSortComparator(27))

            for (i in sorted.indices) {

                val item = sorted[i]

                // Branches are tried in order, so an id equal to both currentUserId and a0_2.S()
                // counts as the current user. A null item has a null peopleId: it becomes
                // currentUser when currentUserId is null, and otherwise stays in the result unless
                // a0_2.S() is null too.
                when (item?.peopleId) {
                    currentUserId -> currentUser = sorted[i]
                    a0_2.S() -> authorUser = sorted[i]
                    else -> result.add(sorted[i])
                }
            }
        }

        authorUser?.let {
            result.add(0, it)

            currentUser?.let { user ->
                result.add(1, user)
            }

        } ?: run {
            currentUser?.let { result.add(0, it) }
        }

        return result
    }

    /**
     * Starts false and is set true by refreshItem before its load begins.
     */
    val buttonEnabled = MutableLiveData(false)

    fun refreshItem(
        id: String,
        page: Int,
        size: Int,
        flag: Boolean
    ) {
        // Set synchronously, before the coroutine starts, so the screen sees it right away.
        buttonEnabled.value = true

        viewModelScope.launch {

            CollectItemsTask(
                this@RecognitionViewModel,
                id,
                page,
                size,
                flag
            )
        }
    }

    fun sendRecognition(
        objectId: String,
        isAllTeamMateClicked: Boolean,
        isAllAwardClicked: Boolean
    ) {

        // loadingState is assigned directly, while the other two are posted. The flag passed to
        // progressState is isAllTeamMateClicked only.
        loadingState.value = true
        progressState.postValue(isAllTeamMateClicked)
        submitState.postValue(8)

        viewModelScope.launch {

            CollectFlagsTask(
                this@RecognitionViewModel,
                isAllTeamMateClicked,
                isAllAwardClicked,
                objectId
            )
        }
    }

    fun loadFeed() {
        // Posted before the launch, so the reset view state is queued ahead of any result.
        viewState.postValue(0)

        viewModelScope.launch {
            CollectDelegateByIdTask(this@RecognitionViewModel)
        }
    }

    // The personalize step: the message typed, and its publishing (once, or for a recurring award).
    fun setMessage(message: String) {
        messageText = message
    }

    fun publishMessage(isAnonymous: Boolean) {
        // The text is captured when the call is made, so later setMessage calls do not change this
        // request.
        val message = messageText.orEmpty()
        loadingState.value = true
        viewModelScope.launch {
            PersonalizeAwardTask(this@RecognitionViewModel, PersonalizeAwardRequest(message, isAnonymous), message, isAnonymous)
        }
    }

    /**
     * Identical to publishMessage; a recurring award follows the same path.
     */
    fun recurringPublishMessage(isAnonymous: Boolean) = publishMessage(isAnonymous)

    fun loadActivityData(id: String) {
        viewModelScope.launch { LoadActivityAction(this@RecognitionViewModel, id).load() }
    }

    // One recognition shown by id (the show-all screen): it arrives as awardDetail, a failure as
    // errorEvent.
    val recognitionDetail: h0_2<ActivityItem?> get() = awardDetail
    val recognitionError: h0_2<Throwable> get() = errorEvent

    /**
     * Only the id is used; refresh and showLoader have no effect here.
     */
    fun loadRecognitionDetails(id: String, refresh: Boolean, showLoader: Boolean) = loadActivityData(id)

    /**
     * Returns at once and runs FetchAwardByIdLambda in viewModelScope, whereas fetchAwardById runs
     * it in the caller's coroutine.
     */
    fun cheer(awardId: String?, cheer: Boolean) {
        viewModelScope.launch { FetchAwardByIdLambda(this@RecognitionViewModel, awardId, cheer) }
    }

    /**
     * coroutineScope suspends until its block and any coroutine started in that scope finish, and
     * returns the block's last value, here the FetchAwardByIdLambda object.
     */
    suspend fun fetchAwardById(awardId: String?, isCheer: Boolean) = coroutineScope {
        FetchAwardByIdLambda(this@RecognitionViewModel, awardId, isCheer)
    }

    fun launchCommentLike(awardId: String, commentId: String, liked: Boolean) {
        viewModelScope.launch { LaunchCommentLikeLambda(this@RecognitionViewModel, awardId, commentId, liked) }
    }

    /** A page of the activity feed: a load-more continues after the loaded rows, a refresh starts again. */
    suspend fun loadMentions(isLoadMore: Boolean, isRefresh: Boolean) = coroutineScope {
        // As in fetchAwardById, the value returned is the LoadMentionsLambda object.
        LoadMentionsLambda(this@RecognitionViewModel, isLoadMore, isRefresh)
    }

    /** A page of the instance's nominees; a reset starts again from the first page. */
    fun loadNomination(nominationInstanceId: String, reset: Boolean) {
        // The search is cleared before the launch, so a reset page loads with an empty search.
        if (reset) searchText = ""
        // load receives the launched coroutine's scope, so its work is tied to this launch.
        viewModelScope.launch { LoadNominationPageAction(this@RecognitionViewModel, nominationInstanceId, reset).load(this) }
    }

    /** Clears the company values and expertise chosen for the award. */
    fun clearAll() {
        // Empty lists rather than null, so observers receive an empty selection instead of no
        // value.
        topicEvents.value = ArrayList()
        peopleEvents.value = ArrayList()
    }

    // States the dashboard clears once it has shown them, so they are not shown again.
    fun resetToastState() {
        // Null marks the toast as consumed, so a re-subscribing observer does not show it again.
        toastState.value = null
    }

    fun resetSuccessState() {
        // Only a shown value is cleared: the dashboard's observer calls this for every value, null too.
        if (successState.value != null) successState.value = null
    }

    fun resetPendingState() {
        // Cleared for the same reason as the toast.
        pendingState.value = null
    }

    val feedState = h0_2<Int>()

    fun toggleState(flag: Boolean) {

        loadingState.value = true
        progressState.postValue(flag)
        submitState.postValue(8)

        viewModelScope.launch {

            // catch only intercepts errors thrown upstream, here by activateState. It emits
            // mapError's value in their place, so the collector always receives one item. Errors
            // thrown inside the collector are not caught.
            flow {
                emit(repository.activateState())
            }
                .catch {
                    emit(repository.mapError(it))
                }
                .collect(
                    ResourceCollector(
                        10,
                        this@RecognitionViewModel,
                        flag
                    )
                )
        }
    }

    fun updatePeopleState(
        peopleId: String,
        flag: Boolean
    ) {

        // Same prelude as sendRecognition; flag only drives progressState, and peopleId goes to
        // LoadPersonAction.
        loadingState.value = true
        progressState.postValue(flag)
        submitState.postValue(8)

        viewModelScope.launch {

            LoadPersonAction(
                this@RecognitionViewModel,
                peopleId
            ).load()
        }
    }

    fun buildMessage(): Message {

        val message = Message()
        val mentions = Mentions()

        val peopleIds = ArrayList<String>()
        val siteIds = ArrayList<String>()
        val topicIds = ArrayList<String>()

        // regexReplace is given a double-quote pattern, the message (null read as empty) and an
        // empty string.
        val cleanedMessage = regexReplace("\"", messageText.orEmpty(), "")

        // Collect IDs
        authors.forEach { author ->
            when {

                author.type.equals("people", ignoreCase = true) -> peopleIds.add(author.peopleId)

                author.type.equals("sites", ignoreCase = true) -> siteIds.add(author.id)

                author.type.equals("topics", ignoreCase = true) -> topicIds.add(author.id)
            }
        }

        mentions.setUsers(peopleIds)
        mentions.sites = siteIds
        mentions.topics = topicIds

        message.payload = buildPayload(
            authors,
            cleanedMessage,
            null
        )

        message.mentions = mentions

        return message
    }

    // The give-award step under the names of its click listener: the mentions sent with the
    // award, the loading flag, the delegate's id, and the submit.
    val mentionedUserIds: ArrayList<AuthoredBy> get() = authors
    val loadingIndicator: h0_2<Boolean> get() = loadingState
    val isLoading: h0_2<Boolean> get() = loadingState
    /**
     * Null when no delegate is selected.
     */
    val delegateId: String? get() = selectedDelegate?.id

    fun giveAward() = submitDelegate()

    /** The moderation alert confirmed: the award is submitted with the authors restored. */
    fun onPendingViewsReset() = submitDelegate()

    fun submitDelegate() {

        // Only the exact, case-sensitive "DIRECT" takes the direct-award path. Any other value,
        // including a null delegate, award or type, goes to nomination.
        val type = selectedDelegate?.award?.type

        if (type == "DIRECT") {

            loadingState.value = true

            viewModelScope.launch {
                SubmitDirectAwardLambda(this@RecognitionViewModel)
            }

        } else {

            loadingState.value = true

            viewModelScope.launch {
                // The lambda object is built with the view model, then invoked with the launched
                // coroutine's scope.
                SubmitNominationLambda(this@RecognitionViewModel)(this)
            }
        }
    }

    fun saveDelegate(item: DelegateItem?) {

        loadingState.value = true
        // countState is posted with 1 before the request starts.
        countState.postValue(1)

        viewModelScope.launch {

            // Read inside the coroutine, so a null item passes a null type and a null id to
            // activateFingerprint.
            val type = item?.award?.type
            val id = item?.id

            flow {
                emit(repository.activateFingerprint(type, id))
            }
                .catch {
                    emit(repository.mapError(it))
                }
                .collect(
                    ResultCollector(
                        8,
                        this@RecognitionViewModel,
                        item
                    )
                )
        }
    }
}
