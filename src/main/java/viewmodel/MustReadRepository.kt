package viewmodel

import app.base.BaseRepository
import app.content.ContentPage
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import io.reactivex.Observable
import java.io.IOException

/** The must-read listing's requests, over the injected type-1 services. */
class MustReadRepository : BaseRepository() {
    init {
        AppComponentBuilder().build().inject(this)
    }

    /** One page of must-read contents for the search in [requestJson]. */
    fun getMustReadList(requestJson: String): Observable<BaseResponse<ContentPage>> = Observable.fromCallable {
        val response = replyItems.searchContents(requestJson).execute()
        response.body() ?: throw IOException("must-read list: ${response.code()} ${response.message()}")
    }
}
