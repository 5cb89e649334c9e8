/*
 * Loads a site's or the home feed's latest-content listing, optionally zipped with a carousel
 * request, and turns the responses into one mixed list of rows plus loading, empty and error state
 * values. loadSiteContent builds the request parameters and subscribes; the response callbacks
 * lead to handleHomeData, which builds the carousel section and then hands the listing to
 * handleListingResponse. That method appends site detail, content items and a trailing marker to
 * the shared items list, and stores the paging token for the next call. The hasListItems and
 * hasCarousel flags are set while handling responses and decide how much of the error state
 * showError shows later.
 */
package app.home2

import android.content.Context
import android.view.View
import androidx.lifecycle.h0_2
import app.bootstrap.AppHelper
import app.callbacks3.ChunkCallback
import app.config2.AppPreferences
import app.context.BaseApplication
import app.dispatch.DispatchTask
import app.rx.MultiCallbackDispatcher
import app.ui.AppUtils
import app.ui.EventDateFormatter
import listing.SiteListingSource
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.Carousal
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarouselItem
import com.oblalin.aurora.sfcore.modelnew.home.HomeResponse
import com.oblalin.aurora.sfcore.modelnew.home.HomeSection
import consumers.ConsumerAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ui.error.BaseViewModel
import app.content.ContentItem as ContentListItem
import content.ContentResult2

