package feed.event

/** Posted when the launchpad setting changes. */
class LaunchpadEvent
