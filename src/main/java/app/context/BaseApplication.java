package app.context;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import bootstrap.DialogHelper;
import app.diagnostics.ActivityRefreshCoroutine;
import app.diagnostics.ResponseMapper;
import app.diagnostics.SessionWorker;

import appcontext.AppContextHolder;

import appstate.AppStateEvent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.core.s_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.oblalin.aurora.commons.application.simpplr$AppLifecycleListener;

import config.ConfigRegistry;
import config.ConfigSettings;
import config.ConfigStore;

import foreground.ForegroundTracker;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

import okio.v;

import perf.PerfMonitor;

import tasks.TaskRunner;

import transport.TransportHub;

/**
 * Process-wide application base class. Setup happens in two stages: the multidex step in
 * attachBaseContext, then SDK and component wiring in onCreate. Subclasses cannot override
 * attachBaseContext because it is final.
 */
public abstract class BaseApplication extends Application {

    /**
     * This is null until onCreate assigns it, so getInstance returns null if called earlier,
     * including from anything reached during attachBaseContext.
     */
    public static BaseApplication instance;

    /** The application context, set with instance. */
    public static Context appContext;
    public static Context context;

    /** For Kotlin callers that reach the instance through a companion. */
    public static final class Companion {
        public static BaseApplication getInstance() {
            return instance;
        }
    }

    public MixpanelAPI mixpanelApi;
    /** The same Mixpanel instance. */
    public MixpanelAPI mixPanel;

    public ConfigStore firebaseDatabase;

    /** Where the content being opened was reached from, for analytics. */
    public String screenSource;

    /**
     * onCreate reassigns this before ResponseMapper.init reads it, so the init call sees the
     * onCreate value, not this initializer.
     */
    public static String token = "YOUR_DEFAULT_API_KEY";

    public static boolean loggingEnabled = true;

    public static boolean crashReportingEnabled = true;

    /** The log switches the screens ask for by name. */
    public final app.diagnostics.LogConfig logConfig = new app.diagnostics.LogConfig();

    /** Set once onCreate has finished; app-state events that come earlier are ignored. */
    public static boolean isInitialized;

    /** The app type (1 or 2) that App.onCreate reads from the stored settings. */
    public int appType;

    /** The app type under the names its readers use: 1 for type 1, anything else for type 2. */
    public int getLaunchCount() {
        return appType;
    }

    public int getSubdomain() {
        return appType;
    }

    /** The app type under the name the recognition hub reads it by (1 or 2). */
    public int getAppMode() {
        return appType;
    }

    /** The app type under the name the nomination screens read it by (1 or 2). */
    public int getEnableExp() {
        return appType;
    }

    /** The app type under the name the profile screens read it by to decide recognition (1 or 2). */
    public int getRecognitionMode() {
        return appType;
    }

    /** Set false when a type-2 screen resets its polling. */
    public boolean initialized;

    public int resumeCount = 0;

    public String pendingUrl = null;

    public FirebaseAnalytics firebaseAnalytics;
    /** The same analytics instance, under the names the screens use. */
    public FirebaseAnalytics analytics;
    public FirebaseAnalytics eventLogger;

    /** The push token request made at start; screens add listeners for its outcome. */
    public final AtomicReference<Task<Object>> mTracker = new AtomicReference<>();

    public PerfMonitor perfMonitor;
    public Trace appTrace;

    /**
     * Sends the enabled event through DialogHelper and then sets the flag. Nothing here ever turns
     * logging off.
     */
    public static void enableLogging() {
        AppStateEvent event = new AppStateEvent();
        event.enabled = true;
        DialogHelper.getInstance().handle(event);
        loggingEnabled = true;
    }

    /** The app-wide bus of screen events (search bar state, alerts, ...). */
    public final io.reactivex.subjects.PublishSubject<Object> eventSubject = io.reactivex.subjects.PublishSubject.create();

    public void post(Object event) {
        eventSubject.onNext(event);
    }

    public static BaseApplication getInstance(){
        return instance;
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context must be attached first, because getApplicationInfo below relies on it.
        super.attachBaseContext(base);
        HashSet installedApks = androidx.multidex.a_2.a;
        Log.i("MultiDex", "Installing application");
        // When this flag is set, no installation is attempted and the method returns normally.
        if (androidx.multidex.a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                androidx.multidex.a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any other failure is rethrown unchecked, so startup stops instead of continuing
                // with the install incomplete.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public void onCreate() {

        super.onCreate();

        mTracker.set((Task) FirebaseMessaging.a().b());

        // instance is assigned only after the FirebaseMessaging call, so getInstance still returns
        // null while that call runs.
        instance = this;
        appContext = this;
        context = this;

        token = "YOUR_API_KEY";

        // The cached Mixpanel instance for this context and token; the library creates it on
        // first use, and leaves it null without the INTERNET permission.
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(getApplicationContext(), "YOUR_MIXPANEL_TOKEN", false);
        mixpanelApi = mixpanel;
        mixPanel = mixpanel;

        ResponseMapper.init(this, token);

        if (ResponseMapper.isEnabled()) {
            SessionWorker worker = ResponseMapper.worker;
            androidx.activity.c_2 task = new androidx.activity.c_2(worker, 17);
            worker.executor.submit(task);
        }

        // Track each activity's lifecycle.
        if (ResponseMapper.isEnabled() && !ResponseMapper.callbacksRegistered) {
            ResponseMapper.callbacksRegistered = true;
            registerActivityLifecycleCallbacks(new ActivityRefreshCoroutine(ResponseMapper.worker, ResponseMapper.settings, ResponseMapper.sessionTracking));
        }

        firebaseDatabase = AppContextHolder.getInstance().getComponent(ConfigRegistry.class).get("firebase");
        androidx.emoji2.text.v settingsBuilder = new androidx.emoji2.text.v(4);
        settingsBuilder.a(10L);
        ConfigSettings configSettings = new ConfigSettings(settingsBuilder);
        ConfigStore configStore = firebaseDatabase;
        s_2 applySettingsTask = new s_2(1, configStore, configSettings);
        // The settings are applied as a task on the store's own executor, not inline in onCreate.
        TaskRunner.call(configStore.executor, applySettingsTask);

        AppContextHolder.initialize(this);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        analytics = firebaseAnalytics;
        eventLogger = firebaseAnalytics;

        // The result is discarded. The call is made before the Trace below is built, and the
        // instance is fetched again afterwards into perfMonitor.
        PerfMonitor.getInstance();
        appTrace = new Trace("test_trace", TransportHub.instance, new PerfMonitor.Clock(), ForegroundTracker.getInstance(), GaugeManager.getInstance());

        perfMonitor = PerfMonitor.getInstance();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new simpplr$AppLifecycleListener(this));

        Logger.init();
        isInitialized = true;
    }
}
