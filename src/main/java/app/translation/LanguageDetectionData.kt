/*
 * Gson root for detection replies, reading the JSON key data.
 */
package app.translation

import com.google.gson.annotations.SerializedName

data class LanguageDetectionData(@SerializedName("data") val languageData: DetectionModel)
