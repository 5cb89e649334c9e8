package eventmodels

/** An inline image of the event body, loaded and cached, as the type-1 event screen names it. */
typealias InlineImageData = app.cache.CachedContentImage
