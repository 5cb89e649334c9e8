/*
 * Builds an Observable that yields translations for a list of strings: texts already cached for
 * the target language are collected at once, while each string lacking one adds a translation
 * request. Both lists reach ContentTranslationSubscriber with kind 7 when the Observable is
 * subscribed. Each call also installs a global RxJava error handler that only logs, and replaces
 * the disposable container if it was already disposed. The companion field can keep one shared
 * instance.
 */
package translation

import app.translation.TranslatedStringList as TranslatedString
import io.reactivex.exceptions.UndeliverableException
import logging.Logger
import app.repository.BaseRepository
import java.net.SocketException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins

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
        val translationResponse = ArrayList<String>()
        val observables = ArrayList<Observable<*>>()
        val target = currentLanguageDataMap["targetLangCode"] as String?
        for (b in translatedStringList) {
            // containsKey also passes when the key maps to null, so target != null is what rules
            // out a missing code; list elements must be non-null, as b!! throws otherwise.
            if (currentLanguageDataMap.containsKey("targetLangCode") && target != null &&
                b!!.map.containsKey(target)) {
                // Already translated into the target language: reuse the cached text
                translationResponse.add(b.map[target] ?: "")
            } else {
                val map = HashMap<String?, Any?>()
                // A missing language code is sent as an empty string, so with no source code the
                // map holds the target code, sourceLangCode "" and versionNumber.
                map["targetLangCode"] = currentLanguageDataMap["targetLangCode"] as String? ?: ""
                map["sourceLangCode"] = currentLanguageDataMap["sourceLangCode"] as String? ?: ""
                map["version"] = versionNumber
                observables.add(apiService.getTranslationData(contentId, map))
            }
        }
        // A disposed CompositeDisposable disposes anything added later at once, so a fresh one is
        // created for later subscriptions.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        // The handler is global to RxJava and replaced on every call, so it also catches errors
        // from streams outside this repository.
        RxJavaPlugins.setErrorHandler { error ->
            // Errors no stream could take (a request cut by leaving the screen) are only logged.
            if (error is UndeliverableException) {
                Logger.log("AppError", "TranslationRepository configureRxJavaErrorHandler -> UndeliverableException exception")
            } else if (error is SocketException) {
                Logger.log("AppError", "TranslationRepository configureRxJavaErrorHandler -> SocketException exception")
            } else {
                Logger.log("AppError", "TranslationRepository configureRxJavaErrorHandler -> $error")
            }
        }
        // Nothing is fetched until the returned Observable is subscribed; the cached texts and
        // pending requests are handed over as they stand.
        return Observable.create(ContentTranslationSubscriber(7, this, observables, translationResponse))
    }
}
