package com.oblalin.aurora.zeus.model.ContentDetails.File

/** The languages that the back end offers for video captions. */
class FileLanguagesResponse {
    var result: List<VideoFileLanguages>? = null
}
