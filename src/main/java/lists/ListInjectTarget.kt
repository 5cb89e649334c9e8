package lists

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** A list screen's target of the type-2 network component: it gets the external REST service. */
open class ListInjectTarget {
    @JvmField
    var restApi: RestAPIInterface? = null
}
