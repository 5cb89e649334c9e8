/*
 * View model over a repository that exposes a single untyped LiveData, which callers may replace.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository
import ui.error.BaseViewModel

class ScopedViewModel (baseRepository: BaseRepository):
        BaseViewModel(baseRepository) {

    var liveData: MutableLiveData<Any> = MutableLiveData()

}
