/*
 * Keeps the events tabs in step with the pager. When a page is selected, it asks the hosting
 * activity, which must be a NavigationDrawerActivity or the cast fails, to update its snackbar. It
 * then selects the matching tab, sending any position above 1 to tab 2; scroll callbacks do
 * nothing.
 */
package app.events2;

import androidx.viewpager.widget.ViewPager;

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Activity;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Events_Activity activity;

    public TabPageChangeListener(Events_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        Events_Activity activity = this.activity;

        ((NavigationDrawerActivity) activity.getActivity()).updateSnackbar();
        if (position == 0) {

            Events_Activity.selectTab(activity, 0);
        } else if (position == 1) {

            Events_Activity.selectTab(activity, 1);
        } else {

            Events_Activity.selectTab(activity, 2);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
