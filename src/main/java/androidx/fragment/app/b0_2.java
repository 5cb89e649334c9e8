package androidx.fragment.app;

/** The app's fragment activity (shrunk), a component activity of the app. */
public class b0_2 extends androidx.activity.g_2 {
}
