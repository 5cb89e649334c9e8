package app.site.request

import androidx.fragment.app.Fragment
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService

/**
 * Base of the type-2 site request screens: the network component hands it the REST service and
 * the external (token) service.
 */
open class ObvaFenFragment : Fragment() {
    var restApiService: IRestApiService? = null
    var externalApiService: IRestExternalApiService? = null
}
