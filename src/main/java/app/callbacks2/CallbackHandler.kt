/*
 * Delivers the results of many different Retrofit calls through one Callback. The integer callback
 * code, fixed at construction, chooses the branch, and with it how owner and extra are cast: a
 * screen updated in place, a loader or view model whose liveData gets a ResponseHolder, a bare
 * MutableLiveData, an Rx ObservableEmitter, or a header map. onFailure and onResponse use the same
 * code table, so each code's transport failure and its HTTP response reach the same target. Codes
 * 16 to 28, and any value outside 0 to 28, hand their responses to private helpers. Code 20 can
 * enqueue a follow-up call whose code-19 handler has the first handler as owner, so the second
 * result reaches the first handler's view model and header map.
 */
package app.callbacks2

import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.accounts.ConnectAccountResponse
import obtevo.EndorseLikeUnlikeLoader
import obtevo.UserAllContentsLoader
import app.context.BaseApplication
import app.base.AlertDataSource
import base.ItemViewModel
import campaign.CampaignShareResponse
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.HttpRequestActivity
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileResponse
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.model.feed.FeedResponseWrapper
import com.oblalin.aurora.sfcore.model.feed.fileUpload.UploadedFileResponse
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFileTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FilePreview_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents.Sites_DashBoard_Event_Listing_Fragment
import app.ui.AppUtils
import app.ui.TaskDueBucket
import content.ContentResult2
import content.ContentResponse
import deeplink.CampaignDataRequest
import deeplink.CampaignInfoRequest
import deeplink.ConnectAppRequest
import deeplink.LinkedInTokenRequest
import deeplink.SaveAppTokenRequest
import app.diagnostics.ResponseMapper
import events.EventListResponse
import favorite.ProfileFavoriteResponse
import app.feed2.FeedLoader
import io.reactivex.ObservableEmitter
import links.ExternalLink
import link.ExternalLinkResponse
import network3.HttpErrorResponse
import network3.HttpResponseData
import network3.HttpSuccessResponse
import network3.PeopleFetchType
import network3.ProfileFetchType
import network3.ResponseHolder
import okhttp3.ResponseBody
import app.orgchart2.OrgChartRepository
import peoplefilter.PeopleTabFilterResponse
import peoplelist.PeopleListResponse
import app.people.tab.PeopleTabFilterLoader
import app.people.tab.PeopleTabListLoader
import app.polls.PollViewModel
import app.config2.AppPreferences
import app.viewmodel4.AboutMeViewModel
import app.viewmodel4.BlogsProfileViewModel
import app.viewmodel4.FavouriteViewModel
import app.viewmodel4.FollowViewModel
import reply.ReplyEvent
import results.NetworkResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import searchresult.SearchResult
import app.tasks.Utils
import app.util.CommonUtils
import app.video.UpdateVideoStatusResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.WeakHashMap

/**
 * Retrofit callback shared by several requests. [callback] selects the request being handled,
 * [owner] and [extra] carry what that request needs (screen, view model, live data, emitter, headers).
 */
@Suppress("UNCHECKED_CAST")
class CallbackHandler(val callback: Int, val owner: Any?, val extra: Any?) : Callback<Any?> {

    /**
     * Takes the same three values with the code last and delegates to the primary constructor. A
     * call such as CallbackHandler(map, model, 12) builds the same handler as CallbackHandler(12,
     * model, map).
     */
    constructor(extra: Any?, owner: Any?, callback: Int) : this(callback, owner, extra)

