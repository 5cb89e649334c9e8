package image

/** An inline image of a content body, loaded and cached: its base64 data and the image it fills. */
typealias InlineImageEvent = app.cache.CachedContentImage
