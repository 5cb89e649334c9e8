package app.dorlaza

import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.networking.api_services.RecognitionService

/**
 * The service is a public val because dorlaZaFlow reads it directly.
 */
class DorlaZaSource(val jwtRestService: RecognitionService) : g_2()
