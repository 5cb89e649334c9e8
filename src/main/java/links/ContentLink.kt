package links

/** The parameters of a content link (content id, site id...), as the deep-link handlers pass them. */
typealias ContentLink = Map<*, *>
