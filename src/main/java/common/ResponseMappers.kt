package common

import events.ProfileErrorEvent
import events.ProfileSuccessEvent

/** What the profile loader's requests give their handlers: the response, or the error. */
object ResponseMappers {
    private val success: (Any) -> Any = { ProfileSuccessEvent(it) }
    private val error: (Any) -> Any = { ProfileErrorEvent(it as Throwable) }

    @JvmField val PROFILE_SUCCESS = success
    @JvmField val PROFILE_ERROR = error
    @JvmField val CUSTOM_FIELDS_SUCCESS = success
    @JvmField val CUSTOM_FIELDS_ERROR = error
    @JvmField val PUBLISHED_SUCCESS = success
    @JvmField val PUBLISHED_ERROR = error
    @JvmField val ORG_CHART_SUCCESS = success
    @JvmField val ORG_CHART_ERROR = error
}
