package app.pelrinia

import androidx.lifecycle.h0_2
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.collector.ResultCollector
import app.config2.AppPreferences
import app.image.OneShotLiveData
import app.image.SequentialLiveData
import app.config.AppConfig
import app.payload.buildPayload
import app.recognition4.ResourceCollector
import sorting.PeopleSortComparator
import app.text.regexReplace
import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Mentions
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.Message
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RecognitionViewModel(val repository: AppConfig) : BaseViewModel(null) {

    var messageText: String? = null

    var isEditing = false

    var isFirstLoad = true

    val statusState = h0_2<Boolean>()

    val errorState = h0_2<String>()

    val navigationEvents = OneShotLiveData<Any?>()

    var selectedDelegate: DelegateItem? = null

    val successState = h0_2<String>()
    val toastState = h0_2<String>()
    val dismissState = h0_2<Boolean>()
    val refreshState = h0_2<Boolean>()
    val awardsState = h0_2<Boolean>()
    val deleteState = h0_2<Boolean>()
    val peopleList: ArrayList<PeopleItem> = ArrayList()
    val sitesState = h0_2<Any>()
    val topicsState = h0_2<Any>()

    var searchText = ""
    val selectedPeople: ArrayList<PeopleItem> = ArrayList()
    val peopleEvents = SequentialLiveData<ArrayList<PeopleItem>>()
    val topicEvents = SequentialLiveData<Any>()

    val hashtagState = h0_2<String>()
    val messageState = h0_2<String>()
    val countState = h0_2<Int>()
    val draftState = h0_2<Boolean>()
    val validState = h0_2<Boolean>()
    val recipients = ArrayList<PeopleItem>()
    val warningState = h0_2<Boolean>()
    val selectionState = h0_2<Any>()

    val mentionEvents = SequentialLiveData<String>()
    val authors = ArrayList<AuthoredBy>()
    val doneState = h0_2<Boolean>()

    var selectedPosition = -1

    /**
     * Returns the non-null entries in comparator order, with the entry matching
     * AppPreferences.peopleId moved to the front. If that id appears more than once, only the last
     * match is kept and the earlier ones are dropped.
     */
    fun sortSelectedPeople(
        selectedPeopleIds: ArrayList<PeopleItem?>
    ): ArrayList<PeopleItem> {

        val sortedList = ArrayList<PeopleItem>()
        var currentUser: PeopleItem? = null

        val sorted = selectedPeopleIds
            .sortedWith(PeopleSortComparator(26))

        for (item in sorted) {

            // Null entries are dropped, so the result can be shorter than the input.
            if (item == null) continue

            if (item.peopleId == AppPreferences.getPeopleId()) {
                currentUser = item
            } else {
                sortedList.add(item)
            }
        }

        currentUser?.let {
            sortedList.add(0, it)
        }

        return sortedList
    }

    /**
     * Orders the list as author, then current user, then everyone else in comparator order. With
     * no author match, the current user goes first. A null list gives an empty result.
     */
    fun sortPeople(
        currentUserId: String?,
        peopleList: ArrayList<PeopleItem?>?
    ): ArrayList<PeopleItem?> {

        var authorUser: PeopleItem? = null
        var currentUser: PeopleItem? = null

        val result = ArrayList<PeopleItem?>()

        peopleList?.let { list ->

            val sorted = list.sortedWith(PeopleSortComparator(27))

            for (i in sorted.indices) {

                val item = sorted[i]

                // The currentUserId branch is tested first, so an id matching both keeps only the
                // current-user slot. When currentUserId is null, a null item or null peopleId also
                // lands here.
                when (item?.peopleId) {
                    currentUserId -> currentUser = sorted[i]
                    a0_2.S() -> authorUser = sorted[i]
                    else -> result.add(sorted[i])
                }
            }
        }

        // The author is placed at index 0 before the current user is inserted, so the current user
        // ends up at index 1.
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

    val buttonEnabled = MutableLiveData(false)

    fun refreshItem(
        id: String,
        page: Int,
        size: Int,
        flag: Boolean
    ) {
        // Set synchronously before the launch, so the button state changes before any draft
        // results arrive.
        buttonEnabled.value = true

        viewModelScope.launch {

            repository.collectDraftsIn(
                id,
                page,
                size,
                flag,
                this@RecognitionViewModel
            )
        }
    }

    fun sendRecognition(
        objectId: String,
        flag: Boolean,
        draft: Boolean
    ) {

        // loadingState is set with value and must run on the main thread. The other two use
        // postValue and may apply later.
        loadingState.value = true
        progressState.postValue(flag)
        submitState.postValue(8)

        viewModelScope.launch {

            repository.collectEditIn(
                objectId,
                flag,
                draft,
                this@RecognitionViewModel
            )
        }
    }

    fun loadFeed() {
        viewState.postValue(0)

        viewModelScope.launch {
            repository.collectTemplate(this@RecognitionViewModel)
        }
    }

    val feedState = h0_2<Int>()

    fun toggleState(flag: Boolean) {

        loadingState.value = true
        progressState.postValue(flag)
        submitState.postValue(8)

        viewModelScope.launch {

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

        loadingState.value = true
        progressState.postValue(flag)
        submitState.postValue(8)

        viewModelScope.launch {

            repository.collectPersonAction(
                peopleId,
                this@RecognitionViewModel
            )
        }
    }

    fun buildMessage(): Message {

        val message = Message()
        val mentions = Mentions()

        val peopleIds = ArrayList<String>()
        val siteIds = ArrayList<String>()
        val topicIds = ArrayList<String>()

        // Double quotes are stripped, and a null messageText becomes an empty string.
        val cleanedMessage = regexReplace("\"", messageText.orEmpty(), "")

        // Collect IDs
        authors.forEach { author ->
            when {

                // Type matching ignores case. People contribute peopleId, while sites and topics
                // contribute id. Other types are left out of mentions but still go to buildPayload
                // through authors.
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

    fun submitDelegate() {

        val type = selectedDelegate?.award?.type

        // Only the exact, case-sensitive "DIRECT" takes the direct path. A null delegate or any
        // other type is submitted as a nomination.
        if (type == "DIRECT") {

            loadingState.value = true

            viewModelScope.launch {
                repository.collectDirect(this@RecognitionViewModel)
            }

        } else {

            loadingState.value = true

            viewModelScope.launch {
                repository.submitNomination(this@RecognitionViewModel)
            }
        }
    }

    fun saveDelegate(item: DelegateItem?) {

        loadingState.value = true
        countState.postValue(1)

        viewModelScope.launch {

            // A null item passes null type and id through to activateFingerprint.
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
