package qna2

import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import app.diagnostics.ResponseMapper

/**
 * The service is public so the flow functions call it directly.
 */
class ApiRepository(val service: IRestAwsEnvService) : ResponseMapper()
