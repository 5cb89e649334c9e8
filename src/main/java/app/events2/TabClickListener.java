/*
 * Click handler for the events tabs: each instance carries a tab index and selects that tab on the
 * activity. Any index other than 0 or 1 selects tab 2.
 */
package app.events2;

import android.view.View;

import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Activity;

public final class TabClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final Events_Activity activity;

    public TabClickListener(Events_Activity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (tabIndex) {
            case 0:
                Events_Activity.selectTab(activity, 0);
                break;
            case 1:
                Events_Activity.selectTab(activity, 1);
                break;
            default:
                Events_Activity.selectTab(activity, 2);
                break;
        }
    }
}
