/*
 * Maps server responses into database entities and acts as one implementation of many library
 * callback interfaces, with the Int kind given at construction choosing which behaviour each
 * overridden method runs. The companion holds static helpers that turn feed, on-boarding and
 * carousel responses into ContentEntity and HomeCarousalEntity rows, convert log entries and
 * issues to and from JSON, bind SQLite arguments and style a few views. mapToAnotherClass
 * dispatches on kind to those mappers, and mapContentResponse and mapContentList go through
 * toContentEntity, which branches on the same kind again, so one kind value decides both the input
 * shape and the entity rules. The same field also routes a_6 and b between log-entry and issue
 * serialization, and picks the Glide loader in build, the view model in create and the time query
 * in queryFrom.
 */
package app.mapping

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.y0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.SupportSQLiteProgram

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfo
import app.bootstrap.AppHelper
import app.bootstrap.TileConfig
import app.bootstrap.ValueType
import app.buffers.ArraySlice
import app.util.CommonUtils
import app.content.ContentItem
import app.content.ContentListResponse
import app.context.BaseApplication
import app.diagnostics.ErrorBodyResult
import app.diagnostics.ExceptionResult
import app.diagnostics.FailureBodyResult
import app.diagnostics.Iso8601DateFormat
import app.diagnostics.Issue
import app.diagnostics.IssueBuilder
import app.diagnostics.LogEntry
import app.diagnostics.ResponseResult
import app.diagnostics.ServiceResponse
import app.diagnostics.UploadResult
import app.feed.FeedResponse
import app.awards.UiUtils as UiHelper
import androidx.core.graphics.drawable.DrawableCompat as TintHelper
import com.bumptech.glide.load.resource.bytes.BytesResource
import app.issues.ApplicationKey
import app.logging.InternalLog
import prefs.PrefsHolder
import app.questions.PreDrawAction
import app.questions.QuestionLayoutAction
import app.text.StringLimits
import app.tiles.ContentTileModel
import org.threeten.bp.LocalDate as TemporalDate
import org.threeten.bp.LocalDateTime as TemporalDateTime
import org.threeten.bp.LocalTime as TemporalTime
import org.threeten.bp.ZonedDateTime as TemporalZoned
import org.threeten.bp.ZoneOffset as ZoneOffsetValue
import org.threeten.bp.temporal.ChronoField as TimeField
import org.threeten.bp.ZoneId as ZoneKey
import app.ui.EventDateFormatter
import app.ui.ViewVisibility
import app.ui.AppUtils
import app.viewmodels.PlainViewModel

import com.bugfender.sdk.a_2
import com.bugfender.sdk.g0_2
import com.bugfender.sdk.k0_2
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.Options as j_2
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader as f0_2
import com.bumptech.glide.load.model.GlideUrl as n_2
import com.bumptech.glide.load.model.MultiModelLoaderFactory as z_2
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.gms.internal.firebase_messaging.zzb
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.gson.internal.e_2
import com.google.protobuf.Internal
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeCarousalResponse
import com.oblalin.aurora.commons.model.home.model.Item
import com.oblalin.aurora.commons.model.home.model.on_boarding.Result
import com.oblalin.aurora.commons.model.home.model.tile_list.TileDataResponse
import com.oblalin.aurora.commons.model.home.model.tile_list.TileListItem
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.zeus.content_detail.awareness.IQuestionAdapterCallback
import com.oblalin.aurora.zeus.home.mapper.BaseMapper

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.a0_2

import okhttp3.internal.http2.Header
import okhttp3.internal.http2.PushObserver

import okio.BufferedSource
import okio.v

import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQuery

/**
 * kind is a public var, so changing it after construction changes the branch taken by every
 * kind-dispatched method at once. The same number means different things in different methods:
 * kind 14 parses log entries in a_6, writes them in b and returns a LocalTime in queryFrom.
 */
