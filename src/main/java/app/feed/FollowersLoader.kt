package app.feed

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** A person's followers; kind 23 of the callback posts the answer to [result]. */
class FollowersLoader : BaseRepository() {
    var result: h0_2<NetworkResponse<*>?>? = null
}
