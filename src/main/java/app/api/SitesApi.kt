package app.api

import com.oblalin.aurora.network.IRestApiService

/** Type 2's sites API: the rest service that its site and tile lists are read through. */
class SitesApi(@JvmField val restService: IRestApiService)
