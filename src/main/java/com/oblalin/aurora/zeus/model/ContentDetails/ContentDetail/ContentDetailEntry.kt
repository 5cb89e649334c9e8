package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail

import com.oblalin.aurora.zeus.model.ContentModel

/** An album's media answer: the media files in result. */
class ContentDetailEntry : ContentModel() {
    val result = Result()

    class Result {
        var listOfMediaFiles: ArrayList<com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem> = ArrayList()
    }
}
