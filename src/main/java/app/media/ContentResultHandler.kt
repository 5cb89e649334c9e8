/*
 * Routes the results of ContentDetailViewModel's requests, with index fixing each instance's role:
 * 0 and 2 pass success models to handleResult, 1 handles the content request's error, 3 fills the
 * attendee list and any other index applies a moderation response. handleResult branches on the
 * same index, so 0 takes the content detail path and 2 the media list path. The content path
 * either binds the detail at once or starts a session load that ContentTokenHandler finishes. All
 * results land in the view model's lists and LiveData.
 */
package app.media

import app.album.ContentDetailViewModel

import android.content.Context
import android.view.View
import com.simpplr.cb.envestnet.R
import app.context.BaseApplication
import app.controllers.WebViewFactoryAdapter
import app.diagnostics.LogLevel
import app.diagnostics.ResponseMapper
import app.bootstrap.AppRouter
import app.moderation.ModerationResponse
import app.cache.OrganizerListResponse as ApiResponse
import content.ContentResult2
import app.config2.AppPreferences.getCurrentUserTimeZone
import app.config2.AppPreferences.getUserTimezoneIso
import app.ui.EventDateFormatter
import app.ui.AppUtils.isNonEmpty as isStringNonEmpty
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailResponse
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Keeps no state of its own; one instance serves one role, fixed by index.
 */
