/*
 * Implements many unrelated callback interfaces in one class, and the constructor's kind number
 * chooses the branch inside the methods that switch on it. The same number means different things
 * in different methods: 4 picks the executor-related factory case in create but the
 * targetSdkVersion string in extract. Methods that never read kind, such as countLength,
 * shouldRetry and translate, behave the same for every instance. The only state the class keeps is
 * kind. Side effects go to shared singletons: AppPreferences, shared preferences, CfClient,
 * FlagSettings and VersionRegistry.instance.
 */
package app.rx

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.core.util.Predicate
import app.config2.AppPreferences
import app.context.BaseApplication
import app.core2.ErrorLogger
import database.DatabaseManager
import app.evaluation.FlagEvaluationListener
import app.flags.FlagSettings
import globals.AppGlobals
import app.http.NetworkLog
import app.listing.ListingData
import logging.AppLogger
import app.proto.ProtoMessage
import app.session.SessionHolder
import app.awards.UiUtils as StringChecks
import app.transport.HttpRequest
import app.transport.HttpResponse
import app.util.DebugLog
import app.versions.VersionEntry
import app.versions.VersionPublisher
import app.versions.VersionRegistry
import app.zeus.db.AnalyticsTracker
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.DbEventListener
import com.oblalin.aurora.networking.interceptor.zeus.`HttpLoggingInterceptor$Logger` as LoggerType
import com.oblalin.aurora.sfcore.model.Activity.Carousal_new.CarousalData
import com.oblalin.aurora.sfcore.modelnew.home.HomeFeedData
import io.harness.cfsdk.CfClient
import io.harness.cfsdk.cloud.events.AuthCallback
import io.harness.cfsdk.cloud.events.AuthResult
import io.harness.cfsdk.cloud.model.AuthInfo
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.BiFunction
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService

/**
 * kind is fixed at construction, and each callback routes on it independently, so a caller must
 * pick the number that matches the interface it will actually invoke.
 */
public class MultiCallbackDispatcher(public val kind:Int) : Predicate<Any?>, RetryStrategy<HttpRequest, HttpResponse>, TransportScheduleCallback, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Any>, ComponentRegistrarProcessor, Deferred.DeferredHandler<Any>, Transformer<Any?, Any>, ImmutableSortedMap.Builder.KeyTranslator<Any?, Any?>, SuccessContinuation<Any?, Any?>, ActivityResultCallback<Any?>, Picasso.Listener, AuthCallback, LoggerType, DbEventListener, BiFunction<Any, Any, Any>, ObservableOnSubscribe<Any>, com.oblalin.aurora.commons.database.zeus.DbEventListener, ComponentFactory<Any>, OnCompleteListener<Any?> {
    public override fun test(p0: Any?): Boolean {
        // Delegates to PredicateHelpers regardless of kind, so every instance answers test the
        // same way.
        return PredicateHelpers.test(p0)
    }

    public override fun and(p0: Predicate<in Any?>): Predicate<Any?> = PredicateHelpers.and(this, p0)

    /**
     * Merges the two zipped values into a new HomeFeedData, and a value of the wrong type is
     * skipped. For example, a ListingData paired with anything other than CarousalData yields a
     * feed with only listing data set.
     */
    public override fun apply(homedata: Any, carousalData: Any): Any {
        val homeData = HomeFeedData()
        if (homedata is ListingData) {
            homeData.setListingData(homedata)
        }
        if (carousalData is CarousalData) {
            homeData.setCarousalData(carousalData)
        }
        return homeData
    }

    public override fun apply(p0: Any?): Any {
        // Kind 10 serialises any object through Gson as UTF-8 JSON, and Gson writes a null input
        // as the text null. Every other kind casts to ProtoMessage, so a non-proto input throws
        // ClassCastException.
        return when(kind){
            10 -> com.google.gson.Gson().toJson(p0)
                .toByteArray(Charset.forName("UTF-8"))
            else -> (p0 as ProtoMessage).toByteArray()
        }
    }

