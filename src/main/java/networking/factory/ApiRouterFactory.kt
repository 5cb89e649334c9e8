/*
 * Dagger factory that builds a RecognitionRepository when classId is 0 and a
 * RecognitionDetailRepository for any other value. Each repository is built on one of two
 * RecognitionService instances. AppConfig.instance.apiSource is read on every get(), so the choice
 * follows the config at call time. Each call constructs a new repository.
 */
package networking.factory

import com.oblalin.aurora.networking.api_services.RecognitionService
import app.config.AppConfig
import dagger.internal.Factory
import network2.AnalyticsTag
import app.di.factories.RecognitionRepository
import recognitiondetail.RecognitionDetailRepository
import javax.inject.Provider

class ApiRouterFactory(
        private val module: AnalyticsTag,
        private val apiCoreProvider: Provider<RecognitionService>,
        private val apiZeusProvider: Provider<RecognitionService>,
        private val classId: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (classId) {
            0 -> {
                // Both providers are called before the choice, so both services are obtained even
                // though only one is used.
                val apiCore: RecognitionService = apiCoreProvider.get()
                val apiZeus: RecognitionService = apiZeusProvider.get()
                // 1 selects the core api, anything else the zeus api
                if (AppConfig.instance.apiSource == 1) RecognitionRepository(apiCore) else RecognitionRepository(apiZeus)
            }

            else -> {
                val apiCore: RecognitionService = apiCoreProvider.get()
                val apiZeus: RecognitionService = apiZeusProvider.get()
                if (AppConfig.instance.apiSource == 1) RecognitionDetailRepository(apiCore) else RecognitionDetailRepository(apiZeus)
            }
        }
    }
}