class SiteHomeViewModel  (
    private val homeRepository: DashboardRepository,
    scheduler: retrofit2.a_2
) : BaseViewModel(homeRepository) {
    /**
     * Injected as the scheduler pair for the listing-only path; the carousel path uses the RxJava
     * schedulers directly.
     */
    private val schedulerProvider: BaseSchedulerProvider = scheduler
    /**
     * Shared row list that the load methods keep adding to; handleHomeData and an isFromSiteDetail
     * load clear it, and the same list object is posted to listItems.
     */
    val items = ArrayList<Any>()
    val listItems = h0_2<ArrayList<Any>>()
    val loadingState = h0_2<Boolean>()
    val pendingState = h0_2<Any>()
    var isFetched = false
    val placeholderData = h0_2<Any>()
    val carouselErrorData = h0_2<String>()
    val isFirstPageLoading = h0_2<Boolean>()
    val loadingVisible = h0_2<Boolean>()
    val errorVisibility = h0_2<Int>()
    val emptyStateVisibility = h0_2<Int>()
    val errorMessage = h0_2<String?>()
    val carouselData = h0_2<Any?>()

    var isLoading : Boolean = false
    private var hasListItems: Boolean = false
    private var hasCarousel: Boolean = false

    private var isRefresh = false
    /**
     * Page token from the last listing response; -1 means no further page, which makes a paging
     * call (isRefresh true) return at once.
     */
    private var nextPageToken = -1
    var currentSiteId: String = ""
    /**
     * Searches carouselList front to back for the first item whose campaignData.campaignId equals
     * campaignDate. It returns that index, or -1 when the list is null or empty or nothing
     * matches. A null campaignDate never matches, since items with a null campaignId are skipped.
     */
    companion object {
        @JvmStatic
        fun findCampaignIndex(campaignDate: String?, carouselList: java.util.ArrayList<CarouselItem>?): Int {
            if (carouselList != null && carouselList.size > 0) {
                var i = 0
                val n = carouselList.size
                while (i < n) {
                    if (carouselList[i].campaignData != null && carouselList[i].campaignData.campaignId != null && carouselList[i].campaignData.campaignId == campaignDate) {
                        return i
                    }
                    i++
                }
            }
            return -1
        }
    }

    fun loadSiteContent(
        siteId : String, context: Context,
        isRefresh: Boolean,
        isRefreshScreen: Boolean,
        isFromSiteDetail : Boolean
    ) {
        // A paging request with no stored token has no next page to fetch. For example, after a
        // response with nextPageTokenLatest 0, nextPageToken is -1 and this returns.
        if (isRefresh && nextPageToken == -1)
            return

        //Show Loading UI
        showLoading(false)
        this.isRefresh = isRefresh
        this.currentSiteId = siteId
        // Posted before the request so observers know whether the whole screen is being refreshed.
        isFirstPageLoading.m(isRefreshScreen)

        val params: MutableMap<String, String> = LinkedHashMap()
        // The token is sent only for a follow-up page; a full-screen refresh asks for the first
        // page again even when a token is stored.
        if (nextPageToken > -1 && !isRefreshScreen) {
            params["nextPageToken"] = nextPageToken.toString()
        }

        if (isFromSiteDetail) {
            items.clear()
        }
        errorVisibility.m(8)
        // Every listing request asks for the latest filter, for the current site, in pages of 16.
        params["filter"] = "latest"
        params["siteId"] = this.currentSiteId
        params["size"] = "16"

        val siteIdParam: MutableMap<String, String> = LinkedHashMap()
        siteIdParam["siteId"] = this.currentSiteId

        isLoading = true;

        // Shadows the hasCarousel field: a non-empty site id reads the site carousel setting, an
        // empty one the home carousel setting.
        val hasCarousel = if (AppUtils.isNonEmpty(this.currentSiteId))
            AppPreferences.isSiteCarouselOn()
        else
            AppPreferences.isHomeCarouselOn()

        val listingSource = Observable.create(SiteListingSource(2, homeRepository, siteIdParam, params))

        // The carousel is requested only on a first or full load, never when paging; the zip emits
        // once both the listing and carousel sources have emitted.
        if (!isRefresh && hasCarousel) {

            val carouselSource = Observable.create(
                DispatchTask(
                    12,
                    homeRepository,
                    siteIdParam
                )
            )
            val dispatchTask: Observable<Any> = Observable.zip(
                listingSource,
                carouselSource,
                MultiCallbackDispatcher(21)
            )
            addToDisposable(
                dispatchTask.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ConsumerAction(3, ChunkCallback(1, siteId, this, context)),
                        ConsumerAction(4, ErrorHandlerLambda(this, context, isRefresh, isFromSiteDetail, 1))
                    )

            )
        } else {
            // Without a carousel only the listing source is subscribed, on the injected
            // schedulers.
            addToDisposable(
                    listingSource.subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui()).subscribe(
                            ConsumerAction(1, HomeCachingLambda(isRefresh, this, context,
                                isFromSiteDetail,
                                siteId)),
                            ConsumerAction(2, ErrorHandlerLambda(
                                this,
                                context,
                                isRefresh,
                                isFromSiteDetail,
                                0
                            )))
            )
        }
    }

    /**
     * Appends one listing page to items and posts the list, or routes to showError when the
     * response is an error or holds no latest items.
     */
    fun handleListingResponse(response: ContentResult2, context: Context) {
        showLoading(true)

        // The status code is found by substring match on the message. A message containing the 404
        // text gives 404 even if it also contains the 403 text; one with neither gives 0.
        val statusCode = if (response.message != null && (response.message.contains(context.getString(R.string.error_404)) || response.message.contains(context.getString(R.string.error_403)))){
            if (response.message.contains(context.getString(R.string.error_404))) 404 else 403
        } else 0

        if (response.status != "error") {

            // Site detail goes in as a row only for a site listing on a non-paging load, so it
            // appears once above the content rows.
            if (AppUtils.isNonEmpty(currentSiteId ) && !isRefresh && response.result != null)
                items.add(response.result.siteDetail)

            // Reset for each successful response; an error response leaves the previous value, so
            // after a page with rows a later error does not replace the rows with the error state.
            hasListItems = false

            val latestResultList: List<ContentListItem>? = response.result?.latest
            if (response.result != null && latestResultList != null) {
                // A positive token from the server is kept for the next page; zero or less becomes
                // -1 and stops further paging.
                nextPageToken = if (response.result.nextPageTokenLatest > 0) response.result.nextPageTokenLatest else -1
                if (latestResultList != null && latestResultList.size > 0) {
                    hasListItems = true


                    if (isRefresh && items != null && items.size > 0) {
                        androidx.fragment.app.q_2.A(items, 1)
                    }

                    //Get standardized event result
                    if (AppUtils.isNonEmpty(AppPreferences.getUserTimezoneIso())) {
                        val helper = EventDateFormatter(0)

                        latestResultList.forEach {
                            if (AppUtils.isNonEmpty(it.timezoneIso) && it.type == "event") {
                                it.standardizedEvent =
                                    helper.buildEventResult(
                                        it.timezoneIso,
                                        context,
                                        position = 0,
                                        eventTimeZoneName = it.timezoneName,
                                        startMillis = it.timezoneOffset.toLong(),
                                        startDate = it.startsAt,
                                        endDate = it.endsAt,
                                        isAllDayBool = it.isAllDay,
                                        isEventMultiDay = it.isMultiDay,
                                        locale = AppHelper.getLocale(
                                            BaseApplication.instance
                                        ),
                                        endMillis = AppPreferences.getCurrentUserTimeZone()
                                    )
                            }
                        }
                        items.addAll(response.result.latest)
                    } else items.addAll(latestResultList)

                    // A plain Any element is appended after the rows whenever another page exists,
                    // so the list ends with a marker row.
                    if (nextPageToken > -1)
                        items.add(Any())

                    listItems.m(items)
                    carouselData.m(null)
                    errorMessage.m(null)
                } else {
                    // Both an empty latest list and a missing result show the generic no-items
                    // message.
                    showError(context.getString(R.string.common_no_list_item), "")
                }
            } else {
                showError(context.getString(R.string.common_no_list_item), "")
            }
        } else {
            // A 404 or 403 shows that code's message with the not-found text as the user message;
            // any other error falls back to the generic no-items message.
            if (statusCode == 404)
                showError(
                    context.getString(R.string.error_404),
                    context.getString(R.string.error_content_detail_not_found)
                )
            else
                if (statusCode == 403) {
                    showError(
                        context.getString(R.string.error_403),
                        context.getString(R.string.error_content_detail_not_found)
                    )
                }
                else
                    showError(context.getString(R.string.common_no_list_item), "")
        }
    }

    /**
     * Rebuilds items from scratch: the carousel section, when built, becomes the first row, and
     * the listing rows follow through handleListingResponse. homeResponse must not be null, since
     * the !! throws a NullPointerException.
     */
    fun handleHomeData(homeResponse: HomeResponse?, context: Context) {
        items.clear()
        homeResponse!!

        // Carousel Data
        val carouselResponse: Carousal? = homeResponse.carousalData
        // The carousel is used only if its response is not an error and has a non-empty item list;
        // otherwise hasCarousel keeps its earlier value.
        if (carouselResponse != null && carouselResponse.status != "error" && carouselResponse.result != null && carouselResponse.result.getListOfItems() != null) {
            if (carouselResponse.result.getListOfItems().size > 0) {
                hasCarousel = true
                carouselData.m(null)
                errorMessage.m(null)

                val listOfItemsRes = carouselResponse?.result?.getListOfItems()
                val layoutType = carouselResponse?.result?.layout
                val carouselList : ArrayList<CarouselItem> = ArrayList()


                if (listOfItemsRes != null && listOfItemsRes.size > 0) {
                    for (listOfItem in listOfItemsRes) {
                        val carouselItem = CarouselItem()
                        carouselItem.sliderType = layoutType
                        carouselItem.title_ = listOfItem.item.title
                        carouselItem.type_ = listOfItem.itemType
                        carouselItem.contentType_ = listOfItem.item.type
                        carouselItem.contentid_ = listOfItem.item.id
                        carouselItem.campaignData = listOfItem.item

                        // Content items are kept only when published. The image is picked in
                        // order: album with top images (the first image's video flag plus the
                        // 720x480 thumbnail of imgFile), then the landscape image, then the image
                        // file, then the noImageUrlFound value.
                        if (AppUtils.isNonEmpty(listOfItem.itemType) && listOfItem.itemType == "content") {
                            if (listOfItem.item != null && listOfItem.item.status == "published") {
                                if (AppUtils.isNonEmpty(listOfItem.item.type) && listOfItem.item.type == "Album" && listOfItem.item.listOfTopAlbumImages != null && listOfItem.item.listOfTopAlbumImages.size > 0) {
                                    carouselItem.video_ = listOfItem.item.listOfTopAlbumImages[0].isVideo
                                    if(listOfItem.item.imgFile != null)
                                        carouselItem.image_ = listOfItem.item.imgFile.getImgTHUMB720BY480URL()
                                } else if (listOfItem.item.imgLandscapeFile != null && listOfItem.item.imgLandscapeFile.imgFullURL != null && listOfItem.item.imgLandscapeFile.imgFullURL.length != 0) {
                                    carouselItem.campaignData = listOfItem.item
                                    carouselItem.image_ = listOfItem.item.imgLandscapeFile.imgFullURL
                                } else if (listOfItem.item.imgFile != null && listOfItem.item.imgFile.imgFullURL != null && listOfItem.item.imgFile.imgFullURL.length != 0) {
                                    carouselItem.campaignData = listOfItem.item
                                    carouselItem.image_ = listOfItem.item.imgFile.imgFullURL
                                } else {
                                    carouselItem.image_ = "noImageUrlFound"
                                    carouselItem.campaignData = listOfItem.item
                                }
                                // Same event standardization as the listing rows, written onto the
                                // item's campaignData.
                                if (AppUtils.isNonEmpty(AppPreferences.getUserTimezoneIso()) && listOfItem.item.type == "event") {
                                    val helper = EventDateFormatter(0)
                                    if (AppUtils.isNonEmpty(listOfItem.item.timezoneIso)) {
                                        carouselItem.campaignData.standardizedEvent =
                                            helper.buildEventResult(
                                                listOfItem.item.timezoneIso,
                                                context,
                                                position = 0,
                                                eventTimeZoneName = listOfItem.item.timezoneName,
                                                startMillis = listOfItem.item.timezoneOffset.toLong(),
                                                startDate = listOfItem.item.startsAt,
                                                endDate = listOfItem.item.endsAt,
                                                isAllDayBool = listOfItem.item.isAllDay,
                                                isEventMultiDay = listOfItem.item.isMultiDay,
                                                locale = AppHelper.getLocale(
                                                    BaseApplication.instance
                                                ),
                                                endMillis = AppPreferences.getCurrentUserTimeZone()
                                            )
                                    }
                                }
                                carouselItem.listOfItem = listOfItem
                                carouselList.add(carouselItem)
                            }
                        } else if (AppUtils.isNonEmpty(listOfItem.itemType) && listOfItem.itemType == "campaign") {
                            if (listOfItem.item != null && listOfItem.item.isActive) {
                                if (listOfItem.item.oembed != null) {
                                    val video = AppUtils.isNonEmpty(listOfItem.item.oembed.type) && listOfItem.item.oembed.type == "video"
                                    carouselItem.title_ = if(AppUtils.isNonEmpty(listOfItem.item.oembed.title))  listOfItem.item.oembed.title else listOfItem.item.defaultDescription
                                    carouselItem.type_ =  listOfItem.itemType
                                    carouselItem.contentType_ = listOfItem.itemType
                                    carouselItem.contentid_ = listOfItem.item.campaignId
                                    carouselItem.campaignData = listOfItem.item
                                    carouselItem.video_ = video
                                    carouselItem.image_ = listOfItem.item.oembed.thumbnailUrl
                                }else{
                                    carouselItem.title_ = listOfItem.item.defaultDescription
                                    carouselItem.type_ =  listOfItem.itemType
                                    carouselItem.contentType_ = listOfItem.itemType
                                    carouselItem.contentid_ = listOfItem.item.campaignId
                                    carouselItem.campaignData = listOfItem.item
                                    carouselItem.video_ = false
                                    carouselItem.image_ = "https://portal.example"
                                }
                                carouselItem.listOfItem = listOfItem
                                carouselList.add(carouselItem)
                            }
                        } else if (listOfItem.item.thumbnailUrl != null && listOfItem.item.thumbnailUrl.length != 0) {
                            carouselItem.type_ = listOfItem.itemType
                            carouselItem.contentid_ = listOfItem.item.id
                            carouselItem.contentType_ = listOfItem.item.type
                            carouselItem.title_ = listOfItem.item.title
                            carouselItem.contentUrl_ = listOfItem.item.url
                            carouselItem.image_ = listOfItem.item.thumbnailUrl
                            carouselItem.campaignData = listOfItem.item
                            carouselItem.listOfItem = listOfItem
                            carouselList.add(carouselItem)
                        } else {
                            carouselItem.type_ = listOfItem.itemType
                            carouselItem.contentType_ = listOfItem.item.type
                            carouselItem.contentid_ = listOfItem.item.id
                            carouselItem.contentUrl_ = listOfItem.item.url
                            carouselItem.title_ = listOfItem.item.title
                            carouselItem.campaignData = listOfItem.item
                            carouselItem.image_ = "noImageUrlFound"
                            carouselItem.listOfItem = listOfItem
                            carouselList.add(carouselItem)
                        }
                    }
                }

                // The section layout depends on the device. On a tablet, one item or a Standard
                // layout gives Standard, and 3 items with any other layout give Showcase. A phone
                // always gets Mobile.
                if (carouselList.size > 0) {
                    if (AppUtils.isTablet()) {
                        if (carouselList.size == 1 || layoutType=="Standard") {
                            items.add(HomeSection("Standard", carouselList))
                        } else {
                            items.add(HomeSection("Showcase", carouselList))
                        }
                    } else {
                        items.add(HomeSection("Mobile", carouselList))
                    }
                }
            }
        }

        // Listing rows are appended after the carousel section, so handleListingResponse must run
        // after the carousel is built.
        if (homeResponse.listingData != null) {
            handleListingResponse(homeResponse.listingData,context)
        }
    }

    /**
     * loadSiteContent calls this with false before a request and handleListingResponse with true
     * once a response arrives. The empty state shows only for false with no rows, so a first
     * request on an empty list shows it until the response comes.
     */
    fun showLoading(loading: Boolean) {
        emptyStateVisibility.m(
            if (!loading && items.size == 0) View.VISIBLE else View.GONE
        );
        loadingState.m(loading)
    }

    /**
     * With rows already shown, only the empty state is hidden. With no rows, the user message wins
     * over the generic one when non-empty, and the carousel error gets the generic message only if
     * a carousel was built.
     */
    fun showError(genericMessage: String, userMessage: String) {
        if (!hasListItems) {
            errorMessage.m(if (AppUtils.isNonEmpty(userMessage)) userMessage else genericMessage)
            errorVisibility.m(View.VISIBLE)
            loadingState.m(true)
            if (hasCarousel == true) {
                carouselErrorData.m(genericMessage)
            }
            // Posting the list here lets observers redraw whatever rows exist, for example the
            // carousel section, next to the error.
            listItems.m(items)

        }
        emptyStateVisibility.m(View.GONE)
    }

    /**
     * A failed load: with no items the error state tells why; with items shown, a paging or
     * refresh failure ([showRetry]) is told in a dialog and the items stay.
     */
    fun notifyError(context: Context, error: Throwable, itemCount: Int, showRetry: Boolean) {
        val message = error.message ?: ""
        if (itemCount == 0) {
            // The checks run in order, so a message containing both a connection code and the
            // service code gets the connection text. Anything unmatched gets the generic no-items
            // text.
            val text = when {
                message.contains("ERROR_INTERNETCONNECTION") || message.contains("ERROR_TIMEOUT") ->
                    context.getString(R.string.internet_fail_pull_down)
                message.contains("ERROR_SERVICE_NOT_AVAILABLE") -> context.getString(R.string.connection_failed)
                else -> context.getString(R.string.common_no_list_item)
            }
            showError(text, "")
        } else if (showRetry) {
            showNetworkFailError(context, error)
        }
    }
}
