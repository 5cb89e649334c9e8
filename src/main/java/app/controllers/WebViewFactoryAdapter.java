/*
 * Plays three roles through one delegate field chosen by the constructor. Built with a boundary
 * factory, it forwards each WebView provider call to that factory and passes the returned handler,
 * with the matching boundary interface class, to Logger.wrap. Built with 2, it holds the app's
 * SharedPreferences and reads and writes account and feature flags there; any other int gives a
 * PublishSubject, which getInstance uses. The static file-upload setting is cached in SessionStore
 * and saved through DatabaseManager only while a user is logged in.
 */
package app.controllers;

import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.webkit.internal.WebViewProviderFactory;

import app.config2.AppPreferences;
import app.context.BaseApplication;
import database.DatabaseManager;
import logging.Logger;
import session.SessionStore;
import app.tasks.Utils;
import app.ui.AppUtils;
import app.update.UpdateType;

import io.reactivex.subjects.PublishSubject;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebViewFactoryAdapter implements WebViewProviderFactory {
    /**
     * Preferences-backed instance, created by getCompatInstance on its first call.
     */
    public static WebViewFactoryAdapter compatInstance;
    /**
     * Subject-backed instance, created by getInstance with the value 0.
     */
    public static WebViewFactoryAdapter instance;
    public final Object delegate;

    public WebViewFactoryAdapter(WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface) {
        this.delegate = webViewProviderFactoryBoundaryInterface;
    }

    @Override
    public final String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    public WebViewFactoryAdapter(int i) {
        // Only 2 selects preferences; 0 and every other value give a new PublishSubject.
        if (i != 2) {
            this.delegate = PublishSubject.create();
        } else {
            // Mode 0 is the private mode; BaseApplication.instance must already be set, since a
            // null there throws NullPointerException.
            this.delegate = BaseApplication.instance.getSharedPreferences("simpplr_prefs", 0);
        }
    }

    public static WebViewFactoryAdapter getInstance() {
        if (instance == null) {
            // The lock and the second null test stop two threads from each creating an instance.
            synchronized (WebViewFactoryAdapter.class) {
                if (instance == null) {
                    instance = new WebViewFactoryAdapter(0);
                }
            }
        }
        return instance;
    }

    public static WebViewFactoryAdapter getCompatInstance() {
        if (compatInstance == null) {
            compatInstance = new WebViewFactoryAdapter(2);
        }
        return compatInstance;
    }

    /** The preferences of the compat instance. */
    public Object getPreferences() {
        // Returns the delegate whatever its type, so on other instances this is the subject or the
        // boundary factory.
        return delegate;
    }

    public static String getFileUploadAllowed() {
        // A non-empty session value wins and skips the database.
        if (AppUtils.isNonEmpty(SessionStore.fileUploadAllowed)) {
            return SessionStore.fileUploadAllowed;
        }
        // When logged out this is an empty string, which becomes "none"; a stored database value
        // is returned without being copied into SessionStore, so later calls read the database
        // again. The key must match the one setFileUploadAllowed writes.
        String value = AppPreferences.isUserLoggedIn() ? DatabaseManager.getInstance().getValue("isFileUploadAllowd") : "";
        if (!AppUtils.isNonEmpty(value)) {
            value = "none";
            SessionStore.fileUploadAllowed = "none";
        }
        return value;
    }

    public static void setFileUploadAllowed(String str) {
        SessionStore.fileUploadAllowed = str;
        // SessionStore always takes the new value, but the database gets it only when logged in,
        // so a value set while logged out lives only in memory.
        if (AppPreferences.isUserLoggedIn()) {
            DatabaseManager.getInstance().setValue("isFileUploadAllowd", str);
        }
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Each forwarding getter has this shape: call the boundary factory, then pass the result
        // to Logger.wrap with the interface the caller expects.
        return Logger.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    // The served boundary interface predates this getter, so the provider is asked for it by name.
    public final DropDataContentProviderBoundaryInterface getDropDataProvider() {
        try {
            // Looks up a public no-argument getDropDataProvider on the delegate's runtime class
            // and invokes it; a missing method or a failed call returns null.
            Object handler = this.delegate.getClass().getMethod("getDropDataProvider").invoke(this.delegate);
            return Logger.wrap(DropDataContentProviderBoundaryInterface.class, (java.lang.reflect.InvocationHandler) handler);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public final ProxyControllerBoundaryInterface getProxyController() {
        return Logger.wrap(ProxyControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getProxyController());
    }

    @Override
    public final ServiceWorkerControllerBoundaryInterface getServiceWorkerController() {
        return Logger.wrap(ServiceWorkerControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getServiceWorkerController());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return Logger.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public final TracingControllerBoundaryInterface getTracingController() {
        return Logger.wrap(TracingControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getTracingController());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return Logger.wrap(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    public final boolean isConnectedSharePointAccount() {
        // Getters default to false when the key was never written; key spelling and case must
        // match the setters exactly.
        return ((SharedPreferences) this.delegate).getBoolean("connectedsharePointAccount", false);
    }

    public final boolean isNativeVideoEnabled() {
        return ((SharedPreferences) this.delegate).getBoolean("nativeVideoEnabled", false);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public final void setAppUpdateCode(int i) {
        ((SharedPreferences) this.delegate).edit().putInt("appUpdateCode", i).apply();
    }

    public final void setConnectedBoxAccount(boolean z) {
        // Every preference method casts the delegate, so it works only on the compat instance;
        // other instances throw ClassCastException.
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "connectedBoxAccount", z);
    }

    public final void setConnectedDropBoxAccount(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "connectedDropBoxAccount", z);
    }

    public final void setConnectedGoogleDriveAccount(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "connectedgoogleDriveAccount", z);
    }

    public final void setConnectedOneDriveAccount(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "connectedoneDriveAccount", z);
    }

    public final void setConnectedSharePointAccount(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "connectedsharePointAccount", z);
    }

    public final void setCrmEnabled(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "iscrmenabled", z);
    }

    public final void setEmailProductResearch(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "emailProductResearch", z);
    }

    public final void setFeedbackEnabled(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "feedbackEnable", z);
    }

    public final void setFuji(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "isFuji", z);
    }

    public final void setLaunchpadEnabled(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "launcpadEnable", z);
    }

    public final void setNativeVideoEnabled(boolean z) {
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "nativeVideoEnabled", z);
    }

    public final void setOneDriveConnectedFlag(boolean z) {
        // Writes the same key as setConnectedOneDriveAccount, so both methods set one flag.
        Utils.putBooleanPreference((SharedPreferences) this.delegate, "connectedoneDriveAccount", z);
    }

    public final int getAppUpdateCode() {
        // Falls back to UpdateType.DoNothing's value when no code has been stored.
        return ((SharedPreferences) this.delegate).getInt("appUpdateCode", UpdateType.DoNothing.getValue());
    }
}