    /**
     * Runs when no HTTP response arrived, such as an I/O error or a cancelled call. Each code
     * either posts an error holder or a header-only holder to its target, or resets loaders on its
     * screen. Every branch casts owner and extra to the type its code expects, so a wrong pairing
     * throws ClassCastException here.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (callback) {
            // Code 0 ignores failures, so the stored asset text keeps its earlier value.
            0 -> {
            }
            1 -> {
                // The raw throwable is wrapped directly. Codes 9, 24 and 28 pass it through
                // ResponseMapper.mapThrowable first.
                val holder = ResponseHolder(HttpErrorResponse(t))
                (extra as MutableLiveData<Any?>).value = holder
                t.printStackTrace()
            }
            2 -> {
                // For codes 2 and 3, the emitter and the throwable go to
                // ResponseMapper.emitErrorThrowable. Code 21 calls emitter.onError itself.
                val emitter = extra as ObservableEmitter<Any?>
                ResponseMapper.emitErrorThrowable(emitter, t)
                return
            }
            3 -> {
                val emitter = extra as ObservableEmitter<Any?>
                ResponseMapper.emitErrorThrowable(emitter, t)
                return
            }
            4 -> {
                // Code 4: the loader and error-state calls run only while the fragment is added.
                // The progressLoader lookup below sits outside that guard, so the spinner found
                // through rootViewRef is hidden in both cases.
                val fragment = owner as FileDetailFileTabFragment
                if (fragment.isAdded) {
                    fragment.hideLoader()
                    fragment.showErrorState()
                }
                (fragment.rootViewRef.get() as View).findViewById<View>(R.id.progressLoader).visibility = View.GONE
                return
            }
            5 -> {
                // Code 5: the optional loaderView is hidden first, then hideLoader runs for every
                // failure.
                val filePreviewActivity = owner as FilePreview_Activity
                val loaderView = filePreviewActivity.loaderView
                if (loaderView != null) {
                    loaderView.visibility = View.GONE
                }
                filePreviewActivity.hideLoader()
                return
            }
            6 -> {
                t.printStackTrace()

                // Code 6: extra names the share target and is compared without regard to case. A
                // failed share still sets that target's isShared flag and also its has-share flag.
                // The has-share flags are set only here and in the unsuccessful branch of
                // onResponse. An unrecognised name changes no flag, but it still hides the
                // progress bar and runs checkShareStatus.
                if ((extra as String).equals("twitter", ignoreCase = true)) {
                    (owner as ShareCampaignActivity).isTwitterShared = true
                    owner.hasTwitterShareFlag = true
                } else if (extra.equals("linkedin", ignoreCase = true)) {
                    (owner as ShareCampaignActivity).isLinkedinShared = true
                    owner.hasLinkedinShareFlag = true
                } else if (extra.equals("facebook", ignoreCase = true)) {
                    (owner as ShareCampaignActivity).isFacebookShared = true
                    owner.hasFacebookShareFlag = true
                }

                val activity = owner as ShareCampaignActivity
                val progressBar = activity.progressBar
                if (progressBar != null)
                    progressBar.visibility = View.GONE
                // The flags are set before this call, so checkShareStatus sees the outcome of this
                // target.
                ShareCampaignActivity.checkShareStatus(activity)
                return
            }
            7 -> {
                t.printStackTrace()
                // Code 7: when the host activity is an HttpRequestActivity, it maps the throwable
                // and showError receives the current dateGroups count. Otherwise, if the fragment
                // is still attached, the fallback empty state is shown, and here the noResultsText
                // stays visible.
                val eventsFragment = owner as Sites_DashBoard_Event_Listing_Fragment
                if (eventsFragment.activity is HttpRequestActivity) {
                    eventsFragment.showError((eventsFragment.activity as HttpRequestActivity).mapNetworkError(t),
                            eventsFragment.dateGroups.size, eventsFragment.noDataLayout, eventsFragment.noResultsTitle, eventsFragment.noResultsText)

                } else if (eventsFragment.activity != null && eventsFragment.isAdded) {
                    eventsFragment.noResultsTitle.text = eventsFragment.getString(R.string.common_no_list_item)
                    eventsFragment.refreshImage.visibility = View.GONE
                    eventsFragment.noResultsText.visibility = View.VISIBLE
                    eventsFragment.noDataLayout.visibility = View.VISIBLE
                }

                // The shimmer skeleton is hidden only while attached, and in either of the cases
                // above.
                if (eventsFragment.skeletonLayout != null && eventsFragment.isAdded) {
                    eventsFragment.skeletonLayout.visibility = View.GONE
                    eventsFragment.skeletonLayout.hideShimmer()
                }
                // loading is set to true, as it is at the start of the response branch for this
                // code.
                eventsFragment.loading = true
                val layout = eventsFragment.refreshLayout
                if (layout != null) {
                    // Pull-to-refresh is turned back on and its spinner stopped, so the user can
                    // retry.
                    layout.isEnabled = true
                    eventsFragment.refreshLayout.isRefreshing = false
                }
                return
            }
            8 -> {
                t.printStackTrace()
                // Code 8 posts the mapped throwable only when the data source has a live data.
                val status = (owner as AlertDataSource).liveData
                if (status != null) {
                    status.value = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
                }
                return
            }
            9 -> {
                // Code 9 posts the mapped error to the MutableLiveData passed as extra.
                val liveData = (extra as MutableLiveData<Any?>)
                liveData.value = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
                t.printStackTrace()
                return
            }
            10 -> {
                // Code 10 only logs, so the poll view model gets nothing for this link request.
                t.printStackTrace()
                return
            }
            11 -> {
                t.printStackTrace()
                // Code 11 posts a holder whose data carries only the request headers from extra
                // and no body, tagged PEOPLE_FETCH. It is skipped when the loader has no live
                // data.
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                holder.requestType = PeopleFetchType.PEOPLE_FETCH
                val model = owner as PeopleTabFilterLoader
                if (model.liveData != null) {
                    model.liveData.value = holder
                }
                return
            }
            12 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                holder.requestType = PeopleFetchType.PEOPLE_FETCH
                // Code 12 posts the same header-only holder, tagged PEOPLE_FETCH, to the list
                // loader.
                val model = owner as PeopleTabListLoader
                if (model.liveData != null) {
                    model.liveData.value = holder
                }
                return
            }
            13 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                // Code 13 posts a header-only holder with no request type. Its
                // unsuccessful-response path posts null instead.
                val profileModel = (owner as AboutMeViewModel)
                if (profileModel.liveData != null) {
                    profileModel.liveData.value = holder
                }
                return
            }
            14 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                // Code 14 follows code 13 for the blogs profile model.
                val model = (owner as BlogsProfileViewModel)
                if (model.liveData != null) {
                    model.liveData.value = holder
                }
                return
            }
            15 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                // Code 15 tags the holder PROFILE_FAVORITE. Its liveData is asserted non-null
                // here, unlike codes 11 to 14, so a missing live data throws.
                holder.requestType = ProfileFetchType.PROFILE_FAVORITE
                (owner as FavouriteViewModel).liveData!!.value = holder
                return
            }
            16 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                // Code 16 mirrors code 15 for follow, tagged PROFILE_FOLLOW, with the same
                // non-null assertion.
                holder.requestType = ProfileFetchType.PROFILE_FOLLOW
                (owner as FollowViewModel).liveData!!.value = holder
                return
            }
            17 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                // Code 17 posts the header-only holder to the endorse loader when it has a live
                // data.
                val model = (owner as EndorseLikeUnlikeLoader)
                if (model.liveData != null) {
                    model.liveData.value = holder
                }
                return
            }
            18 -> {
                t.printStackTrace()
                // Code 18 posts a mapped error, not a header holder, when the loader has a live
                // data.
                val model = (owner as UserAllContentsLoader)
                if (model.liveData != null) {
                    model.liveData.value = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
                }
                return
            }
            19 -> {
                t.printStackTrace()
                // owner is the cover upload handler, extra the uploaded content version id
                val data = HttpResponseData()
                // Code 19: the parent handler's extra map is changed in place, so contentVersionId
                // stays in that map after this call. The header-only holder goes to the parent's
                // ItemViewModel.
                val parentHandler = (owner as CallbackHandler)
                (parentHandler.extra as MutableMap<String, Any?>)["contentVersionId"] = extra as String?
                data.headers = parentHandler.extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                (parentHandler.owner as ItemViewModel).liveData.value = holder
                return
            }
            20 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                // Code 20 posts the upload headers alone to the item view model.
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                (owner as ItemViewModel).liveData.value = holder
                return
            }
            21 -> {
                // Code 21 ends the stream with the raw throwable.
                val emitter = extra as ObservableEmitter<Any?>
                emitter.onError(t)
                return
            }
            22 -> {
                // Code 22: a failure whose message contains Canceled posts nothing, and OkHttp
                // uses that text for a cancelled call. Here the OrgChartRepository arrives as
                // extra, not owner, and a null message still posts.
                val message = t.message
                if (message == null || !message.contains("Canceled")) {
                    val status = (extra as OrgChartRepository).liveData
                    if (status != null) {
                        status.value = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
                    }
                }
                return
            }
            23 -> {
                // Code 23 wraps the raw throwable, like code 1.
                val holder = ResponseHolder(HttpErrorResponse(t))
                (extra as MutableLiveData<Any?>).value = holder
                t.printStackTrace()
                return
            }
            24 -> {
                // Code 24 wraps the mapped throwable and posts it to extra.
                val holder = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
                (extra as MutableLiveData<Any?>).value = holder
                return
            }
            25 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                // Code 25 posts the header-only holder only when the request holds a live data.
                val request = owner as CampaignInfoRequest
                if (request.liveData != null)
                    request.liveData?.value = holder
                return
            }
            26 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                // Code 26 follows code 25 for the LinkedIn token request.
                val request = owner as LinkedInTokenRequest
                if (request.liveData != null)
                    request.liveData?.value = holder
                return
            }
            27 -> {
                t.printStackTrace()
                val data = HttpResponseData()
                data.headers = extra as Map<String, Any>?
                val holder = ResponseHolder(data)
                (owner as SaveAppTokenRequest).liveData!!.value = holder
                return
            }
            28 -> {
                t.printStackTrace()
                // Code 28 posts a mapped error, not a header holder, when a live data is present.
                val request = owner as ConnectAppRequest
                if (request.liveData != null) {
                    request.liveData?.value = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
                }
                return
            }
            else -> {
                t.printStackTrace()
                // Every code outside 0 to 28 lands here and treats owner as a CampaignDataRequest
                // whose live data must be present.
                val liveData = (owner as CampaignDataRequest).liveData!!
                liveData.value = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
                return
            }
        }
    }

    /**
     * Runs for every HTTP response, successful or not. Each branch decides for itself what counts
     * as success: some check only isSuccessful, others use Utils.isResponseSuccessful, also
     * require no error body, and read a status field in the body.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (callback) {
            0 -> {
                if (response.isSuccessful) {
                    try {
                        val body = response.body()
                        // Code 0: extra names the asset. Only the two names compared here, matched
                        // without regard to case, are stored, in the private preferences file
                        // under MobileContentCSS or MobileContentJS. Any other name reads nothing.
                        // ResponseBody.string reads the whole body and closes it, and any
                        // exception is logged, which leaves the stored value unchanged.
                        if ((extra as String).equals("mobileContent.css", true)) {
                            AppPreferences.getInstance()
                            val css = (body as ResponseBody).string()
                            val editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                            editor.putString("MobileContentCSS", css)
                            editor.apply()
                        }
                        if ((extra as String).equals("mobileContent.js", true)) {
                            AppPreferences.getInstance()
                            val js = (body as ResponseBody).string()
                            val editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                            editor.putString("MobileContentJS", js)
                            editor.apply()
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
                return
            }
            1 -> {
                // Code 1: a null body posts the error mapped from the response. Otherwise the
                // result field is turned back into JSON text with Gson, so observers get a String,
                // and a null result becomes the text null.
                val networkResult = response.body() as NetworkResult?
                if (networkResult == null) {
                    (extra as MutableLiveData<Any?>).value = ResponseHolder(HttpErrorResponse(ResponseMapper.errorFromResponse(response)))
                    return
                }
                val data = HttpSuccessResponse()
                data.data = com.google.gson.Gson().toJson(networkResult.result)
                val holder = ResponseHolder(data)
                (extra as MutableLiveData<Any?>).value = holder
                return
            }
            2 -> {
                // Code 2: a successful response with a null body returns without emitting
                // anything. A status of error, in any case, emits the body's message, or the fixed
                // fallback text when there is none. Any other status, null included, emits the
                // SearchResult.
                if ((Utils.isResponseSuccessful(call, "call", response, "response"))) {
                    val baseResult = response.body() as SearchResult? ?: return
                    val emitter = extra as ObservableEmitter<Any?>
                    if (!baseResult.status.equals("error", ignoreCase = true)) {
                        emitter.onNext(baseResult)
                    } else {
                        val message = baseResult.message ?: "Genric"
                        ResponseMapper.emitError(emitter, message)
                    }
                } else {
                    // 500, 502, 503 and 504 emit ERROR_SERVICE_NOT_AVAILABLE. Other unsuccessful
                    // codes emit the fixed "Genric" text.
                    when (response.raw().code) {
                        500, 502, 503, 504 -> Utils.emitError("ERROR_SERVICE_NOT_AVAILABLE", extra as ObservableEmitter<Any?>)
                        else -> ResponseMapper.emitError(extra as ObservableEmitter<Any?>, "Genric")
                    }
                }
                return
            }
            3 -> {
                if (Utils.isResponseSuccessful(call, "call", response, "response")) {
                    // Code 3 follows code 2, but emits a ContentResult2 and maps status codes the
                    // same way.
                    val contentResult = response.body() as ContentResult2? ?: return

                    val emitter = extra as ObservableEmitter<Any?>
                    if (!(contentResult.status.equals("error", ignoreCase = true))) {
                        emitter.onNext(contentResult)
                    } else {
                        val message = contentResult.message ?: "Genric"
                        ResponseMapper.emitError(emitter, message)
                    }
                } else {
                    when (response.raw().code) {
                        500, 502, 503, 504 -> Utils.emitError("ERROR_SERVICE_NOT_AVAILABLE", extra as ObservableEmitter<Any?>)
                        else -> ResponseMapper.emitError(extra as ObservableEmitter<Any?>, "Genric")
                    }
                }
                return
            }
            4 -> {
                // Code 4: the fragment's isImageFile check on the file name in extra picks the
                // path. Images are decoded straight from the body stream, and BitmapFactory
                // returns null for undecodable bytes, which clears the image view. Other files are
                // written to disk and opened as PDF.
                val fragment = owner as FileDetailFileTabFragment
                if (fragment.isAdded) {

                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (fragment.isImageFile(extra as String)) {
                            fragment.imageView.visibility = View.VISIBLE
                            fragment.documentView.visibility = View.GONE
                            try {
                                val bytes: InputStream = (responseBody as ResponseBody).byteStream()
                                val image = BitmapFactory.decodeStream(bytes)
                                fragment.imageView.setImageBitmap(image)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            val body = responseBody as ResponseBody?
                            var isLoaded = false
                            try {
                                // The fixed name temp.pdf in the app's external cache dir is
                                // deleted and recreated on each download, so every download
                                // replaces the one before. Code 5 writes to the same name.
                                fragment.tempFile = File(fragment.context!!.externalCacheDir,
                                        "temp.pdf")
                                if (fragment.tempFile.exists()) {
                                    fragment.tempFile.delete()
                                }
                                fragment.tempFile.createNewFile()
                                var inputStream: InputStream? = null
                                var outputStream: OutputStream? = null
                                try {
                                    // The body is copied in chunks of at most 4096 bytes until
                                    // read returns -1. A 10,000-byte body might take reads of
                                    // 4096, 4096 and 1808. At the end the file is opened only if
                                    // it is non-empty, so an empty body shows the error state.
                                    val fileReader = ByteArray(4096)
                                    body!!.contentLength()
                                    inputStream = body.byteStream()
                                    outputStream = FileOutputStream(fragment.tempFile)
                                    while (true) {
                                        val read: Int = inputStream.read(fileReader)
                                        if (read == -1) {
                                            outputStream!!.flush()
                                            val file = fragment.tempFile
                                            if (file != null && file.exists() && fragment.tempFile.length() > 0L) {
                                                fragment.openPdf(fragment.tempFile)
                                            } else {
                                                fragment.showErrorState()
                                            }
                                            break
                                        }
                                        outputStream!!.write(fileReader, 0, read)
                                    }
                                } finally {
                                    // The finally block closes both streams even when a write or
                                    // openPdf throws.
                                    inputStream?.close()
                                    outputStream?.close()
                                }
                                // isLoaded becomes true only when the whole block finishes. An
                                // IOException skips it, so showErrorState runs below, while other
                                // exceptions leave this method.
                                isLoaded = true
                            } catch (ex: IOException) {
                                // handled below by showing the error state
                            }
                            if (!isLoaded) {
                                fragment.showErrorState()
                            }
                        }
                    } else {

                        fragment.showErrorState()
                    }
                    // hideLoader runs for every outcome while the fragment is added, whether
                    // image, PDF or HTTP error.
                    fragment.hideLoader()
                }
                (fragment.rootViewRef.get() as View).findViewById<View>(R.id.progressLoader).visibility = View.GONE
                return
            }
            5 -> {
                if (response.isSuccessful) {
                    // Code 5 follows code 4 for the preview activity, with one difference: every
                    // failure path calls hideLoader rather than showing an error state.
                    val filePreviewActivity = owner as FilePreview_Activity
                    val responseBody = response.body()
                    if (filePreviewActivity.isImageFile(extra as String)) {
                        filePreviewActivity.imageView.visibility = View.VISIBLE
                        filePreviewActivity.documentView.visibility = View.GONE
                        try {
                            val bytes: InputStream = (responseBody as ResponseBody).byteStream()
                            val image = BitmapFactory.decodeStream(bytes)
                            filePreviewActivity.imageView.setImageBitmap(image)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        val body = responseBody as ResponseBody?
                        var isLoaded = false
                        try {
                            filePreviewActivity.tempFile = File(filePreviewActivity.externalCacheDir, "temp.pdf")
                            if (filePreviewActivity.tempFile.exists()) {
                                filePreviewActivity.tempFile.delete()
                            }
                            filePreviewActivity.tempFile.createNewFile()
                            var inputStream: InputStream? = null
                            var outputStream: OutputStream? = null
                            try {
                                val fileReader = ByteArray(4096)
                                body!!.contentLength()
                                inputStream = body.byteStream()
                                outputStream = FileOutputStream(filePreviewActivity.tempFile)
                                while (true) {
                                    val read: Int = inputStream.read(fileReader)
                                    if (read == -1) {
                                        outputStream!!.flush()
                                        val file = filePreviewActivity.tempFile
                                        if (file != null && file.exists() && filePreviewActivity.tempFile.length() > 0L) {
                                            filePreviewActivity.openPdf(filePreviewActivity.tempFile)
                                        } else {
                                            filePreviewActivity.hideLoader()
                                        }
                                        break
                                    }
                                    outputStream!!.write(fileReader, 0, read)
                                }
                            } finally {
                                inputStream?.close()
                                outputStream?.close()
                            }
                            isLoaded = true
                        } catch (ex: IOException) {
                            // handled below by hiding the loader
                        }
                        if (!isLoaded) {
                            filePreviewActivity.hideLoader()
                        }
                    }
                } else {
                    val filePreviewActivity = owner as FilePreview_Activity
                    filePreviewActivity.hideLoader()
                }
                // loaderView is hidden after every response for code 5, on success and on failure.
                val loaderView = (owner as FilePreview_Activity).loaderView
                if (loaderView != null) {
                    loaderView.visibility = View.GONE
                }
                return
            }
            6 -> {
                // Code 6: success needs a successful response, no error body, and a body status
                // other than error in any case. Only the isShared flag for the target is set, and
                // publishShareEvent runs after checkShareStatus. The body and its status are
                // asserted non-null.
                if (response != null && response.isSuccessful && response.errorBody() == null && !(response.body() as CampaignShareResponse).status!!.equals("error", ignoreCase = true)) {
                    if ((extra as String).equals("twitter", ignoreCase = true)) {
                        (owner as ShareCampaignActivity).isTwitterShared = true
                    } else if (extra.equals("linkedin", ignoreCase = true)) {
                        (owner as ShareCampaignActivity).isLinkedinShared = true
                    } else if (extra.equals("facebook", ignoreCase = true)) {
                        (owner as ShareCampaignActivity).isFacebookShared = true
                    }
                    val activity = owner as ShareCampaignActivity
                    val progressBar = activity.progressBar
                    if (progressBar != null)
                        progressBar.visibility = View.GONE
                    ShareCampaignActivity.checkShareStatus(activity)
                    activity.publishShareEvent()
                    return
                } else {
                    // Any other response is treated as onFailure treats it, and sets the has-share
                    // flag as well.
                    if ((extra as String).equals("twitter", ignoreCase = true)) {
                        (owner as ShareCampaignActivity).isTwitterShared = true
                        owner.hasTwitterShareFlag = true
                    } else if (extra.equals("linkedin", ignoreCase = true)) {
                        (owner as ShareCampaignActivity).isLinkedinShared = true
                        owner.hasLinkedinShareFlag = true
                    } else if (extra.equals("facebook", ignoreCase = true)) {
                        (owner as ShareCampaignActivity).isFacebookShared = true
                        owner.hasFacebookShareFlag = true
                    }
                    val activity = owner as ShareCampaignActivity
                    val progressBar = activity.progressBar
                    if (progressBar != null)
                        progressBar.visibility = View.GONE
                    ShareCampaignActivity.checkShareStatus(activity)
                }
                return
            }
            7 -> {
                // Code 7: a detached fragment returns at once, so its loaders and lists stay as
                // they were.
                val eventsFragment = owner as Sites_DashBoard_Event_Listing_Fragment
                if (eventsFragment.activity == null || !eventsFragment.isAdded) {
                    return
                }

                eventsFragment.loading = true
                if (eventsFragment.skeletonLayout != null && eventsFragment.isAdded) {
                    eventsFragment.skeletonLayout.visibility = View.GONE
                    eventsFragment.skeletonLayout.hideShimmer()
                }
                val layout = eventsFragment.refreshLayout
                if (layout != null) {
                    layout.isEnabled = true
                    eventsFragment.refreshLayout.isRefreshing = false
                }
                // All three lists are cleared before the response is read, so an error response
                // leaves them empty, and showError below then receives a dateGroups size of 0.
                val upcomingEvents = eventsFragment.events
                if (upcomingEvents != null && upcomingEvents.size > 0) {
                    eventsFragment.events.clear()
                }
                val groupedEvents = eventsFragment.groupedEvents
                if (groupedEvents != null && groupedEvents.size > 0) {
                    eventsFragment.groupedEvents.clear()
                }

                val dateGroups = eventsFragment.dateGroups
                if (dateGroups != null && dateGroups.size > 0) {
                    eventsFragment.dateGroups.clear()
                }

                // The labelled block lets each outcome leave with return@showEvents and still
                // reach finishLoading and notifyChanged below it.
                run showEvents@{
                    if (response != null && response.isSuccessful && response.errorBody() == null) {
                        val body = response.body()
                        val eventListResponse = body as EventListResponse?
                        if (!eventListResponse!!.status!!.equals("error", ignoreCase = true)) {
                            if (eventListResponse.message != null &&
                                    (eventListResponse.message.contains(eventsFragment.resources.getString(R.string.error_404)) || eventListResponse.message.contains(eventsFragment.resources.getString(R.string.error_403)))) {
                                eventListResponse.message.toIntOrNull()
                            }

                            if (body != null && eventListResponse.result != null) {
                                val eventList = ArrayList<Any?>()
                                // period chooses the fields. THISWEEK uses the this-week token and
                                // list, NEXTWEEK the this-month pair, and LATER the later pair. A
                                // token above 0 is stored, anything else stores -1, so a token of
                                // 0 is saved as -1. Any other period adds no events and ends in
                                // the empty state.
                                if (TaskDueBucket.THISWEEK == eventsFragment.period) {
                                    if (eventListResponse.result.nextPageTokenThisWeek > 0) {
                                        AppPreferences.getInstance()
                                        AppPreferences.setNextPageTokenThisWeekCalendar(eventListResponse.result.nextPageTokenThisWeek)
                                    } else {
                                        AppPreferences.getInstance()
                                        AppPreferences.setNextPageTokenThisWeekCalendar(-1)
                                    }

                                    if (eventListResponse.result.listOfThisWeekEvents != null && eventListResponse.result.listOfThisWeekEvents.size > 0) {
                                        eventList.addAll(eventListResponse.result.listOfThisWeekEvents)
                                    }
                                } else if (TaskDueBucket.NEXTWEEK == eventsFragment.period) {
                                    if (eventListResponse.result.nextPageTokenThisMonth > 0) {
                                        AppPreferences.getInstance()
                                        AppPreferences.setNextPageTokenThisMonthCalendar(eventListResponse.result.nextPageTokenThisMonth)
                                    } else {
                                        AppPreferences.getInstance()
                                        AppPreferences.setNextPageTokenThisMonthCalendar(-1)
                                    }

                                    if (eventListResponse.result.listOfThisMonthEvents != null && eventListResponse.result.listOfThisMonthEvents.size > 0) {
                                        eventList.addAll(eventListResponse.result.listOfThisMonthEvents)
                                    }
                                } else if (TaskDueBucket.LATER == eventsFragment.period) {
                                    if (eventListResponse.result.nextPageTokenLater > 0) {
                                        AppPreferences.getInstance()
                                        AppPreferences.setNextPageTokenLaterCalendar(eventListResponse.result.nextPageTokenLater)
                                    } else {
                                        AppPreferences.getInstance()
                                        AppPreferences.setNextPageTokenLaterCalendar(-1)
                                    }

                                    if (eventListResponse.result.listOfLaterEvents != null && eventListResponse.result.listOfLaterEvents.size > 0) {
                                        eventList.addAll(eventListResponse.result.listOfLaterEvents)
                                    }
                                }

                                // The recycler is shown and the no-data layout hidden before the
                                // count is checked. An empty result then turns the no-data layout
                                // back on.
                                eventsFragment.recyclerView.visibility = View.VISIBLE
                                eventsFragment.noDataLayout.visibility = View.GONE

                                // A non-empty list goes to groupEvents as EventItem values and
                                // skips the empty state.
                                if (eventList.size > 0) {
                                    eventsFragment.groupEvents(eventList as ArrayList<model2.EventItem>)
                                    return@showEvents
                                }
                                eventsFragment.noResultsTitle.text = eventsFragment.resources.getString(R.string.common_no_list_item)
                                eventsFragment.refreshImage.visibility = View.GONE
                                eventsFragment.noResultsText.visibility = View.GONE
                                eventsFragment.noDataLayout.visibility = View.VISIBLE
                                return@showEvents
                            }
                            // A body with an ok status but a null result shows the same empty
                            // state.
                            eventsFragment.noResultsTitle.text = eventsFragment.resources.getString(R.string.common_no_list_item)
                            eventsFragment.refreshImage.visibility = View.GONE
                            eventsFragment.noResultsText.visibility = View.GONE
                            eventsFragment.noDataLayout.visibility = View.VISIBLE
                            return@showEvents
                        }
                    }
                    // This is reached for an unsuccessful response, a response with an error body,
                    // or a body status of error.
                    if (eventsFragment.activity is HttpRequestActivity) {
                        eventsFragment.showError((eventsFragment.activity as HttpRequestActivity).mapResponseError(response),
                                eventsFragment.dateGroups.size, eventsFragment.noDataLayout, eventsFragment.noResultsTitle, eventsFragment.noResultsText)
                    } else {
                        eventsFragment.noResultsTitle.text = eventsFragment.getString(R.string.common_no_list_item)
                        eventsFragment.refreshImage.visibility = View.GONE
                        eventsFragment.noResultsText.visibility = View.GONE
                        eventsFragment.recyclerView.visibility = View.GONE
                        eventsFragment.noDataLayout.visibility = View.VISIBLE
                    }
                }
                // Runs for every outcome of an attached fragment.
                eventsFragment.eventsAdapter.finishLoading()
                eventsFragment.eventsAdapter.notifyChanged()
                return
            }
            8 -> {
                // Code 8: a success with a body posts an HttpSuccessResponse holding the whole
                // Response object along with the headers from extra. A success with no body posts
                // only the headers. Any other response posts null, and the live data is asserted
                // non-null.
                val holder = if ((Utils.isResponseSuccessful(call, "call", response, "response")) && response.errorBody() == null) {
                    if (response.body() != null) {
                        val data = HttpSuccessResponse()
                        data.headers = extra as Map<String, Any>?
                        data.data = response
                        ResponseHolder(data)
                    } else {
                        val data = HttpResponseData()
                        data.headers = extra as Map<String, Any>?
                        ResponseHolder(data)
                    }
                } else {
                    null
                }
                (owner as AlertDataSource).liveData!!.value = holder
                return
            }
            9 -> {
                if (response == null) {
                    return
                }
                // Code 9: a null body returns without posting, so observers get nothing.
                val contentResult = response.body()
                if (contentResult == null) {
                    return
                }
                val data = HttpSuccessResponse()
                data.data = contentResult as ContentResponse
                val holder = ResponseHolder(data)
                (extra as MutableLiveData<Any?>).value = holder
                return
            }
            10 -> {
                if (response == null) return

                val r = response.body() ?: return

                // Code 10: extra is a map that carries the stream flag, url, uniqueId and
                // adapterPosition for the link. A true stream flag makes the link a video under
                // that provider name. Otherwise a non-empty thumbnailUri makes a video with a
                // prefixed thumbnail, a provider name matching the third provider in any case is
                // normalised, and everything else is marked others.
                val data = HttpSuccessResponse()
                val postOption = (r as ExternalLink)
                val map = extra as Map<String, *>
                if (map.containsKey("microsoftstream")
                        && map["microsoftstream"] as Boolean) {
                    postOption.type = "video"
                    postOption.thumbnailUrl = postOption.thumbnailUrl
                    postOption.providerName = "microsoftstream"
                    if (postOption.playbacks != null && postOption.playbacks.size > 0) {
                        // Scans every playback entry, and the last one whose format is HLS, in any
                        // case, supplies vBrickVideoUrl. For entries [MP4, HLS a, HLS b] the
                        // result is b.
                        for (k in 0 until postOption.playbacks.size) {
                            if (postOption.playbacks.get(k).videoFormat != null && postOption.playbacks.get(k).videoFormat.equals("HLS", ignoreCase = true)) {
                                postOption.vBrickVideoUrl = postOption.playbacks.get(k).url
                            }
                        }
                    }
                } else {
                    if (AppUtils.hasText(postOption.thumbnailUri)) {
                        postOption.type = "video"
                        // The thumbnail URL is built by putting a fixed host in front of the
                        // relative thumbnailUri.
                        postOption.thumbnailUrl = "https://vision.rev.vbrick.com" + postOption.thumbnailUri
                        postOption.providerName = "vbrick"
                        if (postOption.playbacks != null && postOption.playbacks.size > 0) {
                            for (k in 0 until postOption.playbacks.size) {
                                if (postOption.playbacks.get(k).videoFormat != null && postOption.playbacks.get(k).videoFormat.equals("HLS", ignoreCase = true)) {
                                    postOption.vBrickVideoUrl = postOption.playbacks.get(k).url
                                }
                            }
                        }
                    } else if (AppUtils.hasText(postOption.providerName) && postOption.providerName.equals("Panopto", ignoreCase = true)) {
                        postOption.type = "video"
                        postOption.providerName = "Panopto"
                        postOption.thumbnailUrl = postOption.thumbnailUrl
                        if (postOption.playbacks != null && postOption.playbacks.size > 0) {
                            for (k in 0 until postOption.playbacks.size) {
                                if (postOption.playbacks.get(k).videoFormat != null && postOption.playbacks.get(k).videoFormat.equals("HLS", ignoreCase = true)) {
                                    postOption.vBrickVideoUrl = postOption.playbacks.get(k).url
                                }
                            }
                        }
                    } else {
                        postOption.providerName = "others"
                    }
                }
                // url, uniqueId and adapterPosition are copied from the request map, so the
                // observer can match the link to its row. adapterPosition must be an Int in the
                // map.
                postOption.url = map["url"] as String?
                postOption.uniqueId = map["uniqueId"] as String?
                postOption.adapterPosition = map["adapterPosition"] as Int

                data.data = postOption
                val holder = ResponseHolder(data)

                val pollViewModel = owner as PollViewModel
                pollViewModel.liveData.value = holder
                return
            }
            11 -> {
                // Code 11: success requires the status to equal success exactly, case included.
                // Code 12 compares without regard to case.
                var holderFilterFetch: ResponseHolder? = null
                if (Utils.isResponseSuccessful(call, "call", response, "response") && response.errorBody() == null) {
                    val filterFetchResult = response.body()
                    if (filterFetchResult != null) {
                        val filterResponse = filterFetchResult as PeopleTabFilterResponse
                        if (AppUtils.hasText(filterResponse.status) && filterResponse.status == "success") {
                            val data = HttpSuccessResponse()
                            data.headers = extra as Map<String, Any>?
                            data.data = response
                            holderFilterFetch = ResponseHolder(data)
                        }
                    }
                }
                // A response that is not a success gets the header-only holder, the same shape as
                // onFailure posts for this code.
                if (holderFilterFetch == null) {
                    val data = HttpResponseData()
                    data.headers = extra as Map<String, Any>?
                    holderFilterFetch = ResponseHolder(data)
                }
                // The request type tag lets the observer tell which request produced the holder.
                holderFilterFetch.requestType = PeopleFetchType.PEOPLE_FILTER_FETCH
                val model = owner as PeopleTabFilterLoader
                if (model.liveData != null) {
                    model.liveData.value = holderFilterFetch
                }
                return
            }
            12 -> {
                // Code 12 builds the same success or header-only holder for the people list, with
                // a case-insensitive status check.
                var holder: ResponseHolder? = null
                if (Utils.isResponseSuccessful(call, "call", response, "response") && response.errorBody() == null) {
                    val result = response.body()
                    if (result != null) {
                        val peopleListResponse = result as PeopleListResponse
                        if (AppUtils.hasText(peopleListResponse.status) && peopleListResponse.status.equals("success", ignoreCase = true)) {
                            val data = HttpSuccessResponse()
                            data.headers = extra as Map<String, Any>?
                            data.data = response
                            holder = ResponseHolder(data)
                        }
                    }
                }
                if (holder == null) {
                    val data = HttpResponseData()
                    data.headers = extra as Map<String, Any>?
                    holder = ResponseHolder(data)
                }
                holder.requestType = PeopleFetchType.PEOPLE_FETCH
                val model = owner as PeopleTabListLoader
                if (model.liveData != null) {
                    model.liveData.value = holder
                }
                return
            }
            13 -> {
                // Code 13 uses the three-way rule of code 8: success with body, header-only, or
                // null.
                val holder = if (Utils.isResponseSuccessful(call, "call", response, "response") && response.errorBody() == null) {
                    if (response.body() != null) {
                        val data = HttpSuccessResponse()
                        data.headers = extra as Map<String, Any>?
                        data.data = response
                        ResponseHolder(data)
                    } else {
                        val data = HttpResponseData()
                        data.headers = extra as Map<String, Any>?
                        ResponseHolder(data)
                    }
                } else {
                    null
                }
                val profileModel = (owner as AboutMeViewModel)
                if (profileModel.liveData != null) {
                    profileModel.liveData.value = holder
                }
                return
            }
            14 -> {
                // Code 14 follows code 13 for the blogs profile model.
                val holder = if (Utils.isResponseSuccessful(call, "call", response, "response") && response.errorBody() == null) {
                    if (response.body() != null) {
                        val data = HttpSuccessResponse()
                        data.headers = extra as Map<String, Any>?
                        data.data = response
                        ResponseHolder(data)
                    } else {
                        val data = HttpResponseData()
                        data.headers = extra as Map<String, Any>?
                        ResponseHolder(data)
                    }
                } else {
                    null
                }
                val model = (owner as BlogsProfileViewModel)
                if (model.liveData != null) {
                    model.liveData.value = holder
                }
                return
            }
            15 -> {
                var holder: ResponseHolder? = null
                if (Utils.isResponseSuccessful(call, "call", response, "response") && response.errorBody() == null) {
                    val favFetchResult = response.body()
                    if (favFetchResult != null) {
                        val favoriteResponse = favFetchResult as ProfileFavoriteResponse
                        // Success requires a non-null status equal to success in any case.
                        if (favoriteResponse.status != null && favoriteResponse.status.equals("success", ignoreCase = true)) {
                            val data = HttpSuccessResponse()
                            data.headers = extra as Map<String, Any>?
                            data.data = response
                            holder = ResponseHolder(data)
                        }
                    }
                }
                // Anything but a success, an HTTP failure too, posts the header-only result (as
                // onFailure does), which the profile reads to undo its change.
                if (holder == null) {
                    val data = HttpResponseData()
                    data.headers = extra as Map<String, Any>?
                    holder = ResponseHolder(data)
                }
                holder.requestType = ProfileFetchType.PROFILE_FAVORITE
                (owner as FavouriteViewModel).liveData!!.value = holder
                return
            }
            16 -> {
                // Codes 16 to 22 and 24 to 28, and every other code, go to the private helpers
                // below.
                handleFollowResponse(call, response)
                return
            }
            17 -> {
                handleEndorseResponse(call, response)
                return
            }
            18 -> {
                handleAllContentsResponse(call, response)
                return
            }
            19 -> {
                handleCoverImageIdResponse(response)
                return
            }
            20 -> {
                handleCoverUploadResponse(response)
                return
            }
            21 -> {
                handleFileDownloadResponse(call, response)
                return
            }
            22 -> {
                handleOrgChartResponse(call, response)
                return
            }
            23 -> {
                // A missing body posts the mapped error. Nothing is posted when result is null.
                val feedBody = response.body() as FeedResponseWrapper?
                if (feedBody == null) {
                    (extra as MutableLiveData<Any?>).value = ResponseHolder(HttpErrorResponse(ResponseMapper.errorFromResponse(response)))
                } else if (feedBody.result != null) {
                    // The body is read a second time here, and it is the same object checked
                    // above.
                    val data = HttpSuccessResponse()
                    data.data = (response.body() as FeedResponseWrapper).result
                    val holder = ResponseHolder(data)
                    (extra as MutableLiveData<Any?>).value = holder
                }
                return
            }
            24 -> {
                handleFeedResponse(response)
                return
            }
            25 -> {
                handleCampaignInfoResponse(call, response)
                return
            }
            26 -> {
                handleLinkedInTokenResponse(call, response)
                return
            }
            27 -> {
                handleSaveAppTokenResponse(call, response)
                return
            }
            28 -> {
                handleConnectAppResponse(call, response)
                return
            }
            else -> {
                handleCampaignDataResponse(call, response)
                return
            }
        }
    }

    /**
     * Code 16: the body is read as an UpdateVideoStatusResponse only to check its status. Success
     * requires the status to equal success in any case, and then the whole Response is posted.
     */
    private fun handleFollowResponse(call: Call<Any?>, response: Response<Any?>) {
        var holder: ResponseHolder? = null
        if (Utils.isResponseSuccessful(call, "call", response, "response") && response.errorBody() == null) {
            val updateVideoStatusResponse = response.body()
            if (updateVideoStatusResponse != null) {
                val followResponse = updateVideoStatusResponse as UpdateVideoStatusResponse
                if (followResponse.status != null && followResponse.status.equals("success", ignoreCase = true)) {
                    val data = HttpSuccessResponse()
                    data.headers = extra as Map<String, Any>?
                    data.data = response
                    holder = ResponseHolder(data)
                }
            }
        }
        // As with callback 15, anything but a success posts the header-only result.
        if (holder == null) {
            val resultHolder = HttpResponseData()
            resultHolder.headers = extra as Map<String, Any>?
            holder = ResponseHolder(resultHolder)
        }
        // The PROFILE_FOLLOW tag and the non-null live data assertion match the onFailure branch
        // for code 16.
        holder.requestType = ProfileFetchType.PROFILE_FOLLOW
        (owner as FollowViewModel).liveData!!.value = holder
    }

