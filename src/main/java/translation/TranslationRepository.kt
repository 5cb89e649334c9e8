package translation

import app.errors.RxErrorHandler
import app.repository.BaseRepository
import app.rx.RxConsumer
import app.subscribe.ObservableCreator
import app.translationmodel.TranslatedString
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins

/**
 * translationRepository is a settable shared instance and stays null until something assigns it.
 */
class TranslationRepository : BaseRepository() {
    companion object {
        @JvmField
        var translationRepository: TranslationRepository? = null
    }

    lateinit var compositeDisposable: CompositeDisposable

    init {
        compositeDisposable = CompositeDisposable()
    }

    fun fetchTranslations(
        versionNumber: Int,
        contentId: String,
        currentLanguageDataMap: HashMap<String?, Any?>,
        translatedStringList: ArrayList<TranslatedString?>
    ): Observable<*> {
        val translationResponse = ArrayList<String?>()
        val observables = ArrayList<Observable<*>>()
        // Every entry and its map must be non-null, or the !! throws. Cached texts go to
        // translationResponse and uncached strings to observables, each list in input order.
        for (b in translatedStringList) {
            if (currentLanguageDataMap.containsKey("targetLangCode") &&
                b!!.map!!.containsKey(currentLanguageDataMap["targetLangCode"])) {
                // Already translated into the target language: reuse the cached text
                translationResponse.add(b.map!![currentLanguageDataMap["targetLangCode"]] as String? ?: "")
            } else {
                val map = HashMap<String?, Any?>()
                // Missing language codes are sent as empty strings rather than left out.
                map["targetLangCode"] = currentLanguageDataMap["targetLangCode"] as String? ?: ""
                map["sourceLangCode"] = currentLanguageDataMap["sourceLangCode"] as String? ?: ""
                map["version"] = versionNumber
                observables.add(apiService.getTranslationData(contentId, map))
            }
        }
        // A disposed CompositeDisposable disposes anything added later, so a fresh one replaces it
        // before new work is tracked.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        // This replaces the process-wide RxJava error handler on every call.
        RxJavaPlugins.setErrorHandler(RxConsumer(12, RxErrorHandler.INSTANCE))
        return Observable.create(ObservableCreator(7, this, observables, translationResponse))
    }
}
