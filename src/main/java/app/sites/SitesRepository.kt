package app.sites

import com.oblalin.aurora.commons.database.zeus.AppDatabase
import com.oblalin.aurora.network.IRestApiService
import app.home.LocalDataRepository

/** Type 2's sites data: read through the given rest service, kept in type 2's [database]. */
class SitesRepository(service: IRestApiService, @JvmField val database: AppDatabase) : LocalDataRepository() {
    init {
        restService = service
    }
}