    /**
     * Code 17: uses the three-way rule of code 8, but posts only when the loader has a live data.
     */
    private fun handleEndorseResponse(call: Call<Any?>, response: Response<Any?>) {
        val holder = if (Utils.isResponseSuccessful(call, "call", response, "response") && response.errorBody() == null) {
            if (response.body() != null) {
                val data = HttpSuccessResponse()
                data.headers = extra as Map<String, Any>?
                data.data = response
                ResponseHolder(data)
            } else {
                val resultHolder = HttpResponseData()
                resultHolder.headers = extra as Map<String, Any>?
                ResponseHolder(resultHolder)
            }
        } else {
            null
        }
        val loader = (owner as EndorseLikeUnlikeLoader)
        if (loader.liveData != null) {
            loader.liveData.value = holder
        }
    }

    /**
     * Code 18 uses the same three-way rule, with the loader's live data asserted non-null.
     */
    private fun handleAllContentsResponse(call: Call<Any?>, response: Response<Any?>) {
        val holder: ResponseHolder? = if (Utils.isResponseSuccessful(call, "call", response,
                        "response") && response.errorBody() == null) {
            if (response.body() != null) {
                val data = HttpSuccessResponse()
                data.headers = extra as Map<String, Any>?
                data.data = response
                ResponseHolder(data)
            } else {
                val resultHolder = HttpResponseData()
                resultHolder.headers = extra as Map<String, Any>?
                ResponseHolder(resultHolder)
            }
        } else {
            null
        }
        (owner as UserAllContentsLoader).liveData!!.value = holder
    }

