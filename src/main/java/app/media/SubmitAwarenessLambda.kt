/*
 * Sends the request body for the view model's content id; on completion, marks the first stored
 * check opened, saves it and publishes its result.
 */
package app.media

import analytics.events.AnalyticsEvent
import app.ui.AppUtils

/** Submits the awareness answers and handles the result (collected on the IO dispatcher: the states are posted). */
internal suspend fun submitAwareness(vm: AwarenessViewModel) {
    val repo = vm.awarenessCheckRepo
    repo.submitAwarenessCheck(vm.contentId, vm.requestBody)
        .collect {
            when (it) {
                is RequestLiveDataResult.ERROR -> {
                    // Errors go to the shared error event; submitStatus keeps the 1 set before
                    // launching.
                    vm.errorEvent.postValue(it.throwable)
                }

                // Loading emits change no state.
                RequestLiveDataResult.LOADING -> Unit
                RequestLiveDataResult.COMPLETE -> {
                    // Only the first stored check is updated; when none exists, no result or
                    // status is posted.
                    vm.awarenessCheckRepo.getAllAwarenessChecks().fetchFirst { entity ->
                        entity?.let {
                            it.isNotificationOpened = AppUtils.NOTIFICATION_STATUS_OPEN
                            saveAwarenessData(vm, it)
                            removeAwarenessNotification()
                            vm.resultState.postValue(it.isSuccess)
                            // The awareness_show flag is sent only for awareness content.
                            vm.trackAwarenessEvent(
                                AnalyticsEvent.Awareness_Submitted,
                                vm.contentType == AppUtils.CONTENT_AWARENESS,
                            )
                            vm.submitStatus.postValue(SUCCESS)
                        }
                    }
                }
            }
        }
}
