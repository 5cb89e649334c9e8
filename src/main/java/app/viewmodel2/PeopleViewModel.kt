package app.viewmodel2

import androidx.lifecycle.MutableLiveData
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

}
