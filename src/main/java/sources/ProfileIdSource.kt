/*
 * Turns a request for one person's profile or endorsements into an RxJava source. Each
 * subscription takes the loader's API service and runs the chosen call through emitCall, which
 * emits one body and completes, or emits an error.
 */
package sources

import app.profile.PeopleProfileLoader
import com.google.gson.Gson
import com.oblalin.aurora.zeus.modelnew.home.profileRedesign.UserInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Fetches one person: [kind] 0 their profile (as UserInfo), else their expertise endorsements. */
class ProfileIdSource(
    private val repository: PeopleProfileLoader,
    private val peopleId: String,
    private val kind: Int,
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val api = repository.apiService
        when (kind) {
            // Kind 0 parses the body again with Gson into UserInfo. The endorsements body is
            // emitted as the call returns it.
            0 -> emitCall(emitter, api.getPeopleProfile(peopleId)) { Gson().fromJson(it, UserInfo::class.java) }
            else -> emitCall(emitter, api.getPeopleEndorsements(peopleId))
        }
    }
}
