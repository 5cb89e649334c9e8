package app.sites

import com.oblalin.aurora.commons.database.zeus.AppDatabase
import com.oblalin.aurora.network.IRestApiService
import app.home.LocalDataRepository

/** Type 2's site contents (home tiles and their lists): read through the given rest service, kept in type 2's [database]. */
class SiteContentRepository(service: IRestApiService, @JvmField val database: AppDatabase) : LocalDataRepository() {
    init {
        restService = service
    }
}
