package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import app.image.OneShotLiveData
import ui.error.BaseViewModel
import app.viewmodel4.ProfileRecognitionRepository
import androidx.lifecycle.viewModelScope
import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import app.viewmodel4.ProfileRecognitionFlow
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PeopleViewModel(
    val repository: ProfileRecognitionRepository) : BaseViewModel(
            null)  {

    /** For the screens that take it from the default provider: the recognition service injected. */
    constructor() : this(ProfileRecognitionRepository(
        BaseRepository().also { AppComponentBuilder().build().inject(it) }.awsEnvRestService))

    /** The person's awards (single ones, then recurring ones) once loaded. */
    var items: ArrayList<AwardItem> = ArrayList()

    /**
     * Loads the awards of [peopleId]: loadingLiveData is true while they load, then false; the
     * group goes to peopleLiveData, a failure to errorLiveData.
     */
    fun loadPeopleAwards(isPublicProfile: Boolean) {
        viewModelScope.launch {
            try {
                ProfileRecognitionFlow(repository, peopleId).collect(FlowCollector { resource ->
                    when (resource) {
                        is Resource.Loading -> loadingLiveData.postValue(true)
                        is Resource.Success -> {
                            val group = resource.data as AwardsByGroup?
                            items = ArrayList(group?.awards.orEmpty() + group?.recurringAwards.orEmpty())
                            hasLoaded = true
                            peopleLiveData.postValue(group)
                            filteredAwards.postValue(group)
                            loadingLiveData.postValue(false)
                        }
                        is Resource.Error -> {
                            errorLiveData.postValue(resource.throwable)
                            loadingLiveData.postValue(false)
                        }
                        else -> loadingLiveData.postValue(false)
                    }
                })
            } catch (e: Exception) {
                errorLiveData.postValue(e)
                loadingLiveData.postValue(false)
            }
        }
    }

    /** The loaded awards by group (single and recurring ones). */
    val filteredAwards = androidx.lifecycle.h0_2<AwardsByGroup?>()

    /** The person the awards are of, as the award list screen is opened with it. */
    val allAwards: String get() = peopleId

    val state = OneShotLiveData<Any>()
    val peopleLiveData =  MutableLiveData<Any>()
    val followLiveData =  MutableLiveData<Any>()
    val errorLiveData =  MutableLiveData<Any>()
    val loadingLiveData =  MutableLiveData<Any>()
    var hasLoaded:Boolean = false
    /** Whether the awards were loaded once, so no skeleton is needed. */
    val isDefault: Boolean get() = hasLoaded
    /**
     * Starts empty; set it before loading, because the loader reads it only once.
     */
    var peopleId:String=""

    // The person's sent nominations (by award kind), as their load reports them.
    val sentNominationsFetched = h0_2<Boolean>()
    val fetchingSentNominations = h0_2<Boolean>()
    var isErrorInSendViewMoreAward = false
    val sentNominationsResponse = h0_2<Any?>()
    val sentNominations = h0_2<Any?>()
    val recurringSentNominations = h0_2<Any?>()
    val individualSentNominations = h0_2<Any?>()
    val dorlaZaSentNominations = h0_2<Any?>()
    val errorState = h0_2<Throwable>()

}
