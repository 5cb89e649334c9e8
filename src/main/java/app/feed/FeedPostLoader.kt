package app.feed

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** Writing a feed post; kind 26 of the callback posts the answer to [result], which must be set first. */
class FeedPostLoader : BaseRepository() {
    var result: h0_2<NetworkResponse<*>?>? = null
}
