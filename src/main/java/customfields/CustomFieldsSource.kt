package customfields

import app.profile.PeopleProfileLoader
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import sources.emitCall

/** Fetches the org's profile fields; [step] names the subscription it serves. */
class CustomFieldsSource(
    private val repository: PeopleProfileLoader,
    @JvmField val step: Int,
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        emitCall(emitter, repository.apiService.getProfileCustomFields())
    }
}
