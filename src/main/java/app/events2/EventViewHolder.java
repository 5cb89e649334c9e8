/*
 * Holds one group row's date heading and the container for its event rows, and hands the row's
 * context to the adapter.
 */
package app.events2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

public final class EventViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleDateView;
    public final LinearLayout eventsContainer;

    public EventViewHolder(EventsAdapter eventsAdapter, View view) {
        super(view);

        // Every event holder overwrites the adapter's shared context; binding inflates and reads
        // strings through it, so a holder must exist first.
        eventsAdapter.viewContext = view.getContext();
        titleDateView = view.findViewById(R.id.textViewTitleDateStart);
        eventsContainer = view.findViewById(R.id.dynamic_event_ui_linearlayout);

    }
}
