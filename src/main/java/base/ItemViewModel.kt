package base

import androidx.lifecycle.MutableLiveData
import app.base.BaseRepository

/**
 * The type-1 profile's picture and cover uploads; CallbackHandler kinds 19 and 20 post each
 * answer to [liveData] as a ResponseHolder.
 */
class ItemViewModel : BaseRepository() {
    val liveData = MutableLiveData<Any?>()
}
