/*
 * Fills the activity's REST service fields through dependency injection while it is constructed,
 * so subclass code can use any of them without a later setup call.
 */
package app.base

import app.diagnostics.ResponseMapper
import injection.AppComponents
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import javax.inject.Inject

abstract class BaseRestActivity : ResponseMapper() {



    @Inject
    lateinit var restService: IRestApiService

    @Inject
    lateinit var externalRestService: IRestExternalApiService

    @Inject
    lateinit var externalRestServiceAws: IRestAwsEnvService

    @Inject
    lateinit var simpplrJwtRestService: IRestAwsEnvService



    init {
        // A base-class init block runs before any subclass initializer, so the lateinit services
        // are already set when subclass code starts.
        AppComponents.builder().networkModule(retrofit2.a_2()).build().inject(this)
    }
}
