package events

/** A profile request answered: data is its response body. */
class ProfileSuccessEvent(@JvmField val data: Any?) : ProfileEvent()