class DataMapper(@JvmField var kind: Int) : a_2, k0_2,
    g0_2, GlideExecutor.UncaughtThrowableStrategy, ModelLoaderFactory<Any, Any>,
    FileLoader.FileOpener<ParcelFileDescriptor>,
    ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, ByteArray>,
    FactoryPools.Resetter<Any>,
    zzb, Internal.EnumLiteMap<ValueType>, ViewModelProvider.Factory,
    PushObserver, TemporalQuery<Any?>, BaseMapper {

    // Only kinds 1..10 are kept, anything else falls back to kind 0.
    constructor(kind: Int, flags: Int) : this(if (kind in 1..10) kind else 0)

    /**
     * owner is accepted but not stored; only kind survives.
     */
    constructor(kind: Int, owner: Any?) : this(kind)

    /**
     * This form yields kind 28, which no when in the class names, so every dispatching method
     * takes its else branch. For example, create then returns a PlainViewModel, mapToAnotherClass
     * maps tiles, a_6 parses an issue and build returns the UrlLoader.
     */
    constructor(owner: Any?) : this(28, null)

    companion object {
        @JvmField
        var sharedInstance: DataMapper? = null

        @JvmField
        var defaultInstance: DataMapper? = null

        // Writes a LogEntry as one flat JSON object, storing thread name and id under the short
        // keys thn and th. Null strings become empty, and the date goes through the shared ISO
        // 8601 formatter. jsonToLog reads these same keys back, so renaming a key here needs the
        // same change there. On JSONException the error is passed to InternalLog and null is
        // returned.
        @JvmStatic
        fun logToJson(entry: LogEntry): String? {
            return try {
                val json = JSONObject()
                json.put("line", entry.line)
                json.put("level", entry.level)
                json.put("absoluteTime", entry.absoluteTime)
                json.put("date", Iso8601DateFormat.sharedInstance().format(entry.date))
                json.put("tag", entry.tag ?: "")
                json.put("method", entry.method ?: "")
                json.put("file", entry.file ?: "")
                json.put("text", entry.text ?: "")
                json.put("thn", entry.threadName ?: "")
                json.put("th", entry.threadId ?: "")
                json.toString()
            } catch (e: JSONException) {
                InternalLog.logError(e)
                null
            }
        }

        // line, level and absoluteTime are required. If any is missing or not numeric, getInt or
        // getLong throws JSONException and the whole entry becomes null. The six string keys fall
        // back to an empty string when absent. An unparseable date leaves date null instead of
        // failing the entry.
        @JvmStatic
        fun jsonToLog(value: String): LogEntry? {
            return try {
                val json = JSONObject(value)
                val line = json.getInt("line")
                val level = json.getInt("level")
                val absoluteTime = json.getLong("absoluteTime")
                val dateText = json.optString("date")
                var date: Date? = null
                try {
                    date = Iso8601DateFormat.sharedInstance().parse(dateText)
                } catch (e: ParseException) {
                    // an unreadable date is stored as null
                }
                val tag = if (json.has("tag")) json.getString("tag") else ""
                val method = if (json.has("method")) json.getString("method") else ""
                val file = if (json.has("file")) json.getString("file") else ""
                val text = if (json.has("text")) json.getString("text") else ""
                val threadName = if (json.has("thn")) json.getString("thn") else ""
                val threadId = if (json.has("th")) json.getString("th") else ""
                LogEntry(line, level, absoluteTime, date, tag, method, file, text, threadName, threadId)
            } catch (e: JSONException) {
                null
            }
        }

        // Reads the object that b writes for an Issue. title, text and sessionId are required, and
        // a missing one returns null. An application object without a key also throws inside
        // getString, so the whole result is null. A malformed uid makes UUID.fromString throw
        // IllegalArgumentException, which this catch does not cover.
        @JvmStatic
        fun jsonToReport(value: String): Issue? {
            return try {
                val json = JSONObject(value)
                val uid = json.optString("uid")
                val title = json.getString("title")
                val text = json.getString("text")
                val sessionId = json.getLong("sessionId")
                var type: String? = json.optString("type")
                if (type == null) {
                    type = json.optString("tag")
                }
                val raw = json.optString("raw")
                val application = json.optJSONObject("application")
                val applicationKey: String? = application?.getString("key")
                val builder = IssueBuilder()
                builder.title = title
                builder.text = text
                builder.sessionId = sessionId
                if (applicationKey != null) {
                    builder.application = ApplicationKey(applicationKey)
                }
                builder.type = type
                builder.raw = raw
                // uid is only parsed when non-empty, so a missing uid leaves the builder's uid
                // untouched.
                if (!TextUtils.isEmpty(uid)) {
                    builder.uid = UUID.fromString(uid)
                }
                Issue(builder)
            } catch (e: JSONException) {
                null
            }
        }

        // A null args array binds nothing and leaves the statement as it is.
        @JvmStatic
        fun bindArgs(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            if (args == null) {
                return
            }
            for ((position, arg) in args.withIndex()) {
                // SQLite bind indexes start at 1
                val index = position + 1
                // null needs its own branch because no is-test matches it, and it would otherwise
                // reach the throwing else. Float is widened to double, and the integral types and
                // Boolean go through bindLong, with true as 1 and false as 0. Example:
                // arrayOf("a", true, null) binds the string at 1, long 1 at 2 and null at 3. Any
                // other type, such as a Date, throws IllegalArgumentException naming the value and
                // index.
                when (arg) {
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(index, arg)
                    is Float -> statement.bindDouble(index, arg.toDouble())
                    is Double -> statement.bindDouble(index, arg)
                    is Long -> statement.bindLong(index, arg)
                    is Int -> statement.bindLong(index, arg.toLong())
                    is Short -> statement.bindLong(index, arg.toLong())
                    is Byte -> statement.bindLong(index, arg.toLong())
                    is String -> statement.bindString(index, arg)
                    is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }

        // Does not run the question logic now. It registers a pre-draw listener, so the
        // QuestionLayoutAction built from isEnabled and the callback runs through PreDrawAction
        // when the layout's next pre-draw pass happens.
        @JvmStatic
        fun observeQuestionLayout(
            questionLayout: LinearLayout,
            callback: IQuestionAdapterCallback,
            isEnabled: Boolean = false
        ) {
            val action = QuestionLayoutAction(isEnabled, callback, questionLayout, false, 3)
            val listener = PreDrawAction(questionLayout, action, 1)
            questionLayout.viewTreeObserver?.addOnPreDrawListener(listener)
        }

        // Compares two column default values, ignoring one pair of outer parentheses around the first.
        @JvmStatic
        fun defaultValueEquals(current: String, other: String?): Boolean {
            // Identical strings match at once. A null other never matches after this point,
            // because the final comparison is against a non-null string.
            if (current == other) {
                return true
            }
            // True only when the first character opens a parenthesis whose matching close is the
            // last character, with every parenthesis balanced. Example: "(0)" opens at index 0,
            // the count returns to 0 only at the last index, so it is wrapped. "(1)+(2)" reaches 0
            // at index 2, which is not the last, so it is not wrapped. "((0)" ends with a count of
            // 1, so it is not wrapped either.
            val isWrapped = run {
                if (current.isEmpty()) {
                    return@run false
                }
                var openCount = 0
                for ((index, c) in current.withIndex()) {
                    if (index == 0 && c != '(') {
                        return@run false
                    }
                    if (c == '(') {
                        openCount++
                    } else if (c == ')') {
                        openCount--
                        if (openCount == 0 && index != current.length - 1) {
                            return@run false
                        }
                    }
                }
                openCount == 0
            }
            // Only current is unwrapped and trimmed; other is compared as given. So ("( 0 )", "0")
            // is true, but ("0", "(0)") is false, and only one outer pair is removed.
            if (isWrapped) {
                return current.substring(1, current.length - 1).trim() == other
            }
            return false
        }

        // Disables the view and gives it an outlined rectangle. The text and the dp_1 stroke both
        // take their colour from e_2.a(), and the corners use dp_4 from resources. The view is
        // also made visible, so calling this on a hidden view shows it.
        @JvmStatic
        fun setDisabledStyle(view: CustomTextView_Semibold) {
            view.isEnabled = false
            view.setTextColor(e_2.a())
            ViewVisibility.show(view)
            val drawable = GradientDrawable()
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            val dimension = view.context.resources.getDimension(R.dimen.dp_4)
            drawable.setStroke(view.context.resources.getDimension(R.dimen.dp_1).toInt(), e_2.a())
            drawable.cornerRadius = dimension
            drawable.shape = GradientDrawable.RECTANGLE
            view.background = drawable
        }

        @JvmStatic
        fun createSelectedBackground(context: Context): GradientDrawable {
            // Radius 5dp and stroke 2dp are converted to pixels by CommonUtils.dpToPx. The fill is
            // systemgrey6 and the stroke colour comes from e_2.g(). A new drawable is returned on
            // each call.
            val radius = CommonUtils.dpToPx(5.0f)
            val strokeWidth = CommonUtils.dpToPx(2.0f)
            val drawable = GradientDrawable()
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(context.getColor(R.color.systemgrey6))
            drawable.setStroke(strokeWidth, e_2.g())
            drawable.cornerRadius = radius.toFloat()
            return drawable
        }

        @JvmStatic
        fun mapFeedItems(response: FeedResponse?, type: String): ArrayList<ContentEntity>? {
            // A null response or an empty listOfItems yields an empty list, not null. Null items
            // inside the list are skipped.
            if (!AppUtils.isListNotEmpty(response?.listOfItems)) {
                return ArrayList()
            }
            val listOfItems = response?.listOfItems ?: return null
            val list = ArrayList<ContentEntity>()
            for (item in listOfItems) {
                val contentEntity = item?.let {
                    val entity = ContentEntity()
                    entity.contentId = it.contentId
                    entity.title = it.title
                    entity.type = it.type
                    entity.publishedAt = it.publishAt
                    entity.modifiedAt = it.modifiedAt
                    entity.excerpt = it.excerpt
                    entity.startsAt = it.startsAt
                    entity.timezoneName = it.timezoneName
                    entity.startsDate = it.standardizedEvent?.startDate
                    entity.listOfCarouselItemsDate = it.standardizedEvent?.monthDate
                    entity.timezoneIsoValue = it.timezoneIso
                    entity.timezoneOffset = it.timezoneOffset
                    entity.endsAt = it.endsAt
                    entity.isAllDay = it.isAllDay
                    entity.isMultiDay = it.isMultiDay
                    entity.entityId = it.contentId
                    // mustRead receives the read flag hasRead and mandatory receives isMustRead.
                    // The other content mappers here use the same crossing.
                    entity.mustRead = it.hasRead
                    entity.mandatory = it.isMustRead
                    entity.layout = type
                    entity.siteName = it.site?.name
                    entity.siteId = it.site?.siteId
                    // Start and month dates first come from standardizedEvent. For items whose
                    // type equals event ignoring case, when the g_2.H checks on e_2.R() and
                    // timezoneIso pass, both dates are recomputed by EventDateFormatter from the
                    // raw fields. Missing strings are passed as empty, a missing offset as 0, and
                    // the user zone as e_2.l().
                    if (g_2.H(e_2.R()) && it.type.equals("event", true) && g_2.H(it.timezoneIso)) {
                        val eventDateFormatter = EventDateFormatter(1)
                        val newEventStartDate = eventDateFormatter.buildDateResult(
                            it.timezoneIso ?: "",
                            it.timezoneName ?: "",
                            it.timezoneOffset ?: 0L,
                            it.startsAt ?: "",
                            it.endsAt ?: "",
                            it.isAllDay,
                            it.isMultiDay,
                            AppHelper.getLocale(BaseApplication.instance),
                            e_2.l()
                        )
                        entity.startsDate = newEventStartDate.startDate
                        entity.listOfCarouselItemsDate = newEventStartDate.monthDate
                    }
                    entity
                }
                contentEntity?.let { list.add(it) }
            }
            return list
        }

        @JvmStatic
        fun mapOnBoardingItems(result: Result?, type: String): ArrayList<ContentEntity>? {
            // Unlike mapFeedItems, a null result or list returns null, while an empty list returns
            // an empty list. Fields are read from each item's data object.
            val listOfItems = result?.listOfItems ?: return null
            val list = ArrayList<ContentEntity>()
            for (items in listOfItems) {
                val contentEntity = items?.let {
                    val data = it.data
                    val entity = ContentEntity()
                    entity.contentId = data.contentId
                    entity.title = data.title
                    entity.type = data.type
                    entity.publishedAt = data.publishAt
                    entity.modifiedAt = data.modifiedAt
                    entity.excerpt = data.excerpt
                    entity.authorName = data.authoredBy?.name
                    entity.startsAt = data.startsAt
                    entity.timezoneName = data.timezoneName
                    entity.timezoneIsoValue = data.timezoneIso
                    entity.timezoneOffset = data.timezoneOffset
                    entity.endsAt = data.endsAt
                    entity.isAllDay = data.isAllDay
                    entity.isMultiDay = data.isMultiDay
                    entity.imageUrl = data.img
                    // imageUrl starts as data.img. When v.H passes and img is not equal, ignoring
                    // case, to a0_2.u(), it is replaced by a file content URL built from the
                    // landscape file's contentDocumentId, or empty when that is missing.
                    if (v.H(data.img)) {
                        val img = data.img
                        if (img != null && !img.equals(a0_2.u(), true)) {
                            entity.imageUrl = UiHelper.buildFileContentUrl(
                                data.imgLandscapeFile?.contentDocumentId ?: "", a0_2.M()
                            )
                        }
                    }
                    entity.imageLandscape = data.imgLandscape
                    // The same test on imgLandscape swaps in the landscape file's 720 by 480
                    // thumbnail URL. That URL can be null when imgLandscapeFile is missing.
                    if (v.H(data.imgLandscape)) {
                        val imgLandscape = data.imgLandscape
                        if (imgLandscape != null && !imgLandscape.equals(a0_2.u(), true)) {
                            entity.imageLandscape = data.imgLandscapeFile?.imgTHUMB720BY480URL
                        }
                    }
                    entity.entityId = data.contentId
                    entity.mustRead = data.isContentRead
                    entity.mandatory = data.isMustRead
                    entity.layout = type
                    // The landscape file's document id wins over the site's image document id.
                    entity.siteImageUrl =
                        data.imgLandscapeFile?.contentDocumentId ?: data.site?.imgContentDocumentId
                    // Event dates are recomputed only when the stored time zone name and the
                    // item's ISO zone pass v.J and the type is event ignoring case. Null all-day
                    // and multi-day flags count as false.
                    if (v.J(PrefsHolder.getTimeZoneName()) && data.type.equals("event", true) && v.J(data.timezoneIso)) {
                        val eventDateFormatter = EventDateFormatter(1)
                        val newEventStartDate = eventDateFormatter.buildDateResult(
                            data.timezoneIso ?: "",
                            data.timezoneName ?: "",
                            data.timezoneOffset ?: 0L,
                            data.startsAt ?: "",
                            data.endsAt ?: "",
                            data.isAllDay ?: false,
                            data.isMultiDay ?: false,
                            AppHelper.getLocale(BaseApplication.instance),
                            PrefsHolder.getCurrentUserTimeZone()
                        )
                        entity.startsDate = newEventStartDate.startDate
                        entity.listOfCarouselItemsDate = newEventStartDate.monthDate
                    }
                    entity
                }
                contentEntity?.let { list.add(it) }
            }
            return list
        }

        @JvmStatic
        fun fillCarouselEntity(entity: HomeCarousalEntity, item: Item?) {
            // A null item sets every copied field to null and the private-site and shared flags to
            // false. title, contentId, imgUrl and layout are never written here, so callers set
            // them, before or after this call.
            entity.campaignId = item?.campaignId
            entity.providerName = item?.providerName
            entity.campaignDefaultDescription = item?.defaultDescription
            entity.url = item?.url
            entity.timezoneName = item?.timezoneName
            entity.publishedAt = item?.publishAt
            entity.modifiedAt = item?.modifiedAt
            entity.startsAt = item?.startsAt
            entity.endsAt = item?.endsAt
            entity.html = item?.html
            entity.authorName = item?.authoredBy?.name
            entity.authorId = item?.authoredBy?.userId
            // eventEndsAt and endsAt both receive the same item endsAt value.
            entity.eventEndsAt = item?.endsAt
            entity.isAllDay = item?.isAllDay
            entity.isMultiDay = item?.isMultiDay
            entity.siteId = item?.site?.siteId
            entity.siteName = item?.site?.name
            entity.createdAt = item?.createdAt
            entity.isPrivateSite = item?.site?.isPrivate ?: false
            entity.isMustRead = item?.isMustRead
            // A network counts as enabled when its object is present at all. Its shared flag
            // defaults to false when hasShared is missing.
            entity.isFacebookEnabled = item?.networks?.facebook != null
            entity.isFaceBookCampaignShared = item?.networks?.facebook?.hasShared ?: false
            entity.isTwitterEnabled = item?.networks?.twitter != null
            entity.isTwitterCampaignShared = item?.networks?.twitter?.hasShared ?: false
            entity.isLinkedinEnabled = item?.networks?.linkedin != null
            entity.isLinkedinCampaignShared = item?.networks?.linkedin?.hasShared ?: false
        }

        @JvmStatic
        fun applyPrimaryBackground(context: Context, semibold: CustomTextView_Semibold?) {
            // The 4dp rounded fill takes its colour from e_2.g(). A null view only skips the final
            // assignment.
            val radius = CommonUtils.dpToPx(4.0f)
            val drawable = GradientDrawable()
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(e_2.g())
            drawable.cornerRadius = radius.toFloat()
            semibold?.background = drawable
        }
    }

    override fun a_6(data: Any?): Any? {
        // Kind 14 parses a log entry from JSON, kind 15 bounds the size of an Issue, and any other
        // kind parses an issue with jsonToReport. data must match the chosen branch, otherwise the
        // cast throws ClassCastException.
        return when (kind) {
            14 -> jsonToLog(data as String)
            15 -> {
                var log = data as Issue
                // An oversized issue is not changed in place. A new Issue is rebuilt through
                // IssueBuilder with every field copied and only text passed through
                // StringLimits.truncate. Short issues are returned as the same object.
                if (StringLimits.isTooLong(log.text)) {
                    InternalLog.logDebug(
                        "Bugfender-SDK",
                        "Issue reached maximum string size and it was trimmed"
                    )
                    val builder = IssueBuilder()
                    builder.text = StringLimits.truncate(log.text)
                    builder.application = log.application
                    builder.raw = log.raw
                    builder.sessionId = log.sessionId
                    builder.title = log.title
                    builder.type = log.type
                    builder.uid = log.uid
                    log = Issue(builder)
                }
                log
            }
            else -> jsonToReport(data as String)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(
        p0: z_2
    ): ModelLoader<Any, Any> {
        // Kind 20 gives a FileLoader, kind 22 a StringLoader backed by the Uri to
        // AssetFileDescriptor loader, and any other kind a UrlLoader backed by the GlideUrl to
        // InputStream loader from the multi-factory. The unchecked cast lets one factory type
        // serve all three.
        return when (kind) {
            // This instance is the FileOpener, so files are opened read-only by open, released by
            // close, and typed by getDataClass.
            20 -> com.bumptech.glide.load.model.FileLoader(this)
            22 -> com.bumptech.glide.load.model.StringLoader(p0.build(Uri::class.java, AssetFileDescriptor::class.java))
            else -> f0_2(
                p0.build(
                    n_2::class.java,
                    InputStream::class.java
                )
            )
        } as ModelLoader<Any, Any>
    }

    @Throws(IOException::class)
    override fun close(data: ParcelFileDescriptor) {
        // Closes the descriptor that open produced; an IOException from close propagates to the
        // loader.
        data.close()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Kind 0 builds y0_2 with true, and every other kind a PlainViewModel. The cast is
        // unchecked, so asking for an unrelated class fails with ClassCastException where the
        // caller uses the result.
        return when (kind) {
            0 -> y0_2(true)
            else -> PlainViewModel()
        } as T
    }

    override fun findValueByNumber(number: Int): ValueType? {
        // Maps wire numbers 0, 1 and 2 to STRING, BOOL and INT64. Any other number returns null,
        // so the caller sees it as unknown.
        return when (number) {
            0 -> ValueType.STRING
            1 -> ValueType.BOOL
            2 -> ValueType.INT64
            else -> null
        }
    }

    fun toContentEntity(content: ContentItem, type: String): ContentEntity? {
        // Kind 1 always returns an entity. Every other kind can return null for already-read
        // must_read items, and also differs in how read state and site image are chosen.
        return when (kind) {
            1 -> {
                val entity = ContentEntity()
                entity.contentId = content.contentId
                entity.title = content.title
                entity.type = content.type
                entity.publishedAt = content.publishAt
                entity.modifiedAt = content.modifiedAt
                entity.excerpt = content.excerpt
                entity.authorName = content.authorName
                entity.startsAt = content.startsAt
                entity.timezoneName = content.timezoneName
                entity.startsDate = content.standardizedEvent?.startDate
                entity.listOfCarouselItemsDate = content.standardizedEvent?.monthDate
                entity.timezoneIsoValue = content.timezoneIso
                entity.timezoneOffset = content.timezoneOffset
                entity.endsAt = content.endsAt
                entity.isAllDay = content.isAllDay
                entity.isMultiDay = content.isMultiDay
                entity.imageUrl = content.imgUrl
                entity.imageLandscape = content.imgLandscape
                entity.entityId = content.contentId
                // In on_boarding layouts the read flag comes from isContentRead; elsewhere it
                // comes from hasRead.
                if (type == "on_boarding") {
                    entity.mustRead = content.isContentRead
                } else {
                    entity.mustRead = content.hasRead
                }
                entity.mandatory = content.isMustRead
                entity.layout = type
                // When the site object has no image document id, kind 1 falls back to the item's
                // own siteImgContentDocumentId.
                entity.siteImageUrl = content.site?.imgContentDocumentId ?: content.siteImgContentDocumentId
                entity.audience = content.mustReadDetails?.audience
                entity.siteId = content.site?.siteId
                entity.siteName = content.site?.name
                // Event dates from standardizedEvent are overwritten only when both v.J checks
                // pass and the type is event ignoring case. The formatter gets empty strings and
                // offset 0 for missing values, plus the app locale and the stored user zone.
                if (v.J(PrefsHolder.getTimeZoneName()) &&
                    content.type.equals("event", true) &&
                    v.J(content.timezoneIso)
                ) {
                    val eventDateFormatter = EventDateFormatter(1)
                    val newEventStartDate = eventDateFormatter.buildDateResult(
                        content.timezoneIso ?: "",
                        content.timezoneName ?: "",
                        content.timezoneOffset ?: 0L,
                        content.startsAt ?: "",
                        content.endsAt ?: "",
                        content.isAllDay,
                        content.isMultiDay,
                        AppHelper.getLocale(BaseApplication.instance),
                        PrefsHolder.getCurrentUserTimeZone()
                    )
                    entity.startsDate = newEventStartDate.startDate
                    entity.listOfCarouselItemsDate = newEventStartDate.monthDate
                }
                entity
            }
            else -> {
                // already read must-read content is left out
                if (type == "must_read" && content.hasRead) {
                    null
                } else {
                    val entity = ContentEntity()
                    entity.contentId = content.contentId
                    entity.title = content.title
                    entity.type = content.type
                    entity.publishedAt = content.publishAt
                    entity.modifiedAt = content.modifiedAt
                    entity.excerpt = content.excerpt
                    entity.authorName = content.authorName
                    entity.startsAt = content.startsAt
                    entity.timezoneName = content.timezoneName
                    entity.startsDate = content.standardizedEvent?.startDate
                    entity.listOfCarouselItemsDate = content.standardizedEvent?.monthDate
                    entity.timezoneIsoValue = content.timezoneIso
                    entity.timezoneOffset = content.timezoneOffset
                    entity.endsAt = content.endsAt
                    entity.isAllDay = content.isAllDay
                    entity.isMultiDay = content.isMultiDay
                    entity.imageUrl = content.imgUrl
                    entity.imageLandscape = content.imgLandscape
                    entity.entityId = content.contentId
                    entity.mustRead = content.hasRead
                    entity.mandatory = content.isMustRead
                    entity.layout = type
                    // Unlike kind 1, there is no fallback here, so a missing site leaves
                    // siteImageUrl null.
                    entity.siteImageUrl = content.site?.imgContentDocumentId
                    entity.audience = content.mustReadDetails?.audience
                    entity.siteName = content.site?.name
                    entity.siteId = content.site?.siteId
                    if (v.J(PrefsHolder.getTimeZoneName()) &&
                        content.type.equals("event", true) &&
                        v.J(content.timezoneIso)
                    ) {
                        val eventDateFormatter = EventDateFormatter(1)
                        val newEventStartDate = eventDateFormatter.buildDateResult(
                            content.timezoneIso ?: "",
                            content.timezoneName ?: "",
                            content.timezoneOffset ?: 0L,
                            content.startsAt ?: "",
                            content.endsAt ?: "",
                            content.isAllDay,
                            content.isMultiDay,
                            AppHelper.getLocale(BaseApplication.instance),
                            PrefsHolder.getCurrentUserTimeZone()
                        )
                        entity.startsDate = newEventStartDate.startDate
                        entity.listOfCarouselItemsDate = newEventStartDate.monthDate
                    }
                    entity
                }
            }
        }
    }

    override fun handle(e: Throwable?) {
        // Logs only non-null throwables, and only when the GlideExecutor tag is loggable at level
        // 6, which is Log.ERROR. Otherwise the throwable is dropped without a trace.
        if (e != null && Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", e)
        }
    }

    override fun mapToAnotherClass(`object`: Any?, options: String): Any? {
        // options carries the layout type string, which mapper rules such as popular, must_read
        // and on_boarding compare against. Kinds 0 to 4 pick the feed, content-response,
        // content-list, on-boarding and carousel mappers, and any other kind maps tiles.
        return when (kind) {
            0 -> mapFeedItems(`object` as FeedResponse?, options)
            1 -> mapContentResponse(`object` as ContentListResponse?, options)
            2 -> mapContentList(options, `object` as List<*>?)
            3 -> mapOnBoardingItems(`object` as Result?, options)
            4 -> {
                val response = `object` as HomeCarousalResponse?
                val layout = response?.layout ?: "Mobile"
                var listEntity: ArrayList<HomeCarousalEntity>? = null
                val listOfItems = response?.listOfItems
                if (listOfItems != null) {
                    listEntity = ArrayList()
                    for (listItem in listOfItems) {
                        var carouselEntity: HomeCarousalEntity? = null
                        if (listItem != null) {
                            val entity = HomeCarousalEntity()
                            carouselEntity = entity
                            entity.layout = layout
                            entity.title = listItem.item?.title
                            entity.contentType = listItem.itemType
                            entity.type = listItem.item?.type
                            entity.contentId = listItem.item?.id
                            entity.publishedAt = listItem.item?.publishAt
                            entity.modifiedAt = listItem.item?.modifiedAt
                            entity.description =
                                listItem.item?.excerpt ?: listItem.item?.oembed?.description
                            entity.contentUrl = listItem.item?.url
                            // Whatever layout was copied above, tablets get Standard only when the
                            // response says Standard ignoring case, otherwise Showcase. Phones
                            // always get Mobile.
                            if (CommonUtils.isTablet()) {
                                entity.layout =
                                    if (layout.equals("Standard", true)) "Standard" else "Showcase"
                            } else {
                                entity.layout = "Mobile"
                            }
                            if (v.J(listItem.itemType) && listItem.itemType.equals("content", true)) {
                                // Content items are kept only when status equals published
                                // ignoring case. A null status compares false, so such an item is
                                // dropped.
                                if (listItem.item?.status.equals("published", true)) {
                                    // Image priority is: album first image, then landscape full
                                    // URL, then image file full URL, then imgLandscape, then the
                                    // literal noImageUrlFound. For an album with top images,
                                    // isVideo comes from the first image and imgUrl from the image
                                    // file's 720 by 480 thumbnail.
                                    val isAlbumWithImages = v.J(listItem.item?.type) &&
                                        listItem.item?.type.equals("album", true) &&
                                        !listItem.item?.listOfTopAlbumImages.isNullOrEmpty()
                                    if (isAlbumWithImages) {
                                        entity.isVideo =
                                            listItem.item?.listOfTopAlbumImages?.get(0)?.isVideo ?: false
                                        entity.imgUrl = listItem.item?.imgFile?.imgTHUMB720BY480URL
                                    } else if (v.H(listItem.item?.imgLandscapeFile?.imgFullURL)) {
                                        entity.imgUrl = listItem.item?.imgLandscapeFile?.imgFullURL
                                    } else if (v.H(listItem.item?.imgFile?.imgFullURL)) {
                                        entity.imgUrl = listItem.item?.imgFile?.imgFullURL
                                    } else if (v.H(listItem.item?.imgLandscape)) {
                                        entity.imgUrl = listItem.item?.imgLandscape
                                    } else {
                                        entity.imgUrl = "noImageUrlFound"
                                    }
                                    entity.campaignId = listItem.item?.campaignId
                                    fillCarouselEntity(entity, listItem.item)
                                    // Carousel events store their recomputed dates in startDate
                                    // and monthDate, not the ContentEntity field names.
                                    if (v.J(PrefsHolder.getTimeZoneName()) &&
                                        listItem.item?.type.equals("event", true) &&
                                        v.J(listItem.item?.timezoneIso)
                                    ) {
                                        val eventDateFormatter = EventDateFormatter(1)
                                        val newEventStartDate = eventDateFormatter.buildDateResult(
                                            listItem.item?.timezoneIso ?: "",
                                            listItem.item?.timezoneName ?: "",
                                            listItem.item?.timezoneOffset ?: 0L,
                                            listItem.item?.startsAt ?: "",
                                            listItem.item?.endsAt ?: "",
                                            listItem.item?.isAllDay ?: false,
                                            listItem.item?.isMultiDay ?: false,
                                            AppHelper.getLocale(BaseApplication.instance),
                                            PrefsHolder.getCurrentUserTimeZone()
                                        )
                                        entity.startDate = newEventStartDate.startDate
                                        entity.monthDate = newEventStartDate.monthDate
                                    }
                                } else {
                                    carouselEntity = null
                                }
                            } else if (!v.J(listItem.itemType) ||
                                !listItem.itemType.equals("social_campaign", true)
                            ) {
                                // Reached for item types other than content and social_campaign,
                                // and for item types failing v.J. imgUrl takes thumbnailUrl when
                                // v.H passes, otherwise noImageUrlFound is written after
                                // fillCarouselEntity.
                                if (v.H(listItem.item?.thumbnailUrl)) {
                                    entity.contentType = listItem.itemType
                                    entity.contentId = listItem.item?.id
                                    entity.type = listItem.item?.type
                                    entity.title = listItem.item?.title
                                    entity.contentUrl = listItem.item?.url
                                    entity.imgUrl = listItem.item?.thumbnailUrl
                                    fillCarouselEntity(entity, listItem.item)
                                } else {
                                    entity.contentType = listItem.itemType
                                    entity.type = listItem.item?.type
                                    entity.contentId = listItem.item?.id
                                    entity.contentUrl = listItem.item?.url
                                    entity.title = listItem.item?.title
                                    fillCarouselEntity(entity, listItem.item)
                                    entity.imgUrl = "noImageUrlFound"
                                }
                            } else {
                                // Social campaigns are kept only when status equals Active
                                // ignoring case. A null status counts as inactive and drops the
                                // item.
                                val isNetworkActive =
                                    listItem.item?.status?.equals("Active", true) == true
                                if (isNetworkActive) {
                                    if (listItem.item?.oembed != null) {
                                        // With oembed present, oembedExit is set. isVideo is true
                                        // only for oembed type video, and imgUrl comes from the
                                        // oembed thumbnail.
                                        entity.oembedExit = true
                                        val isVideoAllowed = v.J(listItem.item?.oembed?.type) &&
                                            listItem.item?.oembed?.type.equals("video", true)
                                        // Title priority is: oembed title when non-empty, then
                                        // defaultDescription when v.J passes, then the item title.
                                        entity.title =
                                            if (CommonUtils.isNonEmptyString(listItem.item?.oembed?.title)) {
                                                listItem.item?.oembed?.title
                                            } else if (v.J(listItem.item?.defaultDescription)) {
                                                listItem.item?.defaultDescription
                                            } else {
                                                listItem.item?.title
                                            }
                                        entity.contentType = listItem.itemType
                                        entity.type = listItem.itemType
                                        // Campaign rows use campaignId as contentId and the item
                                        // type as both contentType and type.
                                        entity.contentId = listItem.item?.campaignId
                                        fillCarouselEntity(entity, listItem.item)
                                        entity.isVideo = isVideoAllowed
                                        entity.imgUrl = listItem.item?.oembed?.thumbnailUrl
                                    } else {
                                        // Without oembed, the title is defaultDescription, or the
                                        // item title when that is null. isVideo is false and
                                        // imgUrl is a fixed address.
                                        entity.title =
                                            listItem.item?.defaultDescription ?: listItem.item?.title
                                        entity.contentType = listItem.itemType
                                        entity.type = listItem.itemType
                                        entity.contentId = listItem.item?.campaignId
                                        fillCarouselEntity(entity, listItem.item)
                                        entity.isVideo = false
                                        entity.imgUrl = "https://portal.example"
                                    }
                                } else {
                                    carouselEntity = null
                                }
                            }
                        }
                        // Rows set to null above, meaning unpublished content and inactive
                        // campaigns, are left out of the list.
                        carouselEntity?.let { listEntity.add(it) }
                    }
                }
                listEntity
            }
            else -> {
                val response = `object` as TileDataResponse?
                val appTileList = ArrayList<ContentTileModel>()
                val enabledTileTypes = TileConfig.enabledTileTypes()
                val supportedVariants = TileConfig.supportedVariants()
                // Tiles are ordered by order, then column, before filtering. A
                // null response gives an empty list.
                response?.listOfItems?.sortedWith(
                    compareBy<TileListItem>({ it.order }, { it.column })
                )?.forEach {
                    // Variant and type are lowercased with Locale.ROOT so matching does not depend
                    // on the device language. A null variant or type stays null and is kept only
                    // if the configured set contains null.
                    val variant = it.variant?.lowercase(Locale.ROOT)
                    if (supportedVariants.contains(variant)) {
                        val tileType = it.type?.lowercase(Locale.ROOT)
                        if (enabledTileTypes.contains(tileType)) {
                            // Every tile becomes viewType 6 with a null tileId. Missing type,
                            // variant, title or id become empty strings, and imageUrl receives the
                            // variant text.
                            appTileList.add(
                                ContentTileModel(
                                    tileId = null,
                                    viewType = 6,
                                    type = it.type ?: "",
                                    imageUrl = it.variant ?: "",
                                    title = it.title ?: "",
                                    contentId = it.id ?: ""
                                )
                            )
                        }
                    }
                }
                appTileList
            }
        }
    }

    fun mapContentList(
        type: String,
        objectsList: List<*>?
    ): ArrayList<ContentEntity>? {
        // A null list returns null. Each element must be a ContentItem or null, otherwise the cast
        // throws ClassCastException. Null elements and items that toContentEntity rejects are
        // skipped.
        return objectsList?.let {
            val listEntity = ArrayList<ContentEntity>()
            for (ob in it) {
                ((ob as ContentItem?)?.let { content ->
                    toContentEntity(content, type)
                })?.let { entity -> listEntity.add(entity) }
            }
            listEntity
        }
    }

    fun mapContentResponse(response: ContentListResponse?, type: String): ArrayList<ContentEntity>? {
        // popular and recently_published return an empty list for a null or empty response. Any
        // other type returns null when listOfItem is null. Example: a null response with type
        // popular gives an empty list, and with type must_read gives null.
        if (type == "popular") {
            val objectsList = response?.listOfItem
            if (objectsList == null || !AppUtils.isListNotEmpty(objectsList)) {
                return ArrayList()
            }
            val list = ArrayList<ContentEntity>()
            for (item in objectsList) {
                val contentEntity = item?.let { toContentEntity(it, type) }
                contentEntity?.let { list.add(it) }
            }
            return list
        }
        if (type == "recently_published") {
            val objectsList = response?.listOfItem
            if (objectsList == null || !AppUtils.isListNotEmpty(objectsList)) {
                return ArrayList()
            }
            val list = ArrayList<ContentEntity>()
            for (item in objectsList) {
                val contentEntity = item?.let { toContentEntity(it, type) }
                contentEntity?.let { list.add(it) }
            }
            return list
        }
        return response?.listOfItem?.let {
            val list = ArrayList<ContentEntity>()
            for (item in it) {
                val contentEntity = item?.let { content -> toContentEntity(content, type) }
                contentEntity?.let { entity -> list.add(entity) }
            }
            list
        }
    }

    fun obtainBounds(data: Any?, outBounds: Rect) {
        (data as NodeInfo).getBoundsInParent(outBounds)
    }

    fun setRadioSelected(layCheckbox: View, imgRadioFill: ImageView, isSelected: Boolean) {
        // Selected: the container gets a white oval with a 1dp systemgrey4 stroke, and the filled
        // circle, tinted with e_2.g(), is shown. Unselected: the container gets the unselected
        // background and the fill image is hidden.
        if (isSelected) {
            val radius = CommonUtils.dpToPx(2.0f)
            val strokeWidth = CommonUtils.dpToPx(1.0f)
            val drawable = GradientDrawable()
            drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            drawable.shape = GradientDrawable.OVAL
            drawable.setColor(androidx.core.content.ContextCompat.getColor(layCheckbox.context, R.color.white))
            drawable.setStroke(strokeWidth, layCheckbox.context.getColor(R.color.systemgrey4))
            drawable.cornerRadius = radius.toFloat()
            layCheckbox.background = drawable
            val filledDrawable = AppUtils.getDrawableCompat(
                layCheckbox.context,
                R.drawable.awareness_radio_button_circle_filled
            )
            // If the filled drawable cannot be loaded, tint and image are skipped, but the image
            // view is still shown with whatever drawable it already had.
            if (filledDrawable != null) {
                TintHelper.setTint(filledDrawable, e_2.g())
            }
            if (filledDrawable != null) {
                imgRadioFill.setImageDrawable(filledDrawable)
            }
            ViewVisibility.show(imgRadioFill)
        } else {
            layCheckbox.background = AppUtils.getDrawableCompat(
                layCheckbox.context,
                R.drawable.awareness_radio_button_unselected_bg
            )
            ViewVisibility.hide(imgRadioFill)
        }
    }

    override fun queryFrom(temporal: TemporalAccessor): Any? {
        // Kinds 12 to 15 convert the temporal to LocalDate, LocalDateTime, LocalTime or
        // ZonedDateTime, and throw DateTimeException when fields are missing. Kind 16 asks for the
        // parsed leap-second flag and kind 17 for the zone, either of which can be null.
        return when (kind) {
            12 -> TemporalDate.from(temporal)
            13 -> TemporalDateTime.from(temporal)
            14 -> TemporalTime.from(temporal)
            15 -> TemporalZoned.from(temporal)
            16 -> temporal.query(org.threeten.bp.format.DateTimeFormatter.parsedLeapSecond())
            17 -> temporal.query(org.threeten.bp.temporal.TemporalQueries.zoneId()) as ZoneKey?
            else -> {
                // Other kinds return a ZoneOffset only when the temporal supports OFFSET_SECONDS,
                // otherwise null. Example: an offset of 3600 seconds gives +01:00.
                val offsetSeconds = TimeField.OFFSET_SECONDS
                if (temporal.isSupported(offsetSeconds)) ZoneOffsetValue.ofTotalSeconds(temporal.get(offsetSeconds)) else null
            }
        }
    }

    override fun transcode(
        toTranscode: Resource<com.bumptech.glide.load.resource.gif.GifDrawable>,
        options: j_2
    ): Resource<ByteArray> {
        // A read-only view shares the GIF's bytes but has its own position and limit, so reading
        // here leaves the drawable's buffer state untouched.
        val buffer = toTranscode.get().buffer.asReadOnlyBuffer()
        val slice = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        if (slice != null && slice.offset == 0 && slice.limit == (slice.data as ByteArray).size) {
            bytes = buffer.array()
        } else {
            // Copies the bytes from index 0 up to the limit into a new array, independent of the
            // buffer's current position, and wraps them in a BytesResource.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return BytesResource(bytes)
    }

    override fun zza(factory: ThreadFactory, priority: Int): ExecutorService {
        // One worker thread with an unbounded queue. Because core threads may time out, the thread
        // ends after 60 idle seconds and is recreated on the next task. The unconfigurable wrapper
        // stops callers from casting back and resizing the pool.
        val executor = ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory)
        executor.allowCoreThreadTimeOut(true)
        return Executors.unconfigurableExecutorService(executor)
    }

    override fun zza(poolSize: Int, factory: ThreadFactory, priority: Int): ScheduledExecutorService {
        // One scheduled thread built from the given factory, wrapped so callers cannot reconfigure
        // it.
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, factory))
    }

    override fun a(config: Any?): UploadResult {
        // config must be a ServiceResponse. Status -1007 wraps the body as FailureBodyResult,
        // -1004 as ErrorBodyResult, and any other status keeps the whole response. An exception
        // while reading status or body becomes an ExceptionResult instead of propagating.
        val serviceResponse = config as ServiceResponse
        return try {
            val responseCode = serviceResponse.statusCode
            val body = serviceResponse.body
            when (responseCode) {
                -1007 -> FailureBodyResult(body)
                -1004 -> ErrorBodyResult(body)
                else -> ResponseResult(serviceResponse)
            }
        } catch (e: Exception) {
            ExceptionResult(e)
        }
    }

    override fun b(log: Any?): Any? {
        // Kind 14 writes a log entry via logToJson. Any other kind writes an Issue in the shape
        // jsonToReport reads back.
        return when (kind) {
            14 -> logToJson(log as LogEntry)
            else -> {
                val issue = log as Issue
                val application = issue.application
                // The application key is written as a nested object under key. If building it
                // fails, application is simply left out.
                val applicationJson = if (application != null) {
                    try {
                        JSONObject().apply {
                            put("key", application.value as String?)
                        }
                    } catch (e: JSONException) {
                        null
                    }
                } else null

                var json: String? = null
                try {
                    json = JSONObject().apply {
                        put("uid", issue.uid.toString())
                        put("title", issue.title)
                        put("text", issue.text)
                        put("sessionId", issue.sessionId)
                        // org.json's put with a null value removes the key, so an issue without
                        // application has no application entry and jsonToReport leaves it unset.
                        put("application", applicationJson)
                        // putOpt skips null values, so a missing type or raw is omitted instead of
                        // written as null.
                        putOpt("type", issue.type)
                        putOpt("raw", issue.raw)
                    }.toString()
                } catch (ignored: JSONException) {
                    // serialization failure is reported as null
                }
                json
            }
        }
    }

    /**
     * Returns 1 for every x and y.
     */
    fun scaleFor(x: Float, y: Float): Float {
        return 1.0f
    }

    /**
     * Tells the FileLoader built in build that open yields ParcelFileDescriptor data.
     */
    override fun getDataClass(): Class<ParcelFileDescriptor> = ParcelFileDescriptor::class.java

    override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
        // Pushed data is consumed by skipping exactly byteCount bytes, so the shared connection
        // source keeps reading past this stream's frame.
        source.skip(byteCount.toLong())
        return true
    }

    override fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
        // Returning true asks OkHttp to cancel the pushed stream; the headers are ignored.
        return true
    }

    override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
        // Returning true cancels every server push at its request, before any headers or data
        // arrive.
        return true
    }

    /**
     * Nothing is kept per stream, so a reset needs no cleanup.
     */
    override fun onReset(streamId: Int, errorCode: okhttp3.internal.http2.ErrorCode) {}

    /**
     * Opens the file read-only; a missing file throws FileNotFoundException to the loader.
     */
    @Throws(FileNotFoundException::class)
    override fun open(file: File): ParcelFileDescriptor {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Pooled objects are returned as they are, with no state cleared.
     */
    override fun reset(instance: Any) {}

    /**
     * No resources are held, so teardown has nothing to release.
     */
    override fun teardown() {}
}
