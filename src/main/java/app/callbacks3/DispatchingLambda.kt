/*
 * Bundles many unrelated one-argument callbacks into one Function1, where the integer caseId picks
 * the handling. invoke casts its argument to the type that case expects and passes it to a handler
 * grouped by argument type: database, profile event, translation list, content model, image
 * response body, details model, error or downloaded file. Cases 3 and 5 are handled inside invoke.
 * firstArg and secondArg hold the objects captured at the call site, and each case casts them to
 * the types it needs, so a caseId paired with the wrong arguments fails with a ClassCastException
 * when invoked. Case 18 creates a case-17 instance, so the two cooperate: 18 handles the user
 * fetch and starts four more requests, and 17 merges custom-field labels into that same user.
 */
package app.callbacks3

import albumdata.ContentDetailsWithId
import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.q_2
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement as AutoClosingStatement
import app.adapter.ClickHandler
import app.album.ContentDetailViewModel
import app.lanletec.LanleTecViewModel
import app.analytics.AnalyticsLogger
import app.bootstrap.AppHelper
import app.cache.CachedContentImage
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.devicetoken.MyUtility
import app.questions.LeftPeopleViewModel
import app.questions.UploadAttachmentBlock
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.SiteAboutViewModel as AboutSiteViewModel
import app.view.ImageStorage
import attachment.AttachmentViewModel
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailEntry
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import com.oblalin.aurora.zeus.model.ContentModel
import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.zeus.modelnew.home.MergedUserResult
import com.oblalin.aurora.zeus.modelnew.home.profileRedesign.CustomFieldInfoResponse
import com.oblalin.aurora.zeus.modelnew.home.profileRedesign.UserInfo
import com.oblalin.aurora.zeus.views.AdvancedWebView
import com.oblalin.aurora.zeus.views.SimpplrImageView
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import bw.CountsViewModel
import common.ResponseMappers
import app.model3.ContentDetail as ContentDetailData
import contentimages.ContentImageStorage

import customfields.CustomFieldsSource
import detailsview.DetailsViewModel
import events.ProfileErrorEvent
import events.ProfileEvent
import events.ProfileSuccessEvent
import favourite.FavouriteFilesViewModel as FavouriteFileViewModel
import feedback.FeedbackResponse
import feedback.FeedbackSubmitter as FeedbackViewModel
import handlers.HandlerHolder
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.sync.b_2
import kotlinx.coroutines.sync.c_2
import kotlinx.coroutines.sync.Mutex
import listutil.ListChecks
import listoutline.ListOutlines
import notifications.list.NotificationListViewModel
import okhttp3.ResponseBody
import features.AppFeatureFlags
import prefsoutline.PrefsOutlines
import profile.ProfileLoader
import profile.ProfileResultHandler
import request.ProfileRequestModel
import rxconsumers.ConsumerAdapter
import rxfunctions.FunctionAdapter
import scopes.ViewModelScopes
import searchresult.ContentSearchResult
import searchstate.ContentSearchState
import sources.ProfileIdSource
import sources.ProfileRequestSource
import sync.SyncManager
import sync.SyncTask
import app.util4.StringChecks
import theme.ThemeColors
import app.media.ContentDetailViewModel as MediaContentDetailViewModel
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment as SfEventDetailFragment
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage as SfInlineImage
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular as SfCustomTextView_Regular

/**
 * Shared one-argument callback; [caseId] selects which call site's handling runs.
 */
