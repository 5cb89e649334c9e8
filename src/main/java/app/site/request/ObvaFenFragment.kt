package app.site.request

import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import com.oblalin.aurora.sfcore.utils.BaseFragment

/** A site screen that the network component gives the REST and external services. */
abstract class ObvaFenFragment : BaseFragment() {
    @JvmField
    var restApiService: IRestApiService? = null

    @JvmField
    var externalApiService: IRestExternalApiService? = null
}
