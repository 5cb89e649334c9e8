/*
 * Observer used by the event listing fragment for two kinds of change, picked by kind. Kind 0
 * defers an EventDetailDateModel by posting a StateActionRunnable to the fragment's recycler view;
 * any other kind rebuilds the fragment's date groups from a list of EventItem and hands each group
 * to addDateGroup.
 */
package app.renrevo;

import androidx.lifecycle.Observer;

import app.calendar.model.EventDetailDateModel;
import app.dispatch2.StateActionRunnable;

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents.Sites_DashBoard_Event_Listing_Fragment;

import java.util.ArrayList;
import java.util.Iterator;

import model2.EventItem;

import app.ui.AppUtils;

public final class SitesListObserver implements Observer {
    // 0 handles a single event detail model, any other value a list of events grouped by date
    public final int kind;
    public final Sites_DashBoard_Event_Listing_Fragment fragment;

    public SitesListObserver(Sites_DashBoard_Event_Listing_Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Sites_DashBoard_Event_Listing_Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                final EventDetailDateModel eventDetailDateModel = (EventDetailDateModel) obj;
                // post queues the runnable on the view's message queue, so it runs after this
                // callback returns.
                fragment.recyclerView.post(new StateActionRunnable(14, this, eventDetailDateModel));
                return;
            default:
                // Unchecked cast; a value that is not an ArrayList throws ClassCastException here.
                ArrayList<EventItem> arrayList = (ArrayList) obj;
                // Null entries are skipped. dateGroups is cleared first, so only the dates of this
                // emission get a new group.
                fragment.dateGroups.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i) != null) {
                        fragment.dateGroups.add(AppUtils.formatDateLong(arrayList.get(i).getGroupDate()));
                    }
                }
                Iterator<String> it = fragment.dateGroups.iterator();
                while (it.hasNext()) {
                    // Each group is passed the whole emitted list, not only its own items.
                    fragment.addDateGroup(it.next(), arrayList);
                }
                return;
        }
    }
}
