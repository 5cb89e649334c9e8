package app.content

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** Type-2 action on a content; kind 13 of the callback posts its answer to [result], which must be set first. */
class ContentActionLoader : BaseRepository() {
    var result: h0_2<NetworkResponse<*>?>? = null
}
