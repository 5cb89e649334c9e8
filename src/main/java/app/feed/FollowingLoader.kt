package app.feed

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** Those a person follows; kind 24 of the callback posts the answer to [result]. */
class FollowingLoader : BaseRepository() {
    var result: h0_2<NetworkResponse<*>?>? = null
}
