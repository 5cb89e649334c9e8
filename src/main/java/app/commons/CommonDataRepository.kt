package app.commons

import com.oblalin.aurora.commons.database.common.AppCommonDatabase
import com.oblalin.aurora.network.IRestApiService
import app.home.LocalDataRepository

/** The data both app types share: read through the given rest service, kept in the common [database]. */
class CommonDataRepository(service: IRestApiService, @JvmField val database: AppCommonDatabase) : LocalDataRepository() {
    init {
        restService = service
    }
}
