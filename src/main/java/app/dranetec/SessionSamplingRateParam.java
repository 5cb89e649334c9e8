/*
 * Names the session sampling rate setting by three constant string keys, one from each override of
 * the g_2 base.
 */
package app.dranetec;

import com.google.firebase.crashlytics.internal.common.g_2;

/** Config flag for the session sampling rate. */
public final class SessionSamplingRateParam extends g_2 {
  public static SessionSamplingRateParam instance;

  @Override
  public final String q() {
    return "sessions_sampling_percentage";
  }

  @Override
  public final String s() {
    return "fpr_vc_session_sampling_rate";
  }

  @Override
  public final String m() {
    return "com.google.firebase.perf.SessionSamplingRate";
  }
}
