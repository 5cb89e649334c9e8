package com.oblalin.aurora.zeus.views

import com.oblalin.aurora.sfcore.views.DoubleTapAnimation

/** The double-tap zoom of the type-2 zoomable image. */
class ZeusDoubleTapAnimation(
    view: TouchImageView,
    targetZoom: Float,
    focusX: Float,
    focusY: Float,
    stretchImageToSuper: Boolean
) : DoubleTapAnimation(view, targetZoom, focusX, focusY, stretchImageToSuper)
