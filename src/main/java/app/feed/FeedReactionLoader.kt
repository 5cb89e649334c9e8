package app.feed

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** A reaction on a feed item; kind 27 of the callback posts the answer to [result]. */
class FeedReactionLoader : BaseRepository() {
    var result: h0_2<NetworkResponse<*>?>? = null
}
