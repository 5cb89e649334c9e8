package helpers

/** The reply screen's helper of its post; the screen only holds it. */
class FeedHelper
