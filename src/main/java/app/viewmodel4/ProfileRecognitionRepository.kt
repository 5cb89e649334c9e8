/*
 * Pairs the REST service with the ResponseMapper conversion that ProfileRecognitionFlow uses.
 */
package app.viewmodel4

import app.diagnostics.ResponseMapper
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService

class ProfileRecognitionRepository(val service: IRestAwsEnvService) : ResponseMapper()