class ContentResultHandler(
    val viewModel: ContentDetailViewModel,
    val context: Context,
    val index: Int,
) : (Any?) -> Unit {
    fun handleResult(contentDetailModel: ContentDetailsModel?) {
        when (index) {
            0 -> {
                if (contentDetailModel is ContentDetailResponse) {
                    // errorCode stays 0 unless the message contains the localized 404 or 403 text,
                    // with 404 checked first. It is read only when status equals "error" ignoring
                    // case; e.g. status "ERROR" with a message holding the 403 text shows the 403
                    // title.
                    var errorCode = 0
                    val errorMessage: String? = contentDetailModel.message
                    if (errorMessage != null) {
                        when {
                            errorMessage.contains(context.getString(R.string.error_404)) ->
                                errorCode = 404
                            errorMessage.contains(context.getString(R.string.error_403)) ->
                                errorCode = 403
                        }
                    }
                    if (!contentDetailModel.status.equals(
                            "error",
                            ignoreCase = true
                        )
                    ) {
                        // A non-error status with a null result reaches the run block and shows
                        // the no-item error state.
                        contentDetailModel.result
                            ?.let { contentDetail ->
                                val jsonString = contentDetail.body
                                // The error callback (index 1) later reads htmlBody to tell
                                // showError whether a body was loaded.
                                viewModel.htmlBody = jsonString
                                val isInlineVideoEnabled =
                                    WebViewFactoryAdapter.getCompatInstance().isNativeVideoEnabled
                                val pageRepository = viewModel.repository
                                val schedulerProvider = viewModel.schedulerProvider
                                // The session path is taken only when native video is enabled and
                                // the detail lists at least one inline video; otherwise the detail
                                // is bound at once.
                                if (isInlineVideoEnabled &&
                                    contentDetail.listOfInlineVideos != null &&
                                    contentDetail.listOfInlineVideos.size > 0
                                ) {
                                    val inlineVideos = viewModel.inlineVideos
                                    // The list is replaced rather than appended to, so reloading
                                    // does not duplicate videos.
                                    inlineVideos?.clear()
                                    inlineVideos?.addAll(contentDetail.listOfInlineVideos)
                                    // ContentTokenHandler index 0 takes the session result and
                                    // index 1 its error; both end by binding this detail, so it is
                                    // shown either way.
                                    viewModel.addToDisposable(
                                        pageRepository.loadSession()
                                            .subscribeOn(schedulerProvider.io())
                                            .observeOn(schedulerProvider.ui())
                                            .subscribe(
                                                ContentTokenHandler(viewModel, contentDetail, context, 0),
                                                ContentTokenHandler(viewModel, contentDetail, context, 1)
                                            )
                                    )
                                } else {
                                    // These are the same three steps ContentTokenHandler runs
                                    // after the session call, done here directly when the session
                                    // path is not taken.
                                    viewModel.setAlbumVisibility(true)
                                    viewModel.bindContentDetail(contentDetail, context)
                                    viewModel.pendingContentDetailResult.setValue(contentDetail)
                                }
                                // The site detail request, with a one-entry map keyed "siteId",
                                // runs only when the detail has a site and isMustReadNotified is
                                // false, whichever path was taken above.
                                if (contentDetail.site != null && !viewModel.isMustReadNotified) {
                                    val siteId: String = contentDetail.site.siteId
                                    val mapData: MutableMap<String, Any> = LinkedHashMap()
                                    mapData["siteId"] = siteId
                                    viewModel.addToDisposable(
                                        pageRepository.restInterface.getSiteDetailNewAPI(mapData)
                                            .subscribeOn(schedulerProvider.io())
                                            .observeOn(schedulerProvider.ui())
                                            .subscribe({
                                            }, {})
                                    )
                                }
                            }
                            ?: run {
                                viewModel.showErrorState(
                                    context.getString(R.string.common_no_list_item),
                                    null
                                )
                            }
                    } else if (errorCode == 404) {
                        viewModel.showErrorState(
                            context.getString(R.string.error_404),
                            context.getString(R.string.error_content_detail_not_found)
                        )
                    } else if (errorCode == 403) {
                        viewModel.showErrorState(
                            context.getString(R.string.error_403),
                            context.getString(R.string.error_content_detail_not_found)
                        )
                    } else {
                        viewModel.showErrorState(
                            context.getString(R.string.common_no_list_item), null
                        )
                    }
                }
                // Reset after the index 0 path whatever the model's type or status.
                viewModel.isDataLoaded = false
            }
            else -> {
                // Reached from invoke with index 2; a model of another type changes nothing.
                if (contentDetailModel is ContentResult2) {
                    val pendingMediaList = viewModel.pendingMediaList
                    // The pending list is cleared before the size check, so a response of two or
                    // fewer items leaves it empty while mediaList and mediaVisibility are not
                    // updated; three or more items are shown.
                    pendingMediaList.clear()
                    contentDetailModel.result?.listOfItem?.let { listOfItem ->
                        if (listOfItem.size > 2) {
                            viewModel.mediaVisibility.setValue(View.VISIBLE)
                            // Event dates are standardized only when the user has a timezone ISO
                            // value; otherwise all items are copied as they are.
                            if (isStringNonEmpty(getUserTimezoneIso())) {
                                val eventDateFormatter = EventDateFormatter()
                                for (media in listOfItem) {
                                    // Every item is added, but only one with its own timezone ISO
                                    // and type "event" in any case gets standardizedEvent. That
                                    // value is built from the item's start, end, all-day and
                                    // multi-day fields, with the app locale and the user's
                                    // timezone.
                                    if (isStringNonEmpty(media.timezoneIso)) {
                                        if (media.type.equals("event", ignoreCase = true)) {
                                            media.standardizedEvent = eventDateFormatter.buildEventResult(
                                                media.timezoneIso,
                                                context,
                                                0,
                                                media.timezoneName,
                                                media.timezoneOffset.toLong(),
                                                media.startsAt,
                                                media.endsAt,
                                                media.isAllDay,
                                                media.isMultiDay,
                                                AppRouter.getLocale(BaseApplication.getInstance()),
                                                getCurrentUserTimeZone().toLong()
                                            )
                                        }
                                    }
                                    pendingMediaList.add(media)
                                }
                            } else {
                                pendingMediaList.addAll(listOfItem)
                            }
                            // Observers of mediaList receive the view model's own pendingMediaList
                            // instance.
                            viewModel.mediaList.setValue(pendingMediaList)
                        }
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                handleResult(p1 as ContentDetailsModel?)
            }
            // Loading flags and both progress indicators are reset before showError runs.
            1 -> {
                // content api on error
                val throwable = p1 as Throwable
                viewModel.isDataLoaded = false
                viewModel.loading.setValue(false)
                // True when an earlier success stored a non-empty htmlBody; passed to showError.
                val hasBody = isStringNonEmpty(viewModel.htmlBody)
                viewModel.progressVisibility.setValue(View.GONE)
                viewModel.secondaryProgressVisibility.setValue(View.GONE)
                viewModel.showError(
                    context,
                    throwable,
                    hasBody
                )
                val logConfig = BaseApplication.getInstance().logConfig
                // Logged only when a log config exists with "AppErrorLog" enabled. The full stack
                // trace is captured through a StringWriter and written at error level with the
                // line, method and file of a frame from the current thread's stack.
                if (logConfig != null && logConfig.isEnabled("AppErrorLog")) {
                    val writer = StringWriter()
                    throwable.printStackTrace(PrintWriter(writer))
                    val stackTrace = writer.toString()
                    val element = Thread.currentThread().stackTrace[3]
                    ResponseMapper.writeLog(
                        element.lineNumber,
                        element.methodName,
                        element.fileName,
                        LogLevel.Error,
                        "AppError",
                        stackTrace
                    )
                }
            }
            2 -> {
                handleResult(p1 as ContentDetailsModel?)
            }
            // ApiResponse is the import alias of OrganizerListResponse here. A null response, a
            // null item list or an empty list clears attendees and publishes the empty list;
            // otherwise the items replace its contents. attendeesLiveData always gets the same
            // attendees instance.
            3 -> {
                //attendees list api on result
                val pageApiModel = p1 as ApiResponse?
                val listOfItems = pageApiModel?.result?.listOfItems
                val attendeesList = viewModel.attendeesLiveData
                val attendees = viewModel.attendees
                if (listOfItems != null) {
                    val list = pageApiModel?.result?.listOfItems
                    if (list!!.size > 0) {
                        pageApiModel?.result?.listOfItems?.let { items ->
                            attendees.clear()
                            attendees.addAll(items)
                            attendeesList.setValue(attendees)
                        }
                    } else {
                        attendees.clear()
                        attendeesList.setValue(attendees)
                    }
                } else {
                    attendees.clear()
                    attendeesList.setValue(attendees)
                }
                viewModel.isDataLoaded = false
            }
            else -> {
                // Any index other than 0 to 3 treats the result as a ModerationResponse; an
                // "error" status in any case leaves every field unchanged.
                val moderationModel = p1 as ModerationResponse
                if (!moderationModel.status.equals("error", ignoreCase = true)) {
                    // Only the first item is used: the user's img and name go to
                    // attachmentsVisibility and statusMessage, reason to dialogTitle, and
                    // createdAt, formatted by formatDisplayDate, to moderationNote.
                    moderationModel.result?.listOfItems?.get(0)?.let { listOfItem ->
                        listOfItem.user?.let { user ->
                            viewModel.attachmentsVisibility.setValue(user.img)
                            viewModel.statusMessage.setValue(user.name)
                        }
                        viewModel.dialogTitle.setValue(listOfItem.reason)
                        viewModel.moderationNote.setValue(
                            EventDateFormatter().formatDisplayDate(
                                context,
                                listOfItem.createdAt!!,
                                "",
                                false
                            )
                        )
                    }
                }
            }
        }
    }
}
