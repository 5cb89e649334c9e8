package recognitiontarget

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** A recognition screen's target of the type-2 network component: it gets the REST service. */
open class RecognitionInjectTarget {
    @JvmField
    var restApi: RestAPIInterface? = null
}
