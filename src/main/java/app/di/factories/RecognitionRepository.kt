package app.di.factories

import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.networking.api_services.RecognitionService

/**
 * Recognition IDs are fetched through jwtRestService, and follow actions through apiService.
 */
class RecognitionRepository(
    val apiService : RecognitionService,
    val jwtRestService : RecognitionService
) : g_2()
