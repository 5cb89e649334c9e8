package androidx.fragment.app;

/** Shared string helpers of the app. */
public final class q_2 {
  private q_2() {
  }

  /** The message followed by the value, as the mappers report a bad root tag. */
  public static String n(String message, Object value) {
    return message + value;
  }
}
