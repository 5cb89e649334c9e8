package events

/** A profile request failed with data. */
class ProfileErrorEvent(@JvmField val data: Throwable) : ProfileEvent()
