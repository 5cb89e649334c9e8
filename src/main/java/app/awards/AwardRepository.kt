package app.awards

import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import app.home.LocalDataRepository

/** Awards and recognition data, read through the given rest and environment services. */
class AwardRepository(service: IRestApiService, envService: IRestAwsEnvService) : LocalDataRepository() {
    init {
        restService = service
        externalRestServiceAws = envService
    }
}
