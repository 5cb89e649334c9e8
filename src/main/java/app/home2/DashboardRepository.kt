package app.home2

import app.base.BaseRepository
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import retrofit2.Call

/** The type-1 home and site-home requests (carousel, latest content) over the injected services. */
class DashboardRepository : BaseRepository() {

    /** The home calls; null until the services are injected. */
    val api: DashboardApi?
        get() = replyItems?.let { DashboardApi(it) }

    init {
        AppComponentBuilder().build().inject(this)
    }

    /** The home calls of [service], typed loosely for the shared callbacks that cast the answer. */
    @Suppress("UNCHECKED_CAST")
    class DashboardApi(private val service: RestAPIInterface) {
        fun getDashboardCarousal(data: String): Call<Any> = service.getDashboardCarousal(data) as Call<Any>

        fun getSiteListing(data: String): Call<Any> = service.getSiteListing(data) as Call<Any>
    }
}
