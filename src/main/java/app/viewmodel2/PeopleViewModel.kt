package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.h0_2
import app.image.OneShotLiveData
import ui.error.BaseViewModel
import app.viewmodel4.ProfileRecognitionRepository

class PeopleViewModel(
    val repository: ProfileRecognitionRepository) : BaseViewModel(
            null)  {

    val state = OneShotLiveData<Any>()
    val peopleLiveData =  MutableLiveData<Any>()
    val followLiveData =  MutableLiveData<Any>()
    val errorLiveData =  MutableLiveData<Any>()
    val loadingLiveData =  MutableLiveData<Any>()
    var hasLoaded:Boolean = false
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
