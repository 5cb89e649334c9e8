/*
 * One translated text string from a translation reply's translations list.
 */
package app.translation

data class Translations(val translatedText: String)
