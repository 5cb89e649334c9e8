/*
 * One language string within a DetectionModel detection list.
 */
package app.translation

data class LanguageModel(val language: String)