class DispatchingLambda(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Profile-flow form: stores the id as firstArg and the loader as secondArg under case 18, the
     * order in which handleResultEvent's else branch casts them.
     */
    constructor(viewModel: ProfileLoader, peopleId: String) : this(18, peopleId, viewModel)

    /**
     * Case 0 executes firstArg as a SQL string with secondArg as its bind arguments and returns
     * null. invoke sends both case 0 and case 1 here, so any id other than 0 takes the else
     * branch.
     */
    fun runOnDatabase(db: SupportSQLiteDatabase): Any? {
        when (caseId) {
            0 -> {
                db.execSQL(firstArg as String, secondArg as Array<out Any?>)
                return null
            }

            else -> {
                // The cast runs first, so a firstArg of the wrong type surfaces as a
                // ClassCastException before the throw below.
                firstArg as AutoClosingStatement
                // no SQL is available for the statement here, so compiling it fails
                throw NullPointerException()
            }
        }
    }

    /**
     * Case 17 receives the custom-fields response and enriches the UserInfo captured in firstArg.
     * Every other id (18 through invoke) receives the user fetch result, starts the follow-up
     * requests and posts a MergedUserResult to the loader held in secondArg.
     */
    fun handleResultEvent(p0: ProfileEvent?) {
        when (caseId) {
            17 -> {
                // A null or non-success event does nothing in case 17, so no merged result is
                // posted when the custom-fields call fails.
                if (p0 is ProfileSuccessEvent) {
                    val info = p0.data as CustomFieldInfoResponse
                    val customFields = info.customFields
                    // When ListChecks.hasItems rejects the list, nothing below runs: no label
                    // merge, no preference writes and no post.
                    if (ListChecks.hasItems(customFields)) {
                        val userInfo = firstArg as UserInfo
                        // map is used only for its side effect on each entry, and entries are
                        // matched by key. An entry with mappingKey "dept" takes label, isHtml and
                        // id from the field whose mapping_key is "dept". With no match, label
                        // becomes "", isHtml becomes false, and id becomes the text "null",
                        // because toString is called on a null value. A null listOfCustomFields
                        // skips the whole step.
                        userInfo.result.listOfCustomFields?.map { t ->
                            val customField = customFields.firstOrNull { customField ->
                                customField.mapping_key == t.mappingKey
                            }
                            t.label = customField?.label ?: ""
                            t.isHtml = customField?.is_html ?: false
                            t.id = customField?.id.toString()
                        }
                        // The field keyed "about" drives two flags stored in the
                        // "NextPageTokenPopular" preferences. When that field is absent, both
                        // flags are written as false.
                        val aboutCustomField = customFields.firstOrNull { it.mapping_key == "about" }
                        e_2.r()
                        val isAboutDisplayOn = aboutCustomField?.is_displayable ?: false
                        // Each flag opens its own editor and calls apply, so the two keys are
                        // saved in separate asynchronous writes.
                        val displayEditor = BaseApplication.appContext
                            .getSharedPreferences("NextPageTokenPopular", 0)
                            .edit()
                        displayEditor.putBoolean("isAboutMeDisplayOn", isAboutDisplayOn)
                        displayEditor.apply()
                        e_2.r()
                        val isAboutEditable = aboutCustomField?.is_editable ?: false
                        val editableEditor = BaseApplication.appContext
                            .getSharedPreferences("NextPageTokenPopular", 0)
                            .edit()
                        editableEditor.putBoolean("isAboutEditible", isAboutEditable)
                        editableEditor.apply()
                        // The enriched user is wrapped in a new MergedUserResult. Unlike the
                        // result built in the else branch, this one does not set isForGetUserApi.
                        val mergedUserResult = MergedUserResult()
                        mergedUserResult.userInfoResult = userInfo
                        (secondArg as ProfileLoader).mergedUserLiveData.j(mergedUserResult)
                    }
                }
            }

            else -> {
                // One result object is created up front so that both the success path and the
                // error path post it at the end. A null event, or an event of another type, posts
                // it with no fields set.
                val mergeUserResult = MergedUserResult()
                if (p0 is ProfileSuccessEvent) {
                    mergeUserResult.userInfoResult = p0.data as UserInfo
                    // Marks this post as the direct user-fetch result, which sets it apart from
                    // the later post made by case 17.
                    mergeUserResult.isForGetUserApi = true
                    val viewModel = secondArg as ProfileLoader
                    val userInfoResult = mergeUserResult.userInfoResult
                    val peopleId = firstArg as String

                    // Four independent requests follow, all built the same way. Each uses a source
                    // on the profile repository, maps its result through a success mapper and
                    // turns errors into a value through an error mapper. It subscribes on the io
                    // scheduler, observes on the ui scheduler, and the loader's disposables keep
                    // the subscription. This first one asks for the person's children, parent and
                    // grandparent.
                    val orgChartRequest = ProfileRequestModel()
                    orgChartRequest.includeChildren = true
                    orgChartRequest.includeParent = true
                    orgChartRequest.includeGrandparent = true
                    orgChartRequest.peopleId = peopleId
                    val repository = viewModel.profileRepository
                    val orgChart = Observable.create(ProfileRequestSource(repository, orgChartRequest, 0))
                        .map(FunctionAdapter(26, ResponseMappers.ORG_CHART_SUCCESS))
                        .onErrorReturn(FunctionAdapter(27, ResponseMappers.ORG_CHART_ERROR))
                    val provider = viewModel.schedulerProvider
                    viewModel.addToDisposable(
                        orgChart.subscribeOn(provider.io()).observeOn(provider.ui())
                            .subscribe(ConsumerAdapter(7, ProfileResultHandler(viewModel, 1)))
                    )

                    // The profile request reuses the same peopleId, and its result goes to a
                    // separate ProfileResultHandler.
                    val profile = Observable.create(ProfileIdSource(repository, peopleId, 1))
                        .map(FunctionAdapter(20, ResponseMappers.PROFILE_SUCCESS))
                        .onErrorReturn(FunctionAdapter(21, ResponseMappers.PROFILE_ERROR))
                    viewModel.addToDisposable(
                        profile.subscribeOn(provider.io()).observeOn(provider.ui())
                            .subscribe(ConsumerAdapter(4, ProfileResultHandler(viewModel, 0)))
                    )

                    // Published-content request for this person: status "published", page size 16,
                    // filtered by author and sorted newest first.
                    val publishedRequest = ProfileRequestModel()
                    publishedRequest.status = "published"
                    publishedRequest.size = 16
                    publishedRequest.filter = "author"
                    publishedRequest.sortBy = "publishedNewest"
                    publishedRequest.peopleId = peopleId
                    val published = Observable.create(ProfileRequestSource(repository, publishedRequest, 1))
                        .map(FunctionAdapter(24, ResponseMappers.PUBLISHED_SUCCESS))
                        .onErrorReturn(FunctionAdapter(25, ResponseMappers.PUBLISHED_ERROR))
                    viewModel.addToDisposable(
                        published.subscribeOn(provider.io()).observeOn(provider.ui())
                            .subscribe(ConsumerAdapter(6, ProfileResultHandler(viewModel, 2)))
                    )

                    // The custom-fields result goes to a new case-17 DispatchingLambda that
                    // captures the UserInfo from this event. The labels are therefore merged into
                    // the same user object that this method posts below.
                    val customFields = Observable.create(CustomFieldsSource(repository, 3))
                        .map(FunctionAdapter(22, ResponseMappers.CUSTOM_FIELDS_SUCCESS))
                        .onErrorReturn(FunctionAdapter(23, ResponseMappers.CUSTOM_FIELDS_ERROR))
                    viewModel.addToDisposable(
                        customFields.subscribeOn(provider.io()).observeOn(provider.ui())
                            .subscribe(ConsumerAdapter(5, DispatchingLambda(17, userInfoResult, viewModel)))
                    )
                } else if (p0 is ProfileErrorEvent) {
                    // An error event posts the result with status "error" and the event's
                    // throwable, and starts no requests.
                    mergeUserResult.status = "error"
                    mergeUserResult.throwable = p0.data
                }
                (secondArg as ProfileLoader).mergedUserLiveData.m(mergeUserResult)
            }
        }
    }

    /**
     * Applies a translation response to an event detail fragment (case 10) or a page detail
     * fragment (11, through else). Index 0 holds the translated title and index 1 the translated
     * body, and each is cached under the request map's targetLangCode. After that, the fragment's
     * isTranslate flag is flipped, and the banner, button, logo and progress bar are set to match
     * the new mode.
     */
    fun handleTranslation(p0: ArrayList<*>) {
        when (caseId) {
            10 -> {
                val fragment = firstArg as EventDetailFragment
                // A shorter list skips the missing parts. An empty list still flips the mode and
                // refreshes the banner.
                if (p0.size > 0) {
                    val translatedTitle = p0[0] as String
                    // The text shown is read back from the cache using the flag's value before the
                    // toggle below: selectedLang when isTranslate is true, otherwise languageCode.
                    fragment.hashMap[(secondArg as Map<*, *>)["targetLangCode"] as String] = translatedTitle
                    (fragment.requireView().findViewById<View>(R.id.titleName) as CustomTextView_Semibold).text =
                        fragment.hashMap[if (fragment.isTranslate) fragment.selectedLang else fragment.languageCode]
                }
                if (p0.size > 1) {
                    val translatedBody = p0[1] as String
                    fragment.hashMap2[(secondArg as Map<*, *>)["targetLangCode"] as String] = translatedBody
                    (fragment.requireView().findViewById<View>(R.id.webView) as AdvancedWebView).loadDataWithBaseURL(
                        e_2.e(),
                        MyUtility.buildHtmlPage(
                            fragment.hashMap2[if (fragment.isTranslate) fragment.selectedLang else fragment.languageCode],
                            e_2.e()
                        ),
                        "text/html",
                        "utf-8",
                        e_2.e()
                    )
                }
                // Because the flip comes after the content update, every later check reads the new
                // mode. Going from false to true shows the translated_into_language message, sets
                // the button to view_original and makes the imageGoogle view visible.
                fragment.isTranslate = !fragment.isTranslate
                // The language named in the message is languageCode when the new mode is
                // translated, and selectedLang otherwise.
                val languageName = AppHelper.getLanguageDisplayName(
                    fragment.context,
                    if (fragment.isTranslate) fragment.languageCode else fragment.selectedLang
                )
                val messageId = if (fragment.isTranslate) R.string.translated_into_language else R.string.published_in_language
                // A fragment with no context gets an empty message here. The requireView calls
                // below still throw if the fragment has no view.
                val message = fragment.context?.getString(messageId, languageName) ?: ""
                (fragment.requireView().findViewById<View>(R.id.textTranslateEvent) as CustomTextView_Regular).text = message
                (fragment.requireView().findViewById<View>(R.id.textTranslateButtonEvent) as CustomTextView_Regular)
                    .setText(if (fragment.isTranslate) R.string.view_original else R.string.translate)
                (fragment.requireView().findViewById<View>(R.id.textTranslateEvent) as CustomTextView_Regular).movementMethod =
                    LinkMovementMethod.getInstance()
                (fragment.requireView().findViewById<View>(R.id.textTranslateEvent) as CustomTextView_Regular).highlightColor = e_2.g()
                (fragment.requireView().findViewById<View>(R.id.textTranslateEvent) as CustomTextView_Regular).invalidate()
                (fragment.requireView().findViewById<View>(R.id.imageGoogle) as SimpplrImageView).visibility =
                    if (!fragment.isTranslate) View.GONE else View.VISIBLE
                (fragment.requireView().findViewById<View>(R.id.progress_bar_top_detail) as ProgressBar).visibility = View.GONE
                // Analytics records only switches into translated mode.
                if (fragment.isTranslate) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logLanguageStatus(true)
                }
            }

            else -> {
                // Page variant with the same flow. Titles are cached in cachedResults and bodies
                // in pendingRequests, savedSiteId takes the place of selectedLang, and the banner
                // views are textTranslate and textTranslateButton.
                val fragment = firstArg as PageDetailFragment
                if (p0.size > 0) {
                    val translatedTitle = p0[0] as String
                    fragment.cachedResults[(secondArg as Map<*, *>)["targetLangCode"] as String] = translatedTitle
                    (fragment.requireView().findViewById<View>(R.id.titleName) as CustomTextView_Semibold).text =
                        fragment.cachedResults[if (fragment.isTranslate) fragment.savedSiteId else fragment.languageCode] as String?
                }
                if (p0.size > 1) {
                    val translatedBody = p0[1] as String
                    fragment.pendingRequests[(secondArg as Map<*, *>)["targetLangCode"] as String] = translatedBody
                    (fragment.requireView().findViewById<View>(R.id.webView) as AdvancedWebView).loadDataWithBaseURL(
                        e_2.e(),
                        MyUtility.buildHtmlPage(
                            fragment.pendingRequests[if (fragment.isTranslate) fragment.savedSiteId else fragment.languageCode] as String?,
                            e_2.e()
                        ),
                        "text/html",
                        "utf-8",
                        e_2.e()
                    )
                }
                fragment.isTranslate = !fragment.isTranslate
                val languageName = AppHelper.getLanguageDisplayName(
                    fragment.context,
                    if (fragment.isTranslate) fragment.languageCode else fragment.savedSiteId
                )
                val messageId = if (fragment.isTranslate) R.string.translated_into_language else R.string.published_in_language
                val message = fragment.context?.getString(messageId, languageName) ?: ""
                (fragment.requireView().findViewById<View>(R.id.textTranslate) as CustomTextView_Regular).text = message
                (fragment.requireView().findViewById<View>(R.id.textTranslateButton) as CustomTextView_Regular)
                    .setText(if (fragment.isTranslate) R.string.view_original else R.string.translate)
                (fragment.requireView().findViewById<View>(R.id.textTranslate) as CustomTextView_Regular).movementMethod =
                    LinkMovementMethod.getInstance()
                (fragment.requireView().findViewById<View>(R.id.textTranslate) as CustomTextView_Regular).highlightColor = e_2.g()
                (fragment.requireView().findViewById<View>(R.id.textTranslate) as CustomTextView_Regular).invalidate()
                (fragment.requireView().findViewById<View>(R.id.imageGoogle) as SimpplrImageView).visibility =
                    if (!fragment.isTranslate) View.GONE else View.VISIBLE
                (fragment.requireView().findViewById<View>(R.id.progress_bar_top_detail) as ProgressBar).visibility = View.GONE
                if (fragment.isTranslate) {
                    AnalyticsLogger.getInstance()
                    AnalyticsLogger.logLanguageStatus(true)
                }
            }
        }
    }

    /**
     * Three content callbacks. Case 8 tags a detail with the id to open and posts it to the
     * details view model. Case 13 fills an event's media preview. Every other id (16 through
     * invoke) posts the content type paired with the captured map.
     */
    fun handleContentModel(p0: ContentModel?) {
        when (caseId) {
            8 -> {
                // Models of any other subtype, and null, are ignored.
                if (p0 is ContentDetailData) {
                    p0.idToOpen = firstArg as String?
                    (secondArg as DetailsViewModel).detailsLiveData.m(p0)
                }
            }

            13 -> {
                if (p0 is ContentDetailEntry) {
                    val viewModel = firstArg as ContentDetailViewModel
                    // The selection is cleared first so that a repeated load does not add to the
                    // previous list.
                    viewModel.selectedItems.clear()
                    if (p0.result.listOfMediaFiles != null) {
                        val eventResult = secondArg as EventLocationResult
                        // The author id is stored as pendingTitle and readAtText is set when the
                        // event is open to submissions or the author check against e_2.I() passes.
                        if (eventResult.openToSubmissions || eventResult.authoredBy.id == e_2.I()) {
                            viewModel.pendingTitle = eventResult.authoredBy.id
                            viewModel.readAtText.j(true)
                        }
                        val size = p0.result.listOfMediaFiles.size
                        val mediaLimit = viewModel.mediaLimitLiveData
                        // The preview size is capped at 32 items on tablets and 24 on phones.
                        // Forty files on a phone give pendingCount 24 and post 0 to the limit
                        // LiveData. Ten files give pendingCount 10 and post 8. Thirty files on a
                        // tablet are under the cap and give pendingCount 30.
                        if (size > 32 && MyUtility.isTablet()) {
                            viewModel.pendingCount = 32
                            mediaLimit.m(0)
                        } else if (p0.result.listOfMediaFiles.size > 24 && !MyUtility.isTablet()) {
                            viewModel.pendingCount = 24
                            mediaLimit.m(0)
                        } else {
                            viewModel.pendingCount = p0.result.listOfMediaFiles.size
                            mediaLimit.m(8)
                        }
                        val selectedItems = viewModel.selectedItems
                        // subList ends at pendingCount, which never exceeds the list size, so the
                        // copy cannot run past the end.
                        selectedItems.addAll(p0.result.listOfMediaFiles.subList(0, viewModel.pendingCount))
                        viewModel.displayedMedia.value = selectedItems
                        // The event result stores the full list, not the capped subset.
                        eventResult.listOfMedia = p0.result.listOfMediaFiles
                    }
                }
                (firstArg as ContentDetailViewModel).isDataLoaded = false
            }

            else -> {
                if (p0 is ContentSearchState) {
                    // A result is posted only when it has a content type. It goes out paired with
                    // the map from secondArg.
                    if (p0.result != null && p0.result?.contentType != null) {
                        (firstArg as CountsViewModel).countsLiveData.m(
                            Pair(p0.result?.contentType?.type, secondArg as Map<*, *>?)
                        )
                    }
                }
            }
        }
    }

    /**
     * Streams a downloaded inline image into a cache file named contentDocumentId.type, builds an
     * image object from that file and hands it to a view model. Case 4 uses the media storage and
     * view model. The else case (12) uses the content storage and posts a script. Both reset the
     * view model's loaded flag, whether or not a body arrived.
     */
    fun handleImageResponse(p0: ResponseBody?) {
        when (caseId) {
            4 -> {
                if (p0 != null) {
                    val imageObj = firstArg as SfInlineImage
                    var inlineImage: Any? = null
                    try {
                        // Without a 720x480 thumbnail URL no file is created. The stream is still
                        // read to the end, but nothing is built, because the build needs an
                        // existing non-empty file.
                        val file: File? = if (imageObj.imgTHUMB720BY480URL != null) {
                            ImageStorage.cacheFile("${imageObj.contentDocumentId}.${imageObj.type}")
                        } else null
                        if (file != null) {
                            // Each download replaces the cached copy for that document id and
                            // type.
                            if (file.exists()) {
                                file.delete()
                            }
                            file.createNewFile()
                        }
                        val fos = ByteArrayOutputStream()
                        var inputStream: InputStream? = null
                        var fileOutputStream: FileOutputStream? = null
                        var builtImage: Any? = null
                        try {
                            // Bytes are copied in 4096-byte chunks until read returns -1, and only
                            // the count actually read is written. If every read fills the buffer,
                            // a 10000-byte body is written as 4096, 4096 and 1808.
                            val fileReader = ByteArray(4096)
                            inputStream = p0.byteStream()
                            fileOutputStream = file?.let { FileOutputStream(it) }
                            while (true) {
                                val read = inputStream.read(fileReader)
                                if (read == -1) {
                                    break
                                }

                                fileOutputStream?.write(fileReader, 0, read)
                                fos.write(fileReader, 0, read)
                            }

                            fileOutputStream?.flush()
                            // An empty file (zero bytes received) yields no image, so nothing is
                            // posted.
                            if (file != null && file.exists() && file.length() > 0L) {
                                builtImage = ImageStorage.buildInlineImage(file, imageObj)
                            }
                        } catch (e: IOException) {
                            ErrorLogger.record(e)
                            e.printStackTrace()
                        } finally {
                            inputStream?.close()
                            fileOutputStream?.close()
                        }
                        inlineImage = builtImage
                    } catch (e: IOException) {
                        // This outer catch covers failures while creating the file or closing the
                        // streams. Either one leaves inlineImage null.
                        e.printStackTrace()
                    }
                    // Only a successfully built image is posted.
                    if (inlineImage != null) {
                        (secondArg as MediaContentDetailViewModel).noteValue.m(inlineImage)
                    }
                }
                (secondArg as MediaContentDetailViewModel).isContentLoaded = false
            }

            else -> {
                // Same download-and-cache flow as case 4, but through ContentImageStorage, which
                // produces a CachedContentImage.
                if (p0 != null) {
                    val imageObj = firstArg as InlineImage
                    var cachedImage: CachedContentImage? = null
                    try {
                        val file: File? = if (imageObj.imgTHUMB720BY480URL != null) {
                            ContentImageStorage.cacheFile("${imageObj.contentDocumentId}.${imageObj.type}")
                        } else null
                        if (file != null) {
                            if (file.exists()) {
                                file.delete()
                            }
                            file.createNewFile()
                        }
                        val fos = ByteArrayOutputStream()
                        var inputStream: InputStream? = null
                        var fileOutputStream: FileOutputStream? = null
                        var builtImage: CachedContentImage? = null
                        try {
                            val fileReader = ByteArray(4096)
                            inputStream = p0.byteStream()
                            fileOutputStream = file?.let { FileOutputStream(it) }
                            while (true) {
                                val read = inputStream.read(fileReader)
                                if (read == -1) {
                                    break
                                }

                                fileOutputStream?.write(fileReader, 0, read)
                                fos.write(fileReader, 0, read)
                            }

                            fileOutputStream?.flush()
                            if (file != null && file.exists() && file.length() > 0L) {
                                builtImage = ContentImageStorage.buildCachedImage(file, imageObj)
                            }
                        } catch (e: IOException) {
                            ErrorLogger.record(e)
                            e.printStackTrace()
                        } finally {
                            inputStream?.close()
                            fileOutputStream?.close()
                        }
                        cachedImage = builtImage
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (cachedImage != null) {
                        val viewModel = secondArg as ContentDetailViewModel
                        val inlineImage = cachedImage.inlineImage
                        // The script is posted only when both the inline descriptor and its
                        // encoded data exist. A type of png, for example, produces a src starting
                        // with data:image/png;base64, followed by the data.
                        if (inlineImage != null) {
                            val imageData = cachedImage.imageData
                            if (imageData != null) {
                                // swaps the matching <img> source in the web view for the cached base64 data
                                viewModel.mediaUpdates.m(
                                    " var imgs = document.getElementsByTagName('img');\n for (var i = 0; i < imgs.length; i++) {\n if(imgs[i].id == '" +
                                        inlineImage.fileId + "'){ imgs[i].src='data:image/" +
                                        inlineImage.type + ";base64," + imageData +
                                        "';console.log('Hello world! same item '+imgs[i].id);}}\n"
                                )
                            }
                        }
                    }
                }
                (secondArg as ContentDetailViewModel).isDataLoaded = false
            }
        }
    }

    /**
     * Case 2 tags a ContentDetailsWithId with the id to open and sets it on the view model's media
     * items. The other id (6 through invoke) sets the content type and captured map, as a pair, on
     * the notification list's errorLiveData when the result has a type.
     */
    fun handleModel(p0: ContentDetailsModel?) {
        when (caseId) {
            2 -> {
                if (p0 is ContentDetailsWithId) {
                    p0.idToOpen = firstArg as String?
                    (secondArg as LanleTecViewModel).mediaItems.setValue(p0)
                }
            }

            else -> {
                if (p0 is ContentSearchResult) {
                    if (p0.result != null && p0.result?.contentType != null) {
                        (firstArg as NotificationListViewModel).errorLiveData.setValue(
                            Pair(p0.result?.contentType?.type, secondArg as Map<*, *>?)
                        )
                    }
                }
            }
        }
    }

    /**
     * Error and cleanup callbacks. Cases 14 and 15 report a failure to a view model, and 19
     * removes a posted runnable from a handler. Case 20, case 21 and the default case unlock a
     * Mutex, passing an owner taken from secondArg.
     */
    fun handleError(p0: Throwable?) {
        when (caseId) {
            14 -> {
                val viewModel = firstArg as FavouriteFileViewModel
                val context = secondArg as Context
                // p0 must be non-null here, since !! throws on a null error. The current item
                // count is passed along with the error.
                viewModel.showError(context, p0!!, viewModel.items.size, false)
                viewModel.loading = false
                val fileList = viewModel.items
                // The list is changed only when nextPageToken is above 0 and
                // ListOutlines.itemFromEnd gives null for offset -1. Either way, the list is
                // reposted afterwards.
                if (viewModel.nextPageToken > 0 && ListOutlines.itemFromEnd(fileList, -1) == null) {
                    q_2.y(fileList, -1)
                }
                viewModel.filesLiveData.m(fileList)
            }

            15 -> {
                // With no context nothing is reported. Otherwise the error is set and the site is
                // cleared to null.
                val context = firstArg as Context?
                if (context != null) {
                    val viewModel = secondArg as AboutSiteViewModel
                    viewModel.error.value = p0
                    viewModel.site.value = null
                }
            }

            // Removes only the runnable captured in secondArg from the holder's handler.
            19 -> (firstArg as HandlerHolder).handler.removeCallbacks(secondArg as Runnable?)
            // kotlinx Mutex.unlock throws IllegalStateException when the mutex is not locked or is
            // held by a different owner, so the owner passed here must be the one used to lock it.
            20 -> (firstArg as Mutex).unlock((secondArg as b_2).X)
            21 -> (firstArg as Mutex).unlock((secondArg as c_2).X)
            else -> (firstArg as Mutex).unlock(secondArg)
        }
    }

    /**
     * Once a file is ready, marks the matching list item as uploading with progress 0, reposts the
     * list and then starts the upload. Case 7 works on the feed items of a LeftPeopleViewModel and
     * passes an UploadAttachmentBlock, the view model's scope and Dispatchers.IO to okio.v.K. The
     * else case (9) works on attachments and calls AttachmentViewModel.uploadFile.
     */
    fun handleDownloadedFile(p0: File?) {
        when (caseId) {
            7 -> {
                val viewModel = firstArg as LeftPeopleViewModel
                val people = viewModel.people
                if (people != null) {
                    val attachedFile = secondArg as AttachedFile
                    // Items are matched by uniqueId. Only the first match is updated, and the list
                    // is reposted only when a match is found.
                    for (index in 0 until people.size) {
                        val item = people[index] as FeedItem?
                        if (item?.uniqueId == attachedFile.uniqueId) {
                            val feedItem = people[index] as FeedItem?
                            if (feedItem != null) {
                                feedItem.isUploadingStarted = true
                                feedItem.progress = 0F
                                people[index] = feedItem
                            }
                            viewModel.peopleLiveData.j(people)
                            break
                        }
                    }
                }
                // This step runs even when people is null or no item matched.
                okio.v.K(
                    ViewModelScopes.scopeOf(viewModel),
                    kotlinx.coroutines.Dispatchers.IO,
                    null,
                    UploadAttachmentBlock(viewModel, p0, secondArg as AttachedFile, null),
                    2
                )
            }

            else -> {
                val viewModel = firstArg as AttachmentViewModel
                val attachments = viewModel.attachments
                if (attachments != null) {
                    val attachedFile = secondArg as AttachedFileItem
                    for (index in 0 until attachments.size) {
                        val item = attachments[index] as FeedAttachment?
                        if (item?.uniqueId == attachedFile.uniqueId) {
                            val attachment = attachments[index] as FeedAttachment?
                            if (attachment != null) {
                                attachment.isUploadingStarted = true
                                attachment.progress = 0F
                                attachments[index] = attachment
                            }
                            viewModel.attachmentsLiveData.m(attachments)
                            break
                        }
                    }
                }
                // p0 must be non-null here, unlike case 7, which passes the file on as it is.
                viewModel.uploadFile(p0!!, secondArg as AttachedFileItem)
            }
        }
    }

    /**
     * Sends each caseId to the handler for its argument type. Every case returns Unit except 0 and
     * 1, which return runOnDatabase's result.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> return runOnDatabase(p1 as SupportSQLiteDatabase)
            1 -> return runOnDatabase(p1 as SupportSQLiteDatabase)
            2 -> handleModel(p1 as ContentDetailsModel?)
            3 -> {
                // Choosing a language seeds both translation caches for it with the "defaultKey"
                // entries, so a lookup by the new language returns the untranslated title and body
                // until a translation replaces them. The !! throws when "defaultKey" is missing.
                val language = p1 as String
                val fragment = firstArg as SfEventDetailFragment
                fragment.selectedLang = language
                val titles = fragment.translatedTitles
                titles[language] = titles["defaultKey"]!!
                val bodies = fragment.translatedBodies
                bodies[language] = bodies["defaultKey"]!!
                // The translate bar is shown only when the chosen language differs from the
                // content's languageCode and AppHelper returns a name for it. Choosing the
                // content's own language sets showTranslation to false.
                if (fragment.languageCode != language &&
                    StringChecks.isPresent(AppHelper.getLanguageName(secondArg as Context, fragment.selectedLang))
                ) {
                    fragment.showTranslation = true
                    (fragment.requireView().findViewById<View>(R.id.layoutTranslateView) as LinearLayout).visibility = View.VISIBLE
                } else {
                    fragment.showTranslation = false
                }
                // When shown, the button gets a ClickHandler carrying the fragment and context,
                // the translate label and the accent color. The banner names the chosen language
                // with the published_in_language text.
                if (fragment.showTranslation) {
                    val context = secondArg as Context
                    val languageName = AppHelper.getLanguageName(context, fragment.selectedLang)
                    (fragment.requireView().findViewById<View>(R.id.textTranslateButton) as SfCustomTextView_Regular)
                        .setOnClickListener(ClickHandler(6, fragment, context))
                    (fragment.requireView().findViewById<View>(R.id.textTranslateButton) as SfCustomTextView_Regular)
                        .setText(R.string.translate)
                    (fragment.requireView().findViewById<View>(R.id.textTranslateButton) as SfCustomTextView_Regular)
                        .setTextColor(ThemeColors.getAccentColor())
                    (fragment.requireView().findViewById<View>(R.id.textTranslate) as SfCustomTextView_Regular).text =
                        fragment.getString(R.string.published_in_language, languageName)
                }
            }

            4 -> handleImageResponse(p1 as ResponseBody?)
            5 -> {
                // A response counts as success only when its status is exactly "success". A null
                // response counts as failure.
                val feedbackResponse = p1 as FeedbackResponse?
                val isSuccess = feedbackResponse?.status == "success"
                val viewModel = firstArg as FeedbackViewModel
                val fields = secondArg as Map<*, *>?
                if (isSuccess) {
                    // On success the dirty flag is cleared, the emailProductResearch choice from
                    // the submitted fields is stored, and a SyncTask runs on the thread-pool
                    // executor. fields must be non-null and hold a Boolean under that key, or this
                    // throws.
                    viewModel.submitFailedLiveData.m(false)
                    (AppFeatureFlags.getInstance().preferences as SharedPreferences).edit()
                        .putBoolean("feedbackDataDirty", false).apply()
                    val userPreferences = AppFeatureFlags.getInstance()
                    userPreferences.setEmailProductResearch(fields!!["emailProductResearch"] as Boolean)
                    val syncManager = SyncManager.getInstance()
                    SyncTask(syncManager, 18, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                } else {
                    // On failure the feedbackDataDirty flag is set to true before the failure is
                    // posted.
                    PrefsOutlines.putBoolean(
                        AppFeatureFlags.getInstance().preferences as SharedPreferences,
                        "feedbackDataDirty",
                        true
                    )
                    viewModel.submitFailedLiveData.m(true)
                }
                // The submit subscription is disposed after either outcome.
                viewModel.feedbackSubmitDisposable.dispose()
            }

            6 -> handleModel(p1 as ContentDetailsModel?)
            7 -> handleDownloadedFile(p1 as File?)
            8 -> handleContentModel(p1 as ContentModel?)
            9 -> handleDownloadedFile(p1 as File?)
            // Ids 10 and 11 both go to handleTranslation, whose own check sends 10 to the event
            // branch and 11 to the page branch.
            10 -> handleTranslation(p1 as ArrayList<*>)
            11 -> handleTranslation(p1 as ArrayList<*>)
            12 -> handleImageResponse(p1 as ResponseBody?)
            13 -> handleContentModel(p1 as ContentModel?)
            14 -> handleError(p1 as Throwable?)
            15 -> handleError(p1 as Throwable?)
            16 -> handleContentModel(p1 as ContentModel?)
            17 -> handleResultEvent(p1 as ProfileEvent?)
            18 -> handleResultEvent(p1 as ProfileEvent?)
            // Ids 19, 20, 21 and any unlisted id go to handleError. An unlisted id unlocks a
            // Mutex, so firstArg must be one.
            19 -> handleError(p1 as Throwable?)
            20 -> handleError(p1 as Throwable?)
            21 -> handleError(p1 as Throwable?)
            else -> handleError(p1 as Throwable?)
        }
        // Every case except the two database cases returns Unit from here.
        return Unit
    }
}
