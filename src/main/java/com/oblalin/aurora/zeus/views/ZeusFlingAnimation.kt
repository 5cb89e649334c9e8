package com.oblalin.aurora.zeus.views

import com.oblalin.aurora.sfcore.views.FlingAnimation

/** The fling of the type-2 zoomable image. */
class ZeusFlingAnimation(view: TouchImageView, velocityX: Int, velocityY: Int) :
    FlingAnimation(view, velocityX, velocityY)
