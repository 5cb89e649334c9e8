/*
 * Handles the translate tap: it shows the top progress bar, builds a language pair and the two
 * event fields to translate, then fetches translations through a shared repository. The answer is
 * handled on the main thread by a DispatchingLambda; a failure only hides the progress bar again.
 * The subscription joins the fragment's disposables.
 */
package app.eventdetail.support

import android.view.View
import android.widget.ProgressBar
import app.callbacks3.DispatchingLambda
import app.translation.TranslatedStringList
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.simpplr.cb.envestnet.R
import io.reactivex.android.schedulers.AndroidSchedulers
import translation.TranslationRepository

/**
 * Taps on the type-2 event screen; [kind] 3 is the translate button: the title and body are asked
 * in the reader's language, or back in the event's own while the translation shows.
 */
class FragmentClickListener(private val fragment: EventDetailFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        (fragment.getCachedView(R.id.progress_bar_top_detail) as ProgressBar).visibility = View.VISIBLE
        val languages = HashMap<String?, Any?>()
        // isTranslate swaps the pair: when true the target is selectedLang and the source is
        // languageCode, otherwise the reverse.
        languages["targetLangCode"] = if (fragment.isTranslate) fragment.selectedLang else fragment.languageCode
        languages["sourceLangCode"] = if (fragment.isTranslate) fragment.languageCode else fragment.selectedLang
        // Each field is sent with its key and its map from the fragment.
        val fields = arrayListOf<TranslatedStringList?>(
            TranslatedStringList("eventTitle", fragment.hashMap),
            TranslatedStringList("eventBody", fragment.hashMap2)
        )
        // The repository is created on the first tap and stored in the static field, so later taps
        // reuse it.
        val repository = TranslationRepository.translationRepository
            ?: TranslationRepository().also { TranslationRepository.translationRepository = it }
        // The handler gets the same languages map that the request sends.
        val result = DispatchingLambda(10, fragment, languages)
        // A null contentId is sent as an empty string.
        fragment.disposables.add(
            repository.fetchTranslations(fragment.contentDetail.versionId, fragment.contentDetail.contentId ?: "", languages, fields)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result.handleTranslation(it as ArrayList<*>) }, {
                    (fragment.getCachedView(R.id.progress_bar_top_detail) as ProgressBar).visibility = View.GONE
                })
        )
    }
}
