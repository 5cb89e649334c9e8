/*
 * Wraps one held object that, depending on the constructor, is a Context for package-manager
 * queries, a PublishSubject returned by getPublisher, or an rz.g_2 built from a time unit. The
 * lookups and the instant-app check need the Context form. They pass the flags and package name
 * straight to the PackageManager, with the argument order reversed from the platform calls.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.util4.AppUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import theme.ThemeColors;

public final class PackageVisibilityChecker {
    public static PackageVisibilityChecker instance;
    public final Object context;

    public PackageVisibilityChecker(int kind) {
        // Kind 2 builds an rz.g_2 in minutes, the same as the TimeUnit constructor given MINUTES;
        // any other kind gets a PublishSubject.
        if (kind != 2) {
            this.context = PublishSubject.create();
        } else {
            this.context = new rz.g_2(TimeUnit.MINUTES);
        }
    }

    /** The subject of the kind-0 checker (created in the constructor), which the socket publishes to. */
    @SuppressWarnings("unchecked")
    public final PublishSubject<Object> getPublisher() {
        return (PublishSubject<Object>) this.context;
    }

    public final ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        // An unknown or invisible package throws NameNotFoundException to the caller, in both
        // lookups.
        return ((Context) this.context).getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) this.context).getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // When the caller is this process's own uid, the check is about this app itself. Before
        // API 26 the answer is false, because isInstantApp is not available there.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return android.os.Build.VERSION.SDK_INT >= 26 && ((Context) this.context).getPackageManager().isInstantApp();
        }
        if (android.os.Build.VERSION.SDK_INT < 26) {
            return false;
        }
        // For other callers, the uid is mapped to a name through the package manager; an unknown
        // uid gives null and therefore false.
        String nameForUid = ((Context) this.context).getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid == null) {
            return false;
        }
        return ((Context) this.context).getPackageManager().isInstantApp(nameForUid);
    }

    public PackageVisibilityChecker(TimeUnit timeUnit) {
        this.context = new rz.g_2(timeUnit);
    }

    public PackageVisibilityChecker(Context context2) {
        this.context = context2;
    }
}
