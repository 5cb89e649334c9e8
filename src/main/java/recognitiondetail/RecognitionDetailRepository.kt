package recognitiondetail

import com.oblalin.aurora.networking.api_services.RecognitionService

/** The recognition detail screens' requests, on the service of the app type. */
class RecognitionDetailRepository(val apiService: RecognitionService)
