package app.survey.handlers

import events.AlertEvent
import events.RxBus
import io.reactivex.subjects.PublishSubject

/**
 * Publishes an [AlertEvent] with forceRefresh set on the RxBus subject.
 */
suspend fun SurveyRefreshPublisher() {
    val event = AlertEvent()
    // This sets forceRefresh, not refreshList. SurveyListingHandler reloads only on refreshList.
    event.forceRefresh = true
    (RxBus.getInstance().subject as PublishSubject<Any>).onNext(event)
}
