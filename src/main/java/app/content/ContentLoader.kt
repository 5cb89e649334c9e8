package app.content

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** Type-2 content request; kind 12 of the callback posts its answer to [result]. */
class ContentLoader : BaseRepository() {
    var result: h0_2<NetworkResponse<*>?>? = null
}
