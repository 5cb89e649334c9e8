package translation

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import translation2.EmitterErrorHandler
import translation2.StringListEmitAction
import translation2.TranslationTextCollector

/**
 * Runs the content translation requests of TranslationRepository (kind 7) one after the other and
 * emits translationResponse once: the texts already translated, then each answer's title and
 * body. A failed request ends the stream with its error.
 */
class ContentTranslationSubscriber(
    private val kind: Int,
    private val repository: TranslationRepository,
    private val requests: ArrayList<Observable<*>>,
    private val translationResponse: ArrayList<String>
) : ObservableOnSubscribe<ArrayList<String>> {

    override fun subscribe(emitter: ObservableEmitter<ArrayList<String>>) {
        val collector = TranslationTextCollector(translationResponse, 1)
        val onError = EmitterErrorHandler(emitter, 0)
        val done = StringListEmitAction(emitter, translationResponse, 0)
        repository.compositeDisposable.add(
            Observable.concat(requests)
                .subscribeOn(Schedulers.io())
                .subscribe({ collector.invoke(it) }, { onError.invoke(it) }, {
                    done.run()
                    emitter.onComplete()
                })
        )
    }
}
