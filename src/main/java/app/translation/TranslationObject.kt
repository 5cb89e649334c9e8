/*
 * Gson root of a translation reply, holding TranslationData under data.
 */
package app.translation

data class TranslationObject(val data: TranslationData)
