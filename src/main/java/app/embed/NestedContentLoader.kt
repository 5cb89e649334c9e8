package app.embed

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** Link previews inside posts; kind 5 of the callback posts each preview to [result]. */
class NestedContentLoader : BaseRepository() {
    val result: h0_2<NetworkResponse<*>?> = h0_2()
}
