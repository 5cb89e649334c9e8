package app.context;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.bootstrap.DialogHelper;
import app.diagnostics.ActivityRefreshCoroutine;
import app.diagnostics.ResponseMapper;
import app.diagnostics.SessionWorker;

import appcontext.AppContextHolder;

import appstate.AppStateEvent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.core.s_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.mixpanel.android.mpmetrics.q_2;
import com.oblalin.aurora.commons.application.simpplr$AppLifecycleListener;

import config.ConfigRegistry;
import config.ConfigSettings;
import config.ConfigStore;

import foreground.ForegroundTracker;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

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

    public q_2 mixpanelApi;
    /** The same Mixpanel instance. */
    public q_2 mixPanel;

    public ConfigStore firebaseDatabase;

    /**
     * onCreate reassigns this before ResponseMapper.init reads it, so the init call sees the
     * onCreate value, not this initializer.
     */
    public static String token = "YOUR_DEFAULT_API_KEY";

    public static boolean loggingEnabled = true;

    public static boolean crashReportingEnabled = true;

    /** The app type (1 or 2) that App.onCreate reads from the stored settings. */
    public int appType;

    public int launchCount = 1;

    public int resumeCount = 0;

    public String pendingUrl = null;

    public FirebaseAnalytics firebaseAnalytics;
    /** The same analytics instance, under the names the screens use. */
    public FirebaseAnalytics analytics;
    public FirebaseAnalytics eventLogger;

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

        FirebaseMessaging.a().b();

        // instance is assigned only after the FirebaseMessaging call, so getInstance still returns
        // null while that call runs.
        instance = this;
        appContext = this;
        context = this;

        token = "YOUR_API_KEY";

        // Look up or create the cached Mixpanel instance for this context and token.
        Context applicationContext = getApplicationContext();
        HashMap instanceMap = q_2.k;
        q_2 mixpanel = null;
        if (applicationContext != null) {
            // Locking the shared map stops two callers from each creating an instance for the same
            // token and context.
            synchronized (instanceMap) {
                Context appContext = applicationContext.getApplicationContext();
                // This is built once per process and passed to every instance created below.
                if (q_2.m == null) {
                    q_2.m = q_2.l.b(applicationContext, "com.mixpanel.android.mpmetrics.ReferralInfo", null);
                }
                Map instances = (Map) instanceMap.get("YOUR_MIXPANEL_TOKEN");
                // Instances are keyed first by token, then by application context.
                if (instances == null) {
                    instances = new HashMap<>();
                    instanceMap.put("YOUR_MIXPANEL_TOKEN", instances);
                }
                mixpanel = (q_2) instances.get(appContext);
                if (mixpanel == null) {
                    PackageManager packageManager = appContext.getPackageManager();
                    String packageName = appContext.getPackageName();
                    boolean configured;
                    // Without the INTERNET permission, or with a null package manager or package
                    // name, nothing is created or cached and mixpanelApi stays null. A later pass
                    // checks again.
                    if (packageManager != null && packageName != null) {
                        if (packageManager.checkPermission("android.permission.INTERNET", packageName) == 0) {
                            configured = true;
                        } else {
                            v.o0("MixpanelAPI.ConfigurationChecker",
                                    "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!");
                            if (v.d0(4)) {
                                Log.i("MixpanelAPI.ConfigurationChecker",
                                        "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />");
                            }
                            configured = false;
                        }
                    } else {
                        v.o0("MixpanelAPI.ConfigurationChecker",
                                "Can't check configuration when using a Context with null packageManager or packageName");
                        configured = false;
                    }
                    if (configured) {
                        mixpanel = new q_2(appContext, q_2.m, "YOUR_MIXPANEL_TOKEN");
                        q_2.i(applicationContext, mixpanel);
                        instances.put(appContext, mixpanel);
                    }
                }
                // This runs on every pass, including when a cached instance was found and when
                // none could be created.
                q_2.b(applicationContext);
            }
        }
        // This is null when the application context was null or the configuration check failed.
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

        firebaseDatabase = ((ConfigRegistry) AppContextHolder.getInstance().getComponent(ConfigRegistry.class)).get("firebase");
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
        appTrace = new Trace("test_trace", TransportHub.instance, new DialogHelper(7), ForegroundTracker.getInstance(), GaugeManager.getInstance());

        perfMonitor = PerfMonitor.getInstance();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new simpplr$AppLifecycleListener(this));

        Logger.init();
    }
}
