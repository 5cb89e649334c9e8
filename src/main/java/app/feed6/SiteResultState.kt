package app.feed6

/** A site section request that succeeded, with its loaded [data]. */
class SiteResultState(@JvmField val data: Any)