    /**
     * Code 20: an unsuccessful response, or one with an error body, posts nothing. extra must hold
     * an uploadtype string. The value uploadcover, in any case, starts a second request, and any
     * other value posts the upload result directly.
     */
    private fun handleCoverUploadResponse(response: Response<Any?>?) {
        if (response != null && response.isSuccessful && response.errorBody() == null) {
            val headers = extra as Map<String, Any>
            val isCoverImageUpload = (headers["uploadtype"] as String).equals("uploadcover", ignoreCase = true)
            val body = response.body()
            if (isCoverImageUpload) {
                // When the body or its id is null, the cover path posts nothing and starts no
                // second call.
                if (body != null) {
                    val uploadedFile = body as UploadedFileResponse
                    if (uploadedFile.id != null) {
                        val id = uploadedFile.id
                        // The same id is used as both the version id and the document id in the
                        // JSON payload. An id of abc gives
                        // {"contentVersionId":"abc","contentDocumentId":"abc"}.
                        val imagePayload = CommonUtils.concatFive(
                                "{\"contentVersionId\":\"", id, "\",\"contentDocumentId\":\"",
                                uploadedFile.id, "\"}")
                        // The query map for the second call carries only the current peopleId from
                        // AppPreferences.
                        val updateNameUrl = WeakHashMap<String, Any>()
                        updateNameUrl["peopleId"] = AppPreferences.getPeopleId()
                        // the follow-up request reports back through this handler's view model and headers
                        ((owner as ItemViewModel).replyItems.setCoverImageId(imagePayload, updateNameUrl) as Call<Any?>).enqueue(
                                CallbackHandler(19, this, id))
                    }
                }
            } else {
                // A body with an id posts the body itself, not the Response, along with the
                // headers. A body whose id is null, or a null body, posts only the headers.
                val fileResponse = if (body != null && (body as UploadedFileResponse).id != null) {
                    val data = HttpSuccessResponse()
                    data.headers = headers
                    data.data = body
                    ResponseHolder(data)
                } else {
                    val data = HttpResponseData()
                    data.headers = headers
                    ResponseHolder(data)
                }
                (owner as ItemViewModel).liveData.value = fileResponse
            }
        }
    }

