package profile

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** A type-2 profile part the network component hands its REST interface (restApi) to. */
open class ProfileInjectTarget {
    lateinit var restApi: RestAPIInterface
}
