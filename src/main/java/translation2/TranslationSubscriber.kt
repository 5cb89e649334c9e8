package translation2

import app.translation.TranslationObject
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

/**
 * Runs the translation requests of TranslationLoader.translate (kind 3) one after the other and
 * emits doneList once: the texts that needed no translation, then each translated text in the
 * order asked. A failed request ends the stream with its error.
 */
class TranslationSubscriber(
    private val kind: Int,
    private val loader: TranslationLoader,
    private val requests: ArrayList<Observable<TranslationObject>>,
    private val doneList: ArrayList<String>
) : ObservableOnSubscribe<ArrayList<String>> {

    override fun subscribe(emitter: ObservableEmitter<ArrayList<String>>) {
        val collector = TranslationTextCollector(doneList, 0)
        val onError = EmitterErrorHandler(emitter, 0)
        val done = StringListEmitAction(emitter, doneList, 0)
        loader.disposables.add(
            Observable.concat(requests)
                .subscribeOn(Schedulers.io())
                .subscribe({ collector.invoke(it) }, { onError.invoke(it) }, {
                    done.run()
                    emitter.onComplete()
                })
        )
    }
}