    /**
     * Code 19: owner is the code-20 handler. For a successful response, both the success and the
     * non-success branch store this handler's extra, the version id, under contentVersionId in the
     * parent's header map before posting. An unsuccessful response posts null and leaves the map
     * alone. The body status is asserted non-null.
     */
    private fun handleCoverImageIdResponse(response: Response<Any?>?) {
        val parentHandler = (owner as CallbackHandler)
        val holder: ResponseHolder? = if (response != null && response.isSuccessful && response.errorBody() == null) {
            val eventResponse = response.body()
            if (eventResponse != null && (eventResponse as ReplyEvent).status!!.equals("success", ignoreCase = true)) {
                val data = HttpSuccessResponse()
                (parentHandler.extra as MutableMap<String, Any?>)["contentVersionId"] = extra as String?
                data.headers = parentHandler.extra as Map<String, Any>?
                data.data = eventResponse
                ResponseHolder(data)

            } else {
                val data = HttpResponseData()
                (parentHandler.extra as MutableMap<String, Any?>)["contentVersionId"] = extra as String?
                data.headers = parentHandler.extra as Map<String, Any>?
                ResponseHolder(data)
            }
        } else {
            null
        }
        (parentHandler.owner as ItemViewModel).liveData.value = holder
    }

    /**
     * Code 21: an unsuccessful response returns without emitting, so the subscriber gets neither a
     * value nor an error. The body and its status are asserted non-null.
     */
    private fun handleFileDownloadResponse(call: Call<Any?>, response: Response<Any?>) {
        if (!Utils.isResponseSuccessful(call, "call", response, "response")) {
            return
        }
        val responseData = response.body()!!
        // Only a status equal to error, case included, counts as an error, and the error text
        // comes from the HTTP status line message.
        val isError = (responseData as FileResponse).status!! == "error"
        if (!isError) {
            (extra as ObservableEmitter<Any?>).onNext(responseData)
        } else {
            val rawMessage: String? = response.raw().message
            val message = rawMessage ?: "Genric"
            ResponseMapper.emitError(extra as ObservableEmitter<Any?>, message)
        }
    }

