package app.di.factories

import com.oblalin.aurora.networking.api_services.RecognitionService

/**
 * Recognition IDs are fetched through jwtRestService, and follow actions through apiService. The
 * responses are wrapped by g_2's helpers.
 */
class RecognitionRepository(
    val apiService : RecognitionService,
    val jwtRestService : RecognitionService
)
