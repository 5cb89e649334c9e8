/*
 * Names the foreground trace event count setting by two constant string keys, overriding s and m
 * only.
 */
package app.dranetec;

import com.google.firebase.crashlytics.internal.common.g_2;

/** Config flag for the foreground trace event count. */
public final class TraceEventCountFgParam extends g_2 {
  public static TraceEventCountFgParam instance;

  @Override
  public final String s() {
    return "fpr_rl_trace_event_count_fg";
  }

  @Override
  public final String m() {
    return "com.google.firebase.perf.TraceEventCountForeground";
  }
}
