package app.devicetoken;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.context.BaseApplication;
import app.session.SessionState;

/** App type 2 helpers: the device-credential check and the keyboard. */
public final class ZeusAppUtils {

    /** Whether an alert dialog is showing. */
    public static boolean initialized;

    private ZeusAppUtils() {
    }

    /** True when the org requires the device credential and the check is due. */
    public static boolean isAdditionalSecurityEnabled() {
        boolean required = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                .getBoolean("mobileAppAdditionalSecurityEnabled", false);
        return required && SessionState.additionalSecurityEnabled;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
