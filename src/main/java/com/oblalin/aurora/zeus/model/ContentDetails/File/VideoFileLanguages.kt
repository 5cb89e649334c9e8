package com.oblalin.aurora.zeus.model.ContentDetails.File

/** A language that a video's captions can be in ("Other" has id 0). */
data class VideoFileLanguages(val id: Int, val name: String?, val code: String?)
