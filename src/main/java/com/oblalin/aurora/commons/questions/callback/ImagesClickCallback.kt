package com.oblalin.aurora.commons.questions.callback

/** Receives a tap on one of a post's images. */
interface ImagesClickCallback {
    fun imageClicked(listOfImages: ArrayList<*>, position: Int)
}
