/*
 * Wraps IRestAwsEnvService answer calls in cold flows; each collection makes one call and emits a
 * Resource built by the inherited ResponseMapper.
 */
package qna2

import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import app.diagnostics.ResponseMapper

class ApiRepository(val service: IRestAwsEnvService) : ResponseMapper() {

    /** Posts an answer; emits the answer as a Resource. */
    fun createAnswer(request: qna.PostQuestionRequest) = kotlinx.coroutines.flow.flow {
        emit(toResource(service.postAnswer(request), true))
    }

    /**
     * Passes ansId along with the request to service.editAnswer.
     */
    fun editAnswer(ansId: String, request: qna.PostQuestionRequest) = kotlinx.coroutines.flow.flow {
        emit(toResource(service.editAnswer(ansId, request), true))
    }
}
