package com.oblalin.aurora.sfcore.videoplay.view

/** Asks the video screen showing [entryId] to continue from [playbackElapsedTimeInMs]. */
class VideoStartPlayBackEvent(
    var entryId: String? = null,
    var playbackElapsedTimeInMs: Float? = null
)
