/*
 * Bundles several unrelated callback interfaces (protobuf enum lookup, Play services task
 * continuation, Crashlytics clock, Firebase database predicate and thread naming, data-transport
 * sink, Picasso request transformer) in one class whose integer kind picks the branch in the
 * methods that vary. The companion object holds app-wide singletons that are each built on first
 * access and then reused: a shared AppBootstrap carrying a polling-event subject, several stores,
 * the common database, a file store and the Picasso client. The class also starts the Harness
 * feature-flag client, which reset and reload tear down and rebuild, and it styles the profile
 * follow and following buttons.
 */
package app.bootstrap

import io.reactivex.subjects.PublishSubject

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import app.rx.MultiCallbackDispatcher
import app.evaluation.SchedulerHolder
import app.context.BaseApplication
import fb.ImageCache
import app.image.PicassoImageRequest
import app.session.SessionData
import app.holder2.FileStore
import app.store.BooleanSubject
import app.store.ChatStore
import app.store.EventSink2
import app.store.PreferenceStore
import app.store.ResultSubject
import app.dispatch.CleanupTask
import app.awards.UiUtils
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.firebase.database.core.utilities.Predicate
import com.google.firebase.database.tubesock.ThreadInitializer
import com.google.protobuf.Internal
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.oblalin.aurora.commons.database.common.AppCommonDatabase
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import io.harness.cfsdk.CfClient
import io.harness.cfsdk.CfConfiguration
import io.harness.cfsdk.cloud.model.Target

