/*
 * Names the background trace event count setting by two constant string keys, overriding s and m
 * only.
 */
package app.dranetec;

import com.google.firebase.crashlytics.internal.common.g_2;

/** Config flag for the background trace event count. */
public final class TraceEventCountBgParam extends g_2 {
  public static TraceEventCountBgParam instance;

  @Override
  public final String s() {
    return "fpr_rl_trace_event_count_bg";
  }

  @Override
  public final String m() {
    return "com.google.firebase.perf.TraceEventCountBackground";
  }
}
