package coretouch

/** What a zoomable image (TouchImageView) is doing: nothing, being dragged, pinched, flung or animated. */
enum class ImageState { NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM }
