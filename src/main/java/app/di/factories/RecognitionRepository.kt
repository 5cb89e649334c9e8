package app.di.factories

import com.oblalin.aurora.networking.api_services.RecognitionService

/**
 * Recognition IDs are fetched through jwtRestService, and follow actions through apiService. The
 * responses are wrapped by g_2's helpers.
 */
class RecognitionRepository(
    val apiService : RecognitionService,
    val jwtRestService : RecognitionService
) {
    /** Both kinds of request on the one service of the app type. */
    constructor(apiService: RecognitionService) : this(apiService, apiService)
}
