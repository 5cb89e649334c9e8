package app.album

import com.oblalin.aurora.zeus.network.IListenerSuitService

/** The listener-suite service that the network component hands a content detail. */
class ServiceHolder(@JvmField val service: IListenerSuitService)
