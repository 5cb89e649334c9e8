package app.external

import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import app.home.LocalDataRepository

/** Data of the external services (connected storages and search), read through the given external and rest services. */
class ExternalApiRepository(external: IRestExternalApiService, service: IRestApiService) : LocalDataRepository() {
    init {
        externalRestService = external
        restService = service
    }
}
