package app.di.factories

import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.commons.model.recognition.AwardItem
import kotlinx.coroutines.flow.FlowCollector

/** A page of recognitions, asked for by their ids (or the items' ids); emits the wrapped result once. */
class PagedQueryFlow(
    private val repository: RecognitionRepository,
    private val ids: ArrayList<*>,
    completion: Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val keys = ArrayList<String>()
        ids.forEach {
            when (it) {
                is String -> keys.add(it)
                is AwardItem -> it.id?.let { id -> keys.add(id) }
            }
        }
        collector.emit(g_2.N(repository.jwtRestService.getRecognitionDataFromIds(keys)))
    }
}
