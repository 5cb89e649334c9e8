package app.albumrepository

import app.feed3.AppComponentBuilder
import app.kaltura.SessionAwareRepository
import io.reactivex.Observable

/** Calls of the album media viewer: the Kaltura session that video playback needs, and video status. */
class LanleTecRepository : SessionAwareRepository() {
    init {
        AppComponentBuilder().build().inject(this)
    }

    /** The stored Kaltura session while it is valid, else a new one (a LoginResponse). */
    fun getKalturaToken(): Observable<Any> = sessionObservable()
}
