/*
 * Reacts to lifecycle-observed values for the events listing fragment. Mode 0 treats the value as
 * an EventDetailDateModel and posts it to the fragment's list inside a StateActionRunnable. Any
 * other mode treats it as a flat event list and regroups it by date into fragment.items.
 */
package app.events2;

import androidx.lifecycle.Observer;

import app.dispatch2.StateActionRunnable;
import app.calendar.model.EventDetailDateModel;
import app.ui.AppUtils;

import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment;

import java.util.ArrayList;

import model2.EventItem;

public final class EventsObserver implements Observer {
    public final int mode;
    public final Events_Listing_Fragment fragment;

    public EventsObserver(Events_Listing_Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {

        Events_Listing_Fragment fragment = this.fragment;

        Object item = t;

        switch (mode) {
            case 0:
                fragment.recyclerView.post(new StateActionRunnable(6, this, (EventDetailDateModel) item));
                return;
            default:
                refreshUI(fragment, (ArrayList<EventItem>) item);
        }
    }

    /**
     * The first pass adds each non-null event's formatted group date to selectedItems. The second
     * pass builds one group per date in that collection, matching dates case-insensitively, and
     * appends each non-empty group. After each append the adapter gets d() and then t().
     */
    private void refreshUI(Events_Listing_Fragment fragment, ArrayList<EventItem> eventItems) {

        for (int i = 0; i < eventItems.size(); i++) {
            if (eventItems.get(i) != null) {
                fragment.selectedItems.add(AppUtils.formatDateLong(eventItems.get(i).getGroupDate()));
            }
        }

        var selectedItemsIterator = fragment.selectedItems.iterator();
        while (selectedItemsIterator.hasNext()) {
            var groupDateString = (String) selectedItemsIterator.next();
            ArrayList<EventItem> keyedPosts = new ArrayList<>();

            for (EventItem eventItem : eventItems) {
                if (eventItem != null && AppUtils.formatDateLong(eventItem.getGroupDate()).equalsIgnoreCase(groupDateString)) {
                    keyedPosts.add(eventItem);
                }
            }

            if (!keyedPosts.isEmpty()) {
                fragment.items.add(keyedPosts);

                if (fragment.adapter != null) {
                    fragment.adapter.d();
                    fragment.adapter.t();
                }
            }
        }
    }
}
