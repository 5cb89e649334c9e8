/*
 * Holds language detections as a nested list of LanguageModel entries.
 */
package app.translation

data class DetectionModel(val detections: List<List<LanguageModel>>)
