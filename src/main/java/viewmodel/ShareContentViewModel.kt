package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import network3.RequestData
import java.util.WeakHashMap

/**
 * A content shared in the feed from the composer: the screen fills [params] (action, contentId,
 * subjectId, Type, textToPost, url), puts them in [request] and sets it on [shareRequest].
 */
class ShareContentViewModel : ViewModel() {

    /** The composer's requests; made when first used. */
    val repository: ComposerRepository by lazy { ComposerRepository() }

    var params: WeakHashMap<String, Any?> = WeakHashMap()

    /** The one request the screen fills and sets again for each share. */
    val request = RequestData()

    val shareRequest = h0_2<RequestData>()
}
