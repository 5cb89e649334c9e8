package lists

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** A type-2 list screen part that the network component gives the search-side call service. */
open class ListInjectTarget {
    @JvmField
    var restApi: RestAPIInterface? = null
}
