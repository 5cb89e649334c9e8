/*
 * Pages notifications from the repository through an Rx stream and keeps them in one list that the
 * screen observes through notificationsLiveData. loadNotifications either resets paging
 * (clearCount) or continues from nextPageToken. Its result handler merges pages, updates the
 * counters and drives the header, loading and empty LiveData. updateEmptyState and setHeaderText
 * adjust the same states from outside, and refresh is the reset entry for pull to refresh.
 * markAsRead and getContentTypeApi run their own repository calls on an io scheduler and deliver
 * on the main or ui one.
 */
package notifications.list

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.model.feed.LoadMoreItem
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseViewModel
import app.viewmodel4.LaunchpadSubjects

class NotificationListViewModel(
    val repository: FileDetailsRepository,
    scheduler: retrofit2.a_2
) : BaseViewModel(repository) {

    /**
     * loadNotifications and getContentTypeApi take their io and ui schedulers from this provider.
     */
    private val schedulerProvider: BaseSchedulerProvider = scheduler

    /**
     * The same instance is posted on every update, so observers also see later edits made to it.
     */
    private val notifications = ArrayList<Any>()

    val notificationsLiveData = MutableLiveData<ArrayList<Any>>()
    val isEmptyLiveData = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<Any>()

    var isRequesting= false
    // Armed at first, so the screen's first load starts the list afresh (a reset, not a next page).
    var isFirstLoad = true

    /**
     * Set from each NotificationNextPage and sent as nextPageToken on any load that is not a
     * reset.
     */
    private var nextPageToken = -1 // next page token
    var isLoadingMore = false
    private var showsProgress = false
    private var hasMorePages = false
    /**
     * A clearCount load resets these to -1 and 0; each page then updates lastReadPosition and
     * loadedCount.
     */
    var lastReadPosition = -1
    var loadedCount = 0
    var pageCount = 0
    private var unreadOnly = false

    /**
     * read notification
     */

    fun markAsRead(id: Int, context: Context) {
        // Each value the e_2 source emits makes the main thread call readNotification(id); errors
        // are ignored.
        addToDisposable(Observable.create(androidx.core.app.e_2(repository, 28))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    repository!!.readNotification(id)
                }, {}))
    }

    /**
     * api call getNotification
     */

    fun loadNotifications(context: Context,
                          languageLocale: String,
                          requestMore: Boolean = false,
                          clearCount: Boolean = false,
                          unreadOnly: Boolean = false,
                          showError: Boolean = false,
                          showZeroResults: Boolean = false) {

        // A reset clears the read position, the paging flag and the counters before anything else
        // runs.
        if (clearCount) {
            lastReadPosition = -1

            hasMorePages = false
            loadedCount = 0

            // start off a fresh page count
            pageCount = 0

        }

        // A load-more that comes with a reset only clears the counters above and fetches nothing.
        if (requestMore && clearCount) {
            return
        }

        updateEmptyState(false)

        isLoadingMore = requestMore

        // Unless showError is set, loadingState becomes true only for a reset, so refresh sets it
        // to true.
        if (!showError) {
            loadingState.value = clearCount
        }

        showsProgress = showError
        this.unreadOnly = unreadOnly

        // When more is requested and the list ends in a LoadMoreItem, a plain object is appended
        // after it and the list is posted again; the handler drops the last entry when a
        // LoadMoreItem or the next page comes back.
        if (requestMore && notifications.isNotEmpty()) {

            if (CommonUtils.getItemFromEnd(notifications, 1) is LoadMoreItem) {
                notifications.add(Any())
                notificationsLiveData.value = notifications
            }
        }

        val queryMap = LinkedHashMap<String, Any>()
        queryMap["includeActioned"] = true

        // A token is sent only when one exists and the load is not a reset. With nextPageToken 20
        // and clearCount false, the query carries "20"; a reset always starts from the first page.
        if (nextPageToken > -1 && !clearCount) {
            queryMap["nextPageToken"] = nextPageToken.toString()
        }

        headerVisibility.value = View.GONE
        queryMap["languageLocaleKey"] = languageLocale
        isRequesting = true
        // NotificationsSource queries the repository with queryMap on the io scheduler, and
        // results are handled on the ui scheduler, where the LiveData values can be set directly.
        addToDisposable(Observable
                .create(NotificationsSource(repository, queryMap, 2))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ result ->
                    if (result != null) {
                        // Results are matched by exact class, so any other class changes nothing
                        // but the final empty check.
                        val clazz = result::class.java
                        when (clazz) {
                             LoadMoreItem::class.java -> {

                                 notifications.remove(CommonUtils.getItemFromEnd(notifications, 1))
                                 notificationsLiveData.value = notifications
                            }

                             NotificationNextPage::class.java -> {
                                val nextPage = result as NotificationNextPage
                                 nextPageToken = nextPage.nextPageToken

                                 // The test reads as same content on a reset, with a page that
                                 // has no items or ends in a LoadMoreItem. In
                                 // either case the empty header is shown and the list is left
                                 // unchanged, although nextPageToken has already been updated.
                                 if (nextPage.isContentSame && clearCount && (nextPage.notifications.isEmpty() || CommonUtils.getItemFromEnd(nextPage.notifications, 1) is LoadMoreItem)) {

                                     headerVisibility.value = View.VISIBLE
                                     headerTitle.value = context.getString(R.string.discover_more_people_header_text)
                                     headerMessage.value = context.getString(R.string.discover_more_people_description_text_double_backslash)
                                     updateEmptyState(true)

                                     loadingVisibility.value = View.GONE
                                     // loadedCount is set to the number of rows already held.
                                     loadedCount = notifications.size
                                    return@subscribe }

                                 // On a reset the list is emptied before the page is added. A
                                 // HeaderItem is added first only when lastReadPosition > -1, the
                                 // unread filter is off and the include-actioned preference is not
                                 // selected.
                                 if (clearCount) {

                                     if (nextPage.notifications.isEmpty()) {

                                         notifications.clear()
                                     }

                                     notifications.clear()

                                     if (lastReadPosition > -1) {

                                         for (item in notifications) {
                                             if (item is HeaderItem) {
                                                 notifications.remove(item)
                                                 break
                                             }
                                         }

                                         if (!this.unreadOnly && !repository.preferencesHelper.isNotificationIncludeActionedOptionSelected()) {
                                             notifications.add(HeaderItem(context.getString(R.string.earlier_today_text)))
                                         }
                                     }

                                 } else {

                                     // On a next page, the list's last entry is dropped before the
                                     // new rows are appended.
                                     notifications.remove(CommonUtils.getItemFromEnd(notifications, 1))
                                 }

                                 notifications.addAll(nextPage.notifications)
                                 notificationsLiveData.value = notifications
                                 isEmptyLiveData.value = notifications.isEmpty()
                                 // loadedCount grows by the page's size; for example, 20 already
                                 // loaded plus a page of 10 gives 30.
                                 loadedCount += nextPage.notifications.size
                                 lastReadPosition = nextPage.lastReadPosition
                                 val isEmpty =  nextPage.notifications.isEmpty()
                                // A page with the same content or with no rows is also posted to
                                // errorLiveData, where observers can react to it.
                                if (nextPage.isContentSame || isEmpty) {
                                    errorLiveData.value = result
                                }
                            }
                        }
                    }
                    // Runs for every result, null included: an empty list shows the discover-more
                    // header and the empty state.
                    if (notifications.isEmpty()) {

                        headerVisibility.value = View.VISIBLE
                        headerTitle.value = context.getString(R.string.discover_more_people_header_text)
                        headerMessage.value = context.getString(R.string.discover_more_people_description_text_double_backslash)
                        isEmptyLiveData.value = true
                    }
                    loadingVisibility.value = View.GONE

                }, {

                    // Every failure reaches errorLiveData. The error header is shown only for a
                    // load that is not a load-more while messageLiveData has no text; in every
                    // other case only the spinner is hidden.
                    errorLiveData.value= it
                    val error = context.getString(R.string.error)

                    if (messageLiveData.value.isNullOrEmpty() && !requestMore) {
                        headerVisibility.value = View.VISIBLE
                        headerTitle.value = error
                        headerMessage.value = context.getString(R.string.unknown_error)
                        loadingVisibility.value = View.GONE
                        isEmptyLiveData.value = true
                        return@subscribe
                    }
                    loadingVisibility.value = View.GONE
                }))
    }

    fun updateEmptyState(state: Boolean) {

        // The spinner shows only when no empty state is set and there is nothing to list yet:
        // state false with an empty list gives VISIBLE, while any row or state true gives GONE.
        loadingVisibility.value = if (!state && notifications.isEmpty()) View.VISIBLE else View.GONE

        isEmptyLiveData.value = state
    }

    /**
     * The header texts apply only while the list is empty, and the spinner is hidden in either
     * case.
     */
    fun setHeaderText(headerText: String, messageText: String) {
        if (notifications.isEmpty()) {
            headerTitle.value = headerText
            headerMessage.value = messageText
            headerVisibility.value = View.VISIBLE
            isEmptyLiveData.value = true
        }
        loadingVisibility.value = View.GONE
    }

    // What the list screen and its observers read besides the states above.
    val headerVisibility = MutableLiveData<Int>()
    val headerTitle = MutableLiveData<String>()
    val headerMessage = MutableLiveData<String>()
    // The list's observer clears this once a page is shown: it is the pull's loading state.
    val isLoading get() = loadingState
    /**
     * Returns the live list itself, so callers see and share its later changes.
     */
    val notificationList: ArrayList<Any> get() = notifications
    val loadingLiveData get() = loadingState

    /** The next page's token; -1 while there is none. */
    val pendingCount: Int get() = nextPageToken

    /** Pull to refresh: the list loads again from the first page. */
    fun refresh(context: Context) {
        // Reloads with the saved locale and clearCount, so paging starts again from the first
        // page.
        loadNotifications(context, LaunchpadSubjects(context).savedLocale, clearCount = true)
    }

    /**
     * A tapped notification's content: its type ("Page", "Event", ...) is read from the server
     * when the row does not carry it, then handed with the row's details to errorLiveData.
     */
    fun getContentTypeApi(hashMap: Map<String, Any>) {
        // Every value is turned into its string, so the details travel as a string map.
        val itemInfo = hashMap.mapValues { it.value.toString() }
        addToDisposable(Observable
                .fromCallable { (hashMap["contentType"] as? String) ?: repository.getContentType(itemInfo["contentId"]) ?: "" }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ type ->
                    val name = if (type.equals("blog_post", true)) "BlogPost" else type.replaceFirstChar { it.uppercaseChar() }
                    errorLiveData.value = Pair(name, itemInfo)
                }, { errorLiveData.value = it }))
    }
}