    /**
     * Code 22: the roles are swapped here, with the repository in extra and the header map in
     * owner. When the repository has no live data, nothing is posted.
     */
    private fun handleOrgChartResponse(call: Call<Any?>, response: Response<Any?>) {
        val fetchHandler = (extra as OrgChartRepository).liveData
        if (fetchHandler == null) {
            return
        }
        val headers = owner as Map<String, Any>?
        var data: ResponseHolder? = null
        // A success with a body posts the body along with the headers. A success with no body
        // posts null. An unsuccessful response posts an empty HttpResponseData without headers.
        if (response.isSuccessful && response.errorBody() == null) {
            val listWrapperResponse = response.body()
            if (listWrapperResponse != null) {
                val successResponse = HttpSuccessResponse()
                successResponse.data = listWrapperResponse
                successResponse.headers = headers
                data = ResponseHolder(successResponse)
            }
        } else {
            data = ResponseHolder(HttpResponseData())
        }
        fetchHandler.value = data
    }

    /**
     * Code 24: items is replaced with a new list on every response, so earlier pages are dropped
     * from this field before the new items are added.
     */
    private fun handleFeedResponse(response: Response<Any?>) {
        val feedLoader = owner as FeedLoader
        feedLoader.items = ArrayList<Any?>()
        val feedResponse = response.body()
        val mutableLiveData = extra as MutableLiveData<Any?>
        val holder: ResponseHolder?
        if (feedResponse != null && (feedResponse as FeedResponseWrapper).result != null && feedResponse.result.listOfItems != null) {
            // A non-empty list posts the items, with nextPageToken carried in message. An empty
            // list posts null.
            if (feedResponse.result.listOfItems != null && feedResponse.result.listOfItems.size > 0) {
                feedLoader.items.addAll(feedResponse.result.listOfItems)
                val data = HttpSuccessResponse()
                data.message = feedResponse.result.nextPageToken
                data.data = feedLoader.items
                holder = ResponseHolder(data)
            } else {
                holder = null
            }
        } else if (feedResponse != null && (feedResponse as FeedResponseWrapper).result != null && feedResponse.result.listOfItems == null) {
            // With a result but no list, the body message is turned into a code. Both spellings of
            // the missing-post text, and the text 404, give -1 with body 404. The text 403 gives
            // -1 with 403. The disabled-feed text gives -2 with a localised title. Any other
            // message posts a holder with default fields.
            val message = feedResponse.message
            val data = HttpResponseData()
            when (message) {
                "We've not been able to find the post you're looking for" -> {
                    data.statusCode = -1
                    data.body = "404"
                }
                "Feed is disabled" -> {
                    data.statusCode = -2
                    data.body = BaseApplication.instance.getString(R.string.error_feed_disabled_title)
                }
                "403" -> {
                    data.statusCode = -1
                    data.body = "403"
                }
                "404" -> {
                    data.statusCode = -1
                    data.body = "404"
                }
                "We've not been able to find the Post you're looking for" -> {
                    data.statusCode = -1
                    data.body = "404"
                }
            }
            holder = ResponseHolder(data)
        } else {
            // The mapped error holder is posted on this path.
            holder = ResponseHolder(HttpErrorResponse(ResponseMapper.errorFromResponse(response)))
        }
        mutableLiveData.value = holder
    }

