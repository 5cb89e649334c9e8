/*
 * Names the foreground session memory capture frequency setting by three constant string keys, one
 * from each override of the g_2 base.
 */
package app.dranetec;

import com.google.firebase.crashlytics.internal.common.g_2;

/** Config flag for the foreground memory capture frequency of sessions. */
public final class SessionMemoryCaptureFrequencyFgParam extends g_2 {
  public static SessionMemoryCaptureFrequencyFgParam instance;

  @Override
  public final String q() {
    return "sessions_memory_capture_frequency_fg_ms";
  }

  @Override
  public final String s() {
    return "fpr_session_gauge_memory_capture_frequency_fg_ms";
  }

  @Override
  public final String m() {
    return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
  }
}
