package app.repository

import androidx.lifecycle.h0_2
import com.oblalin.aurora.zeus.network.NetworkResponse
import repository.BaseRepository

/** Type-2 request whose answer kind 4 of the callback posts to [liveData], which must be set first. */
class ApiViewModel : BaseRepository() {
    var liveData: h0_2<NetworkResponse<*>?>? = null
}
