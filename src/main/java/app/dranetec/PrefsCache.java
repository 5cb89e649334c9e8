/*
 * Writes values into SharedPreferences that are loaded by a task submitted to the executor. Each
 * put method checks the volatile prefs field, and while it is null it asks initPrefs to schedule
 * loading from the application context, then checks again. Because initPrefs only submits a task,
 * the recheck can still find null, and that write is dropped rather than queued.
 */
package app.dranetec;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.t0_2;

import appcontext.AppContextHolder;
import logging.AppLogger;
import app.tasks.Utils;

import java.util.concurrent.ExecutorService;

/**
 * Holds the {@link SharedPreferences} used to persist values. The preferences are loaded lazily on
 * the given executor, and writes are skipped while they are not available.
 */
public final class PrefsCache {
  /**
   * Volatile so that a value assigned from another thread is seen by the unsynchronized null
   * checks in the put methods.
   */
  public volatile SharedPreferences prefs;
  public final ExecutorService executor;

  public static final AppLogger logger = AppLogger.getInstance();

  public static PrefsCache instance;

  public PrefsCache(ExecutorService executor) {
    this.executor = executor;
  }

  /**
   * The first getInstance call only probes for IllegalStateException and maps it to null.
   * Otherwise the holder is initialized before its context is read.
   */
  public static Context getApplicationContext() {
    try {
      AppContextHolder.getInstance();
    } catch (IllegalStateException unused) {
      // No context is available while the app instance isn't initialized.
      return null;
    }
    AppContextHolder holder = AppContextHolder.getInstance();
    holder.ensureInitialized();
    return holder.applicationContext;
  }

  /**
   * Synchronized, so concurrent callers run the null checks one at a time. A null context, for
   * example from getApplicationContext, makes this a no-op.
   */
  public final synchronized void initPrefs(Context context) {
    if (context == null || prefs != null) {  // return if context null or already initialized
      return;
    }

    executor.execute(new t0_2(14, this, context));
  }

  public final void putLong2(long value, String key) {
    if (prefs == null) {
      initPrefs(PrefsCache.getApplicationContext());
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putLong(key, value).apply();
  }

  public final void putFloat2(String key, float value) {
    if (prefs == null) {
      initPrefs(PrefsCache.getApplicationContext());
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putFloat(key, value).apply();
  }

  public final void putString2(String key, String value) {
    if (prefs == null) {
      initPrefs(PrefsCache.getApplicationContext());
      if (prefs == null) {
        return;
      }
    }
    // A null value removes the key instead of storing it.
    if(value==null) prefs.edit().remove(key).apply();
    else prefs.edit().putString(key, value).apply();
  }


  public final void putBoolean(String key, boolean value) {
    if (prefs == null) {
      initPrefs(PrefsCache.getApplicationContext());
      if (prefs == null) {
        return;
      }
    }
    Utils.putBooleanPreference(prefs, key, value);
  }
}
