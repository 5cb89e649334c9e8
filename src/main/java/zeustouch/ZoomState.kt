package zeustouch

/** The states of the type-2 zoomable image; the same as the type-1 one. */
typealias ZoomState = coretouch.ImageState
