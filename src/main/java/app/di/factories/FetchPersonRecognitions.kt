package app.di.factories

import com.google.firebase.crashlytics.internal.common.g_2
import kotlinx.coroutines.flow.FlowCollector

/** The awards of one person, for the profile award filter; emits the wrapped result once. */
class FetchPersonRecognitions(
    private val repository: RecognitionRepository,
    private val peopleId: String
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(g_2.N(repository.jwtRestService.getProfileFilterDorlaZa(peopleId)))
    }
}
