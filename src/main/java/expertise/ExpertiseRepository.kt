package expertise

import app.diagnostics.ResponseMapper
import com.oblalin.aurora.networking.api_services.RecognitionService

/**
 * apiService is public so CalriZoFlow can call it directly.
 */
class ExpertiseRepository(
    val apiService: RecognitionService,
) : ResponseMapper()
