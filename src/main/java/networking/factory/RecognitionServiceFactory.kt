/*
 * Dagger factory for RecognitionService. For classId 0 and 1, the provider must supply a
 * ServiceFactory that creates the service. For any other value, it must supply an AwsServiceHolder
 * whose Retrofit instance creates it. A provider of the wrong type fails with ClassCastException.
 * In every branch the service is passed to v.j before it is returned.
 */
package networking.factory

import com.oblalin.aurora.networking.api_services.RecognitionService
import dagger.internal.Factory
import app.navigation.ListFragmentFactory
import network.AwsServiceHolder
import app.network.ServiceFactory
import okio.v
import javax.inject.Provider

class RecognitionServiceFactory(
        private val module: ListFragmentFactory,
        private val provider: Provider<*>,
        private val classId: Int
) : Factory<RecognitionService> {

    fun provideRecognitionService(): RecognitionService {
        when (classId) {
            0 -> {
                val serviceFactory = provider.get() as ServiceFactory
                val service = serviceFactory.createService(RecognitionService::class.java) as RecognitionService
                v.j(service)
                return service
            }

            1 -> {
                val serviceFactory = provider.get() as ServiceFactory
                val service = serviceFactory.createService(RecognitionService::class.java) as RecognitionService
                v.j(service)
                return service
            }

            else -> {
                val serviceHolder = provider.get() as AwsServiceHolder
                val service = serviceHolder.retrofit.create(RecognitionService::class.java) as RecognitionService
                v.j(service)
                return service
            }
        }
    }

    /**
     * All three branches call provideRecognitionService, which does the classId dispatch itself.
     */
    override fun get(): RecognitionService {
        return when (classId) {
            0 -> provideRecognitionService()
            1 -> provideRecognitionService()
            else -> provideRecognitionService()
        }
    }
}
