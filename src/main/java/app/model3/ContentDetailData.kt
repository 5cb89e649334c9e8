/*
 * Holds a content detail reply. Every field has a default except idToOpen, which is also the only
 * mutable one.
 */
package app.model3

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.zeus.model.ContentModel

data class ContentDetail(
    val status: String? = "",
    val result: EventLocationResult? = null,
    val responseTimeStamp: String? = "",
    val redirectUrl: Any? = null,
    val message: String? = "",
    val i18nmessage: String? = "",
    var idToOpen: String?
) : ContentModel()
