/*
 * Routes RxJava events to the home activity, with the event kind fixed by the constructor's type.
 * Type 0 takes a Boolean refresh signal, 1 an AlertEvent, 2 a ProfileEvent, 3 a NotificationEvent,
 * and any other value an ActionEvent. Each branch casts the value, checks flags on it, then calls
 * into the activity or starts another activity. The activity is read once before the switch, so
 * every branch acts on the instance given at construction.
 */
package app.feedback;

import android.content.Intent;

import androidx.activity.a_2;

import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity;
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity;

import links.ListUtils;

import events.AlertEvent;
import events.ProfileEvent;

import feed.event.ActionEvent;
import feed.event.NotificationEvent;

import io.reactivex.functions.Consumer;

import kotlinx.coroutines.a0_2;


public final class HomeEventConsumer implements Consumer {
    public final int type;
    public final Home_BaseActivity activity;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Home_BaseActivity this_run = this.activity;
        switch (this.type) {
            case 0: {
                Boolean value = (Boolean) obj;
                Home_BaseActivity instance = Home_BaseActivity.homeActivity;
                // The null check guards the unboxing. A null or false signal leaves pendingRefresh
                // and the screen untouched.
                if (value != null && value) {
                    // pendingRefresh is cleared before the rebuild calls, so it already reads
                    // false during setupBottomNavigation and refreshScreen.
                    this_run.pendingRefresh = false;
                    this_run.setupBottomNavigation();
                    this_run.refreshScreen();
                }
                return;
            }
            case 1: {
                AlertEvent alertEvent = (AlertEvent) obj;
                Home_BaseActivity instance = Home_BaseActivity.homeActivity;
                // The two flags are checked independently. An event with both sessionExpired and
                // restartRequired set logs out and then restarts.
                if (alertEvent.sessionExpired) {
                    this_run.clearSession();
                    this_run.logout();
                    this_run.loadingView.setVisibility(8);
                }
                if (alertEvent.restartRequired) {
                    // finishAffinity closes this task's activities. A fresh Home_BaseActivity then
                    // starts with comingfrom set to SplashActivity and startDashboard set to true.
                    this_run.finishAffinity();
                    Intent intent = new Intent(this_run, Home_BaseActivity.class);
                    intent.putExtra("comingfrom", "SplashActivity");
                    intent.putExtra("startDashboard", true);
                    this_run.startActivity(intent);
                }
                return;
            }
            case 2: {
                ProfileEvent profileEvent = (ProfileEvent) obj;
                Home_BaseActivity instance = Home_BaseActivity.homeActivity;
                // The open flags are checked in the order profile, recognition, link, award, item,
                // and only the first one that is set is acted on.
                if (profileEvent.openProfile) {
                    // Compares the event id case-insensitively with a0_2.S(). A match opens the
                    // self-profile view; otherwise the profile for that id opens. A null id throws
                    // NullPointerException here.
                    if (profileEvent.id.equalsIgnoreCase(a0_2.S())) {
                        this_run.startActivity(new Intent(this_run, DetailActivity_All.class)
                                .putExtra("comingFrom", "contentFeed").putExtra("contentType", "SelfProfile"));
                    } else {
                        this_run.startActivity(new Intent(this_run, DetailActivity_All.class)
                                .putExtra("comingFrom", "contentFeed").putExtra("peopleId", profileEvent.id)
                                .putExtra("contentType", "OtherProfile"));
                    }
                } else if (profileEvent.openRecognition) {
                    Intent intent = new Intent(this_run, GiveRecognitionActivity.class);
                    intent.putExtra("isDraleLor", true);
                    this_run.startActivity(intent);
                } else if (profileEvent.openLink) {
                    AppUtils.handleLink(this_run, profileEvent.link);
                } else if (profileEvent.openAward) {
                    Intent intent = new Intent(this_run, PeerAwardDetailActivity.class);
                    intent.putExtra("peerAwardId", profileEvent.id);
                    intent.putExtra("position", profileEvent.position);
                    intent.putExtra("comingfrom", "ProfileAward");
                    this_run.startActivity(intent);
                } else if (profileEvent.openItem) {
                    ListUtils.open(this_run, profileEvent.item, false, false);
                }
                return;
            }
            case 3: {
                NotificationEvent notificationEvent = (NotificationEvent) obj;
                Home_BaseActivity instance = Home_BaseActivity.homeActivity;
                String action = notificationEvent.action;
                // The action must equal "updateNotifcationList", ignoring case. A null action is
                // skipped.
                if (action != null && action.equalsIgnoreCase("updateNotifcationList")) {
                    // A null notificationFragment skips the refresh without error.
                    if (this_run.notificationFragment != null) {
                        this_run.notificationFragment.refeshScreen();
                    }
                }
                return;
            }
            default: {
                ActionEvent actionEvent = (ActionEvent) obj;
                Home_BaseActivity instance = Home_BaseActivity.homeActivity;
                if (actionEvent.fetchNotification) {
                    // runOnUiThread runs the a_2 task at once when already on the main thread;
                    // otherwise it posts the task to the main thread.
                    this_run.runOnUiThread(new a_2(this_run, 24));
                }
                return;
            }
        }
    }

    public HomeEventConsumer(Home_BaseActivity home_BaseActivity, int i) {
        this.type = i;
        this.activity = home_BaseActivity;
    }
}
