/*
 * Forwards a view click to one of three static LoginActivity handlers, chosen by the action id
 * fixed at construction, and passes along the activity and the clicked view.
 */
package login;

import android.view.View;

import com.oblalin.aurora.sfcore.loginflow.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    // Selects which LoginActivity click handler this listener forwards to
    public final int actionId;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.actionId = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        LoginActivity loginActivity = this.activity;
        // Ids 0 and 1 each have their own handler; every other id, negative ones included, goes to
        // the default handler.
        switch (i) {
            case 0:
                LoginActivity.onSetupUIWrapperClick(loginActivity, view);
                return;
            case 1:
                LoginActivity.onSecondaryViewClick(loginActivity, view);
                return;
            default:
                LoginActivity.onDefaultViewClick(loginActivity, view);
                return;
        }
    }
}
