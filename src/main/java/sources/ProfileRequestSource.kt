/*
 * Turns one request about a person into an RxJava source. Each subscription runs the chosen call
 * through emitCall on the subscribing thread, which emits one mapped body and completes, or emits
 * an error.
 */
package sources

import app.profile.PeopleProfileLoader
import com.google.gson.Gson
import content.ContentResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import request.ProfileRequestModel

/** Runs a request about one person: [kind] 0 their org chart, else the content they published. */
class ProfileRequestSource(
    private val repository: PeopleProfileLoader,
    private val request: ProfileRequestModel,
    private val kind: Int,
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val api = repository.apiService
        when (kind) {
            0 -> emitCall(emitter, api.getPeopleOrgChart(request))
            else -> emitCall(emitter, api.getPeopleContent(request.toContentQuery())) {
                Gson().fromJson(it, ContentResponse::class.java)
            }
        }
    }
}
