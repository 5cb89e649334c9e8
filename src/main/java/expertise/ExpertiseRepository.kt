package expertise

import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.networking.api_services.RecognitionService

/**
 * apiService is public so CalriZoFlow can call it directly.
 */
class ExpertiseRepository(
    val apiService: RecognitionService,
) : g_2()
