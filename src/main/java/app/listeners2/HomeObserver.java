/*
 * Observes LiveData results for the home activity. Kind 0 receives a ResponseWrapper, ends the
 * loading state and, for a CodedResponse, passes its response data as a string to a helper before
 * calling onExternalLinkOpened. Any other kind receives an Integer count, passes it to a static
 * call and shows it as the badge.
 */
package app.listeners2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.zeus.network.HttpResponseInterface;

import app.network.results.CodedResponse;
import app.network.results.ResponseWrapper;

import com.google.firebase.crashlytics.internal.common.g_2;
import com.google.gson.internal.e_2;

/**
 * Listens to request complete for home
 */
public final class HomeObserver implements Observer {

    public final Home_BaseActivity activity;
    public final int kind;

    public HomeObserver(Home_BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                final ResponseWrapper wrapper = (ResponseWrapper) obj;
                // Loading is ended before the type check, so the loading view is hidden even when
                // the response is not a CodedResponse.
                activity.isLoading = false;
                activity.loadingView.setVisibility(View.GONE);
                
                HttpResponseInterface responseInterface =  wrapper.response;

                if (responseInterface instanceof CodedResponse)
                {
                    // Requires getResponseData to return a String; any other type throws
                    // ClassCastException here.
                    String responsedata = ((String) responseInterface.getResponseData());
                    g_2.C(activity, responsedata, true, true);
                    activity.onExternalLinkOpened();
                }
                break;

            default:
                Integer notifCount = (Integer) obj;
                e_2.o0(notifCount);
                activity.setBadgeCount(notifCount);
                break;
        }
    }
}
