package app.feed

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** Unfollowing a person; kind 25 of the callback posts the answer to [result], which must be set first. */
class UnfollowLoader : BaseRepository() {
    var result: h0_2<NetworkResponse<*>?>? = null
}