    public override fun create(p0: ComponentContainer): Any {
        // Kinds 0 to 8 each map to one fixed registrar or executor, and every other kind falls
        // through to building a VersionPublisher.
        return when(kind){
            0 -> AbtRegistrar.a(p0)
            1 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            2 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            3 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            4 -> {
                val executors = ExecutorsRegistrar.a
                com.google.firebase.concurrent.o_2.INSTANCE
            }
            5 -> DatabaseRegistrar.a(p0)
            6 -> TransportRegistrar.a(p0)
            7 -> FirebaseInstallationsRegistrar.a(p0)
            8 -> FirebasePerfRegistrar.a(p0)
            else -> {
                // Collects every VersionEntry registered in the container, so the publisher sees
                // all of them at once.
                val set = p0.setOf(VersionEntry::class.java)
                // shared registry, created once under a class lock
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        // The instance is read again inside the lock because another thread may
                        // have created it between the first null check and acquiring the lock.
                        // Skipping this re-read could create two registries.
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry()
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // The publisher gets the collected set together with the one shared registry,
                // whichever thread created it.
                VersionPublisher(set, registry)
            }
        }
    }

    public override fun authorizationSuccess(authInfo: AuthInfo?, authResult: AuthResult) {
        // On success each flag is read once with a default of false and stored, and then an
        // evaluation listener with its own index (0 to 4) is registered for that flag. The value
        // is therefore current before any change notifications arrive.
        if (authResult.isSuccess) {
            FlagSettings.setDraleLorEnabled(CfClient.getInstance().boolVariation("recognition_hub",false))
            AppLogger.info("Login", "Successfully initialized harness client")
            Log.i("SDKInit flagValue zu_newsletter_appconfig_internal", CfClient.getInstance().boolVariation("odin_company_values",false).toString())
            CfClient.getInstance().registerEvaluationListener("odin_company_values",FlagEvaluationListener(0))
            CfClient.getInstance().registerEvaluationListener("recognition_hub",FlagEvaluationListener(1))
            FlagSettings.setCreateFeedPostV2Enabled(CfClient.getInstance().boolVariation("recognition_create_feed_post_v2",false))
            CfClient.getInstance().registerEvaluationListener("recognition_create_feed_post_v2",FlagEvaluationListener(4))
            CfClient.getInstance().boolVariation("recognition_enabled",false)
            CfClient.getInstance().registerEvaluationListener("recognition_enabled",FlagEvaluationListener(2))
            FlagSettings.setSharepointConnectMandatory(CfClient.getInstance().boolVariation("mobile_sharepoint_connect_mandatory",false))
            CfClient.getInstance().registerEvaluationListener("mobile_sharepoint_connect_mandatory",FlagEvaluationListener(3))
        } else {
           // On failure no flag is read or stored. The error message is logged only when it is
           // non-null.
           Log.e("SDKInit", "Failed to initialize client", authResult.error)
            authResult.error.message?.let { AppLogger.info("Login", "Failed to initialize message $it") }
        }
    }

    public override fun countLength(p0: Editable?): Int {
            // A null Editable counts as 0; for example, "abc" counts as 3.
            return p0?.length?:0
    }

