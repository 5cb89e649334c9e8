/*
 * View model that keeps its repository public and exposes one untyped LiveData plus a RequestData
 * helper.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import ui.error.BaseViewModel
import app.base.BaseRepository as AppRepository
import network3.RequestData

class RepositoryViewModel (val baseRepository: AppRepository): BaseViewModel(baseRepository) {
    val liveData: MutableLiveData<Any> = MutableLiveData()

    val helper = RequestData()

}
