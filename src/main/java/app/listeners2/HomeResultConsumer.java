/*
 * Handles two home activity streams. In mode 0 a true Boolean clears isMenuRefreshPending,
 * rebuilds the options menu and loads the profile image. In any other mode a ReloadEvent's reload
 * and restart flags are checked one after the other, so one event can reload the home content and
 * then restart the task.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;

import io.reactivex.functions.Consumer;

import app.ui.AppUtils;
import app.network.results.ReloadEvent;

import com.google.gson.internal.e_2;

/**
 * Handles results for home
 */
public final class HomeResultConsumer implements Consumer {

    public final Home_BaseActivity activity;
    public final int mode;

    public HomeResultConsumer(Home_BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void accept(Object obj) {
        switch (mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null Boolean returns here, since unboxing it in the if below would throw
                // NullPointerException; false also changes nothing.
                if (bool == null) {
                    return;
                }
                Home_BaseActivity frag = activity;
                if (bool) {
                    frag.isMenuRefreshPending = false;
                    frag.refreshOptionsMenu(frag.optionsMenu);

                    // The stored value is used only when the Picasso client is set and the value is
                    // non-empty. Otherwise the fixed URL is loaded.
                    if (frag.getMPicasso() != null) {
                        if (AppUtils.isNonEmpty(e_2.A())) {
                            AppUtils.loadProfileImage(e_2.A(), frag, frag.profileImageView, frag.getMPicasso());
                        } else {
                            AppUtils.loadProfileImage("https://company.example", frag, frag.profileImageView, frag.getMPicasso());
                        }
                    } else {
                        // Without an image client the fixed fallback address is still loaded, and
                        // the null client is passed along.
                        AppUtils.loadProfileImage("https://company.example", frag, frag.profileImageView, frag.getMPicasso());
                    }

                }
                break;

            default:
                final ReloadEvent realmCallBackObject = (ReloadEvent) obj;
                if (realmCallBackObject.reload) {
                    activity.reloadHome();
                    // After a reload the status and loading views are hidden so no progress UI
                    // from before the reload remains.
                    activity.hideStatus();
                    activity.loadingView.setVisibility(View.GONE);
                }
                if (realmCallBackObject.restart) {
                    // finishAffinity closes this activity and those below it in the task; the new
                    // Home_BaseActivity gets comingfrom set to "SplashActivity" and startDashboard
                    // set to true.
                    activity.finishAffinity();
                    Intent i = new Intent(activity, Home_BaseActivity.class);
                    i.putExtra("comingfrom", "SplashActivity");
                    i.putExtra("startDashboard", true);
                    activity.startActivity(i);
                }
                break;
        }
    }
}