    public override fun dbCallback(p0: Any?) {
        // Every branch clears the NextPageTokenPopular preferences file. Kinds 19 and else catch
        // exceptions around this, but kinds 18 and 27 let them propagate to the caller.
        when(kind){
            18 -> {
                AppPreferences.setSplashImgUrl("")
                val preferences =
                    BaseApplication.getInstance().getSharedPreferences("NextPageTokenPopular", 0)
                val editor = preferences.edit()
                editor.clear()
                // commit writes synchronously and returns false when the write fails. In that case
                // apply queues the same edit to be written asynchronously.
                if (!editor.commit()) {
                    editor.apply()
                }

                // Only kind 18 also resets the bundle code and the user id.
                AppPreferences.setBundleCode("")
                AppPreferences.setSfUserId("")
            }
            19 -> {
                try {
                    AppPreferences.setSplashImgUrl("")
                    val preferences =
                            BaseApplication.getInstance().getSharedPreferences("NextPageTokenPopular", 0)
                    val editor = preferences.edit()
                    editor.clear()
                    if (!editor.commit()) {
                        editor.apply()
                    }
                } catch (e: Exception) {
                    AppLogger.error(e)
                }
            }
            27 -> {
                com.google.gson.internal.e_2.r().e1("")
                val preferences =
                    BaseApplication.getInstance().getSharedPreferences("NextPageTokenPopular", 0)
                val editor = preferences.edit()
                editor.clear()
                if (!editor.commit()) {
                    editor.apply()
                }
                com.google.gson.internal.e_2.r().E0("")
                if (StringChecks.isValid("") && (!StringChecks.isValid(AppGlobals.peopleId) || !(AppGlobals.peopleId.equals("")))) {
                    AppGlobals.peopleId = ""
                    if (com.google.gson.internal.e_2.P()) {
                        AnalyticsTracker.getInstance().setProperty("peopleId", "")
                    }
                }
            }
            else -> {
                try {
                    com.google.gson.internal.e_2.r().e1("")
                    val preferences =
                        BaseApplication.getInstance().getSharedPreferences("NextPageTokenPopular", 0)
                    val editor = preferences.edit()
                    editor.clear()
                    if (!editor.commit()) {
                        editor.apply()
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
        }
    }

    public override fun extract(p0: Any): String? {
        // Every branch returns a string, and an empty string stands for an unknown value.
        return when(kind){
            4 -> (p0 as Context).applicationInfo?.targetSdkVersion?.toString() ?: ""
            5 ->  {
                val applicationInfo = (p0 as Context).applicationInfo
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an
                // empty string.
                if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                    applicationInfo.minSdkVersion.toString()
                }else ""
            }
            6 ->  {
                val context = p0 as Context
                val currVersion: Int = Build.VERSION.SDK_INT
                // The checks run in a fixed order, so a device reporting both the television and
                // watch features yields tv. The embedded feature is queried only on API 26 and
                // above.
                if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                    "tv"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                    "watch"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                    "auto"
                } else if (currVersion >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                    "embedded"
                }
                else ""
            }
            else -> {
                val context = p0 as Context
                val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                // A null installer package name gives an empty string instead of being passed on.
                if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
            }
        }
    }

    public override fun handle(p0: Provider<Any>) {
    }

    public override fun log(p0: String) {
        // Each log line from the interceptor is forwarded unchanged to NetworkLog.
        NetworkLog.logNetwork(p0)
    }

    public override fun negate(): Predicate<Any?> = PredicateHelpers.negate(this)

    /**
     * The result value is not read: the screens that register these callbacks (kinds 14, 20, 22, 23
     * and the rest) act on nothing in it.
     */
    public override fun onActivityResult(p0: Any?) {
        when(kind) {
            14 -> Unit
            20 -> Unit
            22 -> Unit
            23 -> Unit
            else-> Unit
        }
    }

    public override fun onComplete(task: Task<Any?>) {
        // Kinds 0 and 1 handle the finished task themselves, and every other kind hands it on to a
        // helper.
        when(kind){
            0 -> task.k()
            1 -> task.k()
            else -> sdk.pendo.io.g9.m_2.c(task)
        }
    }

    public override fun onImageLoadFailed(p0: Picasso, p1: Uri, p2: Exception) {
        // A failed image load only prints the stack trace; Picasso is not told to retry.
        p2.printStackTrace()
    }

    public override fun onSchedule(p0: Exception?) {
    }

    public override fun or(p0: Predicate<in Any?>): Predicate<Any?> = PredicateHelpers.or(this,p0)

    public override fun processRegistrar(p0: ComponentRegistrar): MutableList<Component<*>> {
        // Returns the registrar's components unchanged, so no component is filtered or wrapped.
        return p0.getComponents()
    }

    public override fun shouldRetry(p0: HttpRequest, p1: HttpResponse): HttpRequest? {
        // A redirect URL in the response produces a new request to that URL with the original body
        // and key. A null result means the request is not retried.
        val backendResponseUrl = p1.redirectUrl
        return if (backendResponseUrl != null) {
            DebugLog.debug(backendResponseUrl, "CctTransportBackend", "Following redirect to: %s")
            HttpRequest(backendResponseUrl, p0.body, p0.key)
        } else null
    }

    public override fun subscribe(emitter: ObservableEmitter<Any>) {
        when(kind){
            // Kind 25 emits at most the 8 most recently visited sites from the database.
            25 -> emitter.onNext(DatabaseManager.getInstance().database.siteDao().getRecentlyVisitedSites(8))
            // If the cached item or the current session is null, the non-null assertion throws.
            // Observable.create delivers that exception to the subscriber as onError.
            26 -> emitter.onNext(ErrorLogger.cachedItem!!)
            else -> emitter.onNext(SessionHolder.current!!)
        }
    }

    public override fun then(p0: Any?): Task<Any?> {
        // p0 is ignored, and the continuation always returns ErrorLogger.completedTask(null).
        return ErrorLogger.completedTask(null)
    }

    public override fun translate(p0: Any?): Any? {
        // Keys pass through untranslated, so the map orders them by their own values.
        return p0
    }
}
