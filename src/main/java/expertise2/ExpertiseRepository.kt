/*
 * Gives flows a rest service together with the mapping inherited from ResponseMapper.
 */
package expertise2

import app.diagnostics.ResponseMapper

import com.oblalin.aurora.network.IRestApiService

class ExpertiseRepository(val restService: IRestApiService) : ResponseMapper()
