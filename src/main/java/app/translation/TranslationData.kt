/*
 * Maps the JSON key translations to a list of Translations.
 */
package app.translation

import com.google.gson.annotations.SerializedName

data class TranslationData(@SerializedName("translations")
                           val translationsList: List<Translations>)
