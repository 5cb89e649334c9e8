package network

import io.reactivex.Observable
import translation.TranslationField
import translation.TranslationRepository

/** The content translation calls of the detail screens. */
object ApiClient {
    private val service = TranslationService()

    @JvmStatic
    fun getService(): TranslationService? = service
}

/** A translation's answer: the fields' texts in the order asked. */
class TranslationResponse(val data: TranslationData?)

class TranslationData(val contentTranslate: ArrayList<String>)

class TranslationService {

    /**
     * The [fields] of version [versionId] of [contentId] in languages' "targetLangCode", from
     * "sourceLangCode"; texts already held in that language are not asked again.
     */
    fun fetchTranslations(
        versionId: Int,
        contentId: String?,
        languages: HashMap<String, String>,
        fields: ArrayList<TranslationField>
    ): Observable<TranslationResponse> {
        val repository = TranslationRepository.translationRepository
            ?: TranslationRepository().also { TranslationRepository.translationRepository = it }
        return repository.fetchTranslations(
            versionId, contentId ?: "", HashMap<String?, Any?>(languages), ArrayList(fields.map { it.toStringList() })
        ).map { texts -> TranslationResponse(TranslationData(ArrayList((texts as List<*>).map { it.toString() }))) }
    }
}
