/*
 * Names the trace sampling rate setting by two constant string keys, overriding s and m only.
 */
package app.dranetec;

import com.google.firebase.crashlytics.internal.common.g_2;

/** Config flag for the trace sampling rate. */
public final class TraceSamplingRateParam extends g_2 {
  public static TraceSamplingRateParam instance;

  @Override
  public final String s() {
    return "fpr_vc_trace_sampling_rate";
  }

  @Override
  public final String m() {
    return "com.google.firebase.perf.TraceSamplingRate";
  }
}
