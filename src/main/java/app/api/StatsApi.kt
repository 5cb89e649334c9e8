package app.api

import com.oblalin.aurora.network.IRestApiService

/** Type 2's stats API: the rest service that its page listings are read through. */
class StatsApi(@JvmField val restService: IRestApiService)
