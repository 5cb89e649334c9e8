package app.album

import com.oblalin.aurora.zeus.network.IListenerSuitService

/** The listener-suite service that the network component hands a type-2 content detail. */
class ServiceHolder(@JvmField val suitService: IListenerSuitService)
