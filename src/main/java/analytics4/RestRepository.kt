/*
 * Holds the REST service and inherits the response and error mapping used by the analytics calls.
 */
package analytics4

import app.diagnostics.ResponseMapper
import com.oblalin.aurora.network.IRestApiService

class RestRepository(val restService: IRestApiService):ResponseMapper(){


}
