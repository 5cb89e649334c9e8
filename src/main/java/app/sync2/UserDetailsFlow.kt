package app.sync2

import states.Error
import states.SearchRefreshEvent
import app.user.UserDetails
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches user details from the REST API service and emits result states.
 * Pass [useCache] = true and [forceRefresh] = true to also update session state.
 */
class UserDetailsFlow(
    private val useCache: Boolean,
    private val forceRefresh: Boolean,
    private val session: AppSessionSync
) {

    suspend fun collect(collector: FlowCollector<Any>) {
        try {
            val apiService = session.restService()
            when {
                // Only when both flags are set is a successful SearchRefreshEvent also applied to
                // session state; every other combination just emits the mapped state.
                useCache && forceRefresh -> {
                    session.toFeedState(apiService.getUserDetails()).let { state ->
                        if (state is SearchRefreshEvent<*>) {
                            AppSessionSync.applyUserDetails(session, state.data as UserDetails?)
                        }
                        collector.emit(state)
                    }
                }

                else -> {
                    collector.emit(session.toFeedState(apiService.getUserDetails()))
                }
            }
        } catch (e: Exception) {
            // Any exception becomes an emitted Error carrying the mapped cause instead of
            // propagating to the caller.
            collector.emit(Error(null, e.message, session.toCause(e)))
        }
    }
}