/** Shared implementation of several small callbacks; [kind] selects the behavior. */
class AppBootstrap(@JvmField var kind: Int) : Internal.EnumLiteMap<Internal.EnumLite>,
    Continuation<Any?, Any?>, CurrentTimeProvider, Predicate<Any?>, ThreadInitializer, Transport<Any?>,
    Picasso.RequestTransformer {

    /**
     * Instances made this way, including the shared one from getInstance, have kind 11, so
     * evaluate and findValueByNumber take their else branches.
     */
    constructor() : this(11)

    // Kinds without their own behavior fall back to 13.
    constructor(kind: Int, extra: Int) : this(
        when (kind) {
            // Only these fifteen kinds are kept as given. For example, kind 16 or kind 0 becomes
            // 13, while kind 14 stays 14.
            14, 15, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> kind
            else -> 13
        }
    )

    /**
     * Whatever object is passed, the instance gets kind 7.
     */
    constructor(source: Any?) : this(7)

    /**
     * The argument is cast to a type fixed by kind, so a value of any other type throws
     * ClassCastException instead of returning false.
     */
    override fun evaluate(value: Any?): Boolean {
        return when (kind) {
            3 -> (value as com.google.firebase.database.core.b0_2).e
            4 -> {
                // Kind 4 reads one map entry. A missing or null entry yields false without a cast
                // failure, and only a present entry's d flag decides the result.
                val query = (value as Map<*, *>)[com.google.firebase.database.core.view.h_2.i]
                        as com.google.firebase.database.core.persistence.c_2?
                query != null && query.d
            }
            else -> (value as com.google.firebase.database.core.persistence.c_2).e
        }
    }

    /**
     * Maps a wire number to an enum constant from one of four tables chosen by kind. A number the
     * table lacks returns null, which protobuf treats as an unrecognized value.
     */
    override fun findValueByNumber(number: Int): Internal.EnumLite? {
        return when (kind) {
            0 -> EnumLookup.forNumber(number)
            // For kind 8, the number 100 is checked before the dense 0 to 19 table: 100 gives
            // COMBINED, 13 gives LTE and 20 gives null.
            8 -> if (number != 100) {
                when (number) {
                    0 -> t6.v.UNKNOWN_MOBILE_SUBTYPE
                    1 -> t6.v.GPRS
                    2 -> t6.v.EDGE
                    3 -> t6.v.UMTS
                    4 -> t6.v.CDMA
                    5 -> t6.v.EVDO_0
                    6 -> t6.v.EVDO_A
                    7 -> t6.v.RTT
                    8 -> t6.v.HSDPA
                    9 -> t6.v.HSUPA
                    10 -> t6.v.HSPA
                    11 -> t6.v.IDEN
                    12 -> t6.v.EVDO_B
                    13 -> t6.v.LTE
                    14 -> t6.v.EHRPD
                    15 -> t6.v.HSPAP
                    16 -> t6.v.GSM
                    17 -> t6.v.TD_SCDMA
                    18 -> t6.v.IWLAN
                    19 -> t6.v.LTE_CA
                    else -> null
                }
            } else {
                t6.v.COMBINED
            }
            9 -> when (number) {
                0 -> t6.d0_2.NETWORK_CLIENT_ERROR_REASON_UNKNOWN
                1 -> t6.d0_2.GENERIC_CLIENT_ERROR
                else -> null
            }
            else -> when (number) {
                0 -> t6.u0_2.SOURCE_UNKNOWN
                1 -> t6.u0_2.FL_LEGACY_V1
                else -> null
            }
        }
    }

    /**
     * Initializes the Harness feature-flag client with the current target.
     */
    fun initFeatureFlags() {
        // Returns without starting or changing the client when okio.v.J returns false for
        // a0_2.F(), the same value passed as the second argument to initialize.
        if (!okio.v.J(kotlinx.coroutines.a0_2.F())) return
        val cfConfiguration = CfConfiguration.builder().enableStream(true).build()
        val target = Target().identifier(kotlinx.coroutines.a0_2.S())
        // With subdomain 1, orgId is sent and feHost comes from a0_2.u(). With any other value,
        // tenantId is sent and feHost comes from a0_2.v(). Both branches send K() as the id.
        if (BaseApplication.instance.subdomain == 1) {
            target.attributes.put("feHost", kotlinx.coroutines.a0_2.u())
            target.attributes.put("orgId", kotlinx.coroutines.a0_2.K())
        } else {
            target.attributes.put("feHost", kotlinx.coroutines.a0_2.v())
            target.attributes.put("tenantId", kotlinx.coroutines.a0_2.K())
        }
        // beHost is set for both branches, so with subdomain 1 feHost and beHost carry the same
        // a0_2.u() value.
        target.attributes.put("beHost", kotlinx.coroutines.a0_2.u())

        // Any exception from initialize is printed and not rethrown, so callers of
        // initFeatureFlags, reset and reload never see it.
        try {
            CfClient.getInstance().initialize(
                BaseApplication.instance, kotlinx.coroutines.a0_2.F(),
                cfConfiguration, target, MultiCallbackDispatcher(16)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Starts the feature-flag client over again, with the key stored now. */
    fun reset() {
        // destroy runs first so the singleton client is torn down before initFeatureFlags
        // initializes it again. If the check at the top of initFeatureFlags fails, the client is
        // left destroyed.
        CfClient.getInstance().destroy()
        initFeatureFlags()
    }

    /** The same restart, after the config sync stored a new key. */
    fun reload() = reset()

    /**
     * Logs the task's exception under the FirebaseCrashlytics tag whenever k() returns false. It
     * always returns null, so the chained task completes with a null result either way.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.k()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    override fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Reports the event as scheduled at once. A null error is how a TransportScheduleCallback
     * signals success.
     */
    override fun schedule(event: Event<Any?>, callback: TransportScheduleCallback) {
        callback.onSchedule(null)
    }

    override fun send(event: Event<Any?>) {
    }

    override fun setName(thread: Thread, name: String) {
        thread.setName(name)
    }

    override fun transformRequest(request: Request): Request {
        return request
    }

    /** Profile polling events (PollingEvent) for the screens that show the user's name. */
    @JvmField
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmField
        var instance: AppBootstrap? = null

        /** The shared instance, made on first use; it carries the polling events' [subject]. */
        @JvmStatic
        fun getInstance(): AppBootstrap {
            // This is the fast path without locking. The synchronized block below rechecks
            // instance, so a thread that waited on the lock reuses an AppBootstrap another thread
            // just stored.
            instance?.let { return it }
            synchronized(AppBootstrap::class.java) {
                return instance ?: AppBootstrap().also { instance = it }
            }
        }

        /*
         * Styles the Profile Follow button
         */
        @JvmStatic
        fun styleFollowButton(textView: CustomTextView_Semibold, color: Int) {
            // This is the filled style: stroke and fill share color and the text is white. The tag
            // follow lets callers read the button's state from the view.
            val cardStroke = UiUtils.dpToPx(1)
            val drawable = GradientDrawable()
            // Gradient type 0 and shape 0 are GradientDrawable's LINEAR_GRADIENT and RECTANGLE,
            // giving a rectangle with 2 dp corners and a 1 dp border.
            drawable.setGradientType(0)
            drawable.setStroke(cardStroke, color)
            drawable.setColor(color)
            drawable.setCornerRadius(UiUtils.dpToPx(2).toFloat())
            drawable.setShape(0)
            textView.setBackground(drawable)
            textView.setText(textView.getContext().getResources().getString(R.string.profile_follow))
            textView.setTag("follow")
            textView.setTextColor(Color.WHITE)
        }

        /*
        * Styles the Profile Following button
        */
        @JvmStatic
        fun styleFollowingButton(textView: CustomTextView_Semibold, color: Int) {
            val cardStroke = UiUtils.dpToPx(1)
            val drawable = GradientDrawable()
            drawable.setGradientType(0)
            drawable.setStroke(cardStroke, color)
            // This is the outline style, the inverse of styleFollowButton: a white fill inside a
            // border in color, with color used for the text and the tag following.
            drawable.setColor(textView.getContext().getColor(R.color.white))
            drawable.setCornerRadius(UiUtils.dpToPx(2).toFloat())
            drawable.setShape(0)
            textView.setBackground(drawable)
            textView.setText(textView.getContext().getResources().getString(R.string.sites_following))
            textView.setTag("following")
            textView.setTextColor(color)
        }

        @JvmStatic
        fun postDeferredTask() {
            // Hands CleanupTask(6) to SchedulerHolder.scheduler, which decides which thread runs
            // it.
            SchedulerHolder.scheduler.execute(CleanupTask(6))
        }

        @JvmStatic
        val sessionStore: BooleanSubject?
            get() {
                // Each store getter below uses the same double-checked pattern. An unlocked null
                // check is followed by a second check under the store class's own lock, so a
                // thread that waited does not replace a store another thread just created.
                if (BooleanSubject.instance == null) {
                    synchronized(BooleanSubject::class.java) {
                        if (BooleanSubject.instance == null) {
                            BooleanSubject.instance = BooleanSubject()
                        }
                    }
                }
                return BooleanSubject.instance
            }

        @JvmStatic
        val preferenceStore: PreferenceStore?
            get() {
                if (PreferenceStore.instance == null) {
                    synchronized(PreferenceStore::class.java) {
                        if (PreferenceStore.instance == null) {
                            PreferenceStore.instance = PreferenceStore()
                        }
                    }
                }
                return PreferenceStore.instance
            }

        @JvmStatic
        val trackerStore: ResultSubject?
            get() {
                if (ResultSubject.instance == null) {
                    synchronized(ResultSubject::class.java) {
                        if (ResultSubject.instance == null) {
                            ResultSubject.instance = ResultSubject()
                        }
                    }
                }
                return ResultSubject.instance
            }

        /** The app-wide chat store (chatStore). */
        @JvmStatic
        fun current(): ChatStore? = chatStore

        @JvmStatic
        val chatStore: ChatStore?
            get() {
                if (ChatStore.instance == null) {
                    synchronized(ChatStore::class.java) {
                        if (ChatStore.instance == null) {
                            ChatStore.instance = ChatStore()
                        }
                    }
                }
                return ChatStore.instance
            }

        @JvmStatic
        val feedStore: EventSink2
            get() {
                if (EventSink2.instance == null) {
                    synchronized(EventSink2::class.java) {
                        if (EventSink2.instance == null) {
                            EventSink2.instance = EventSink2()
                        }
                    }
                }
                // Unlike the other store getters, this one exposes a non-null type by asserting
                // with !!.
                return EventSink2.instance!!
            }

        @JvmStatic
        val commonDatabase: AppCommonDatabase?
            get() {
                // The lock is AppCommonDatabase.factory rather than a class object, so any other
                // code that creates the database must synchronize on that same object for the
                // recheck to hold.
                val lock = AppCommonDatabase.factory
                val context: Context = BaseApplication.instance
                // The name comes from the current session and is read on every call, but it is
                // used only when no database exists yet. A later session's name does not replace
                // an existing instance.
                val name = SessionData.databaseName()
                var database = AppCommonDatabase.instance
                if (database == null) {
                    synchronized(lock) {
                        database = AppCommonDatabase.instance
                        if (database == null) {
                            val created = AppHelper.createCommonDatabase(BaseApplication.instance, name)
                            AppCommonDatabase.instance = created
                            database = created
                        }
                    }
                }
                return database
            }

        @JvmStatic
        fun getFileStore(context: Context): FileStore? {
            // Only the first call's context is used. Later calls return that same store whatever
            // context they pass.
            if (FileStore.instance == null) {
                FileStore.instance = FileStore(context)
            }
            return FileStore.instance
        }

        @JvmStatic
        val imageClient: Picasso
            get() {
                if (PicassoImageRequest.instance == null) {
                    synchronized(Picasso::class.java) {
                        if (PicassoImageRequest.instance == null) {
                            PicassoImageRequest.instance = buildImageClient()
                        }
                    }
                }
                // If instance is still null after the locked block, a fresh client is built and
                // returned without being stored, so this getter never returns null.
                return PicassoImageRequest.instance ?: buildImageClient()
            }

        private fun buildImageClient(): Picasso {
            // Throws IllegalArgumentException with this message when the application instance is
            // null.
            val context: Context = requireNotNull(BaseApplication.instance) { "Context must not be null." }
            // The application context is used for both the builder and the cache, so the
            // long-lived client keeps no reference to a shorter-lived context.
            val applicationContext = context.applicationContext
            // Image downloads go through the OkHttp client built by UiUtils, so that client's
            // settings apply to every Picasso request.
            val downloader = OkHttp3Downloader(UiUtils.buildHttpClient())
            val cache = ImageCache(applicationContext)
            // The builder shares the one cache between its stats, dispatcher and client, with the
            // identity request transformer.
            return Picasso.Builder(applicationContext).downloader(downloader).memoryCache(cache).build()
        }

        @JvmStatic
        fun isNullOrEmpty(list: List<*>?): Boolean {
            return list == null || list.isEmpty()
        }
    }
}
