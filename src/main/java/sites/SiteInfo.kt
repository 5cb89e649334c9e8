package sites

/** The site that a link of the type-1 event screen opens. */
typealias SiteInfo = feed.event.SiteAccessEvent