    /**
     * Code 25: success requires a successful response, no error body and a non-null body. Anything
     * else posts only the headers, the same holder onFailure posts.
     */
    private fun handleCampaignInfoResponse(call: Call<Any?>, response: Response<Any?>) {
        val data = if (Utils.isResponseSuccessful(call, "call", response,
                        "response") && response.errorBody() == null && response.body() != null) {
            val data = HttpSuccessResponse()
            data.headers = extra as Map<String, Any>?
            data.data = response
            ResponseHolder(data)
        } else {
            val data = HttpResponseData()
            data.headers = extra as Map<String, Any>?
            ResponseHolder(data)
        }
        val request = owner as CampaignInfoRequest
        if (request.liveData != null) {
            request.liveData?.value = data
        }
    }

    /**
     * Code 26 follows code 25 for the LinkedIn token request.
     */
    private fun handleLinkedInTokenResponse(call: Call<Any?>, response: Response<Any?>) {
        val data = if (Utils.isResponseSuccessful(call, "call", response,
                        "response") && response.errorBody() == null && response.body() != null) {
            val data = HttpSuccessResponse()
            data.headers = extra as Map<String, Any>?
            data.data = response
            ResponseHolder(data)
        } else {
            val data = HttpResponseData()
            data.headers = extra as Map<String, Any>?
            ResponseHolder(data)
        }
        val request = owner as LinkedInTokenRequest
        if (request.liveData != null) {
            request.liveData?.value = data
        }
    }

