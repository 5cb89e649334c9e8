package app.content

import app.home.LocalDataRepository
import com.oblalin.aurora.commons.database.zeus.AppDatabase
import com.oblalin.aurora.network.IRestApiService

/** Type 2's contents (pages, events, albums): read through the given rest service, kept in type 2's [database]. */
class ContentRepository(service: IRestApiService, @JvmField val database: AppDatabase) : LocalDataRepository() {
    init {
        restService = service
    }
}
