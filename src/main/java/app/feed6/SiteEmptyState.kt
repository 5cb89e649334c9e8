package app.feed6

/** A site section request that failed; [data] is the error. */
class SiteEmptyState(@JvmField val data: Any)
