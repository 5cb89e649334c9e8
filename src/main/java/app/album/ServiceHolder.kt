package app.album

import com.oblalin.aurora.zeus.network.IListenerSuitService

/** The injected listener-suite service of the type-2 content detail. */
class ServiceHolder(val suitService: IListenerSuitService)
