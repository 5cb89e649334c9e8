package profile

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** A type-2 profile part that the network component gives the call service. */
open class ProfileInjectTarget {
    @JvmField
    var restApi: RestAPIInterface? = null
}
