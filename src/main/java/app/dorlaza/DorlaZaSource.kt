package app.dorlaza

import com.oblalin.aurora.networking.api_services.RecognitionService

/**
 * The service is a public val because dorlaZaFlow reads it directly.
 */
class DorlaZaSource(val jwtRestService: RecognitionService)