    /**
     * Code 27 follows code 25, but asserts the live data non-null.
     */
    private fun handleSaveAppTokenResponse(call: Call<Any?>, response: Response<Any?>) {
        val data = if (Utils.isResponseSuccessful(call, "call", response,
                        "response") && response.errorBody() == null && response.body() != null) {
            val data = HttpSuccessResponse()
            data.headers = extra as Map<String, Any>?
            data.data = response
            ResponseHolder(data)

        } else {
            val data = HttpResponseData()
            data.headers = extra as Map<String, Any>?
            ResponseHolder(data)
        }
        (owner as SaveAppTokenRequest).liveData!!.value = data
    }

    /**
     * Code 28: success also requires a body status other than error, in any case. The fallback
     * carries the headers, plus the body's message as error when one is present. A body with
     * status ERROR and message x posts a holder whose error is x.
     */
    private fun handleConnectAppResponse(call: Call<Any?>, response: Response<Any?>) {
        val isSuccessful = Utils.isResponseSuccessful(call, "call", response, "response")
        val result = response.body()
        if (isSuccessful && response.errorBody() == null && result != null) {
            if (!((result as ConnectAccountResponse).status.equals("error", ignoreCase = true))) {
                val data = HttpSuccessResponse()
                data.headers = extra as Map<String, Any>?
                data.data = response
                (owner as ConnectAppRequest).liveData!!.value = ResponseHolder(data)
                return
            }
        }

        val data = HttpResponseData()
        data.headers = extra as Map<String, Any>?
        val apiResponse = result as ConnectAccountResponse?
        if (apiResponse != null && AppUtils.hasText(apiResponse.message)) {
            data.error = apiResponse.message
        }
        (owner as ConnectAppRequest).liveData!!.value = ResponseHolder(data)
    }

    /**
     * The default branch posts the whole Response on success. Any other response gets the error
     * mapped from it, and nothing is posted when the request has no live data.
     */
    private fun handleCampaignDataResponse(call: Call<Any?>, response: Response<Any?>) {
        if (Utils.isResponseSuccessful(call, "call", response, "response") &&
                response.errorBody() == null && response.body() != null) {
            val data = HttpSuccessResponse()
            data.headers = extra as Map<String, Any>?
            data.data = response
            val holder = ResponseHolder(data)
            val liveData = (owner as CampaignDataRequest).liveData
            if (liveData != null) {
                liveData.value = holder
            }
        } else {
            val liveData = (owner as CampaignDataRequest).liveData
            if (liveData != null) {
                liveData.value = ResponseHolder(HttpErrorResponse(ResponseMapper.errorFromResponse(response)))
            }
        }
    }
}
