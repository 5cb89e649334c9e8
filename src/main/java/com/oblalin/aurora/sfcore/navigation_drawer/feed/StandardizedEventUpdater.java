/*
 * Writes a standardized event date model back into the fragment's feed item at the model's
 * position, then passes that position to the adapter. eventType picks where the model is stored: 0
 * on a post nested inside a groupedtimelines item, 1 on the item's postedOn, and any other value
 * on the item itself.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed;

import com.oblalin.aurora.sfcore.model.feed.FeedItem2;
import app.calendar.model.EventDetailDateModel;

public final class StandardizedEventUpdater implements Runnable {
    public final int eventType;
    public final FeedFragment fragment;
    public final EventDetailDateModel standardizedEvent;

    @Override
    public final void run() {
        int type = this.eventType;
        EventDetailDateModel eventDetailDateModel = this.standardizedEvent;
        FeedFragment feedFragment = this.fragment;
        switch (type) {
            case 0:
                // Checks the position against the list size. The model is written only when the
                // item is groupedtimelines, with adapterPosition as the index into its post list,
                // but the adapter call happens for any item type.
                if (feedFragment.feedItems.size() > eventDetailDateModel.position) {
                    if (((FeedItem2) feedFragment.feedItems.get(eventDetailDateModel.position)).getPostType().equalsIgnoreCase("groupedtimelines")) {
                        ((FeedItem2) ((FeedItem2) feedFragment.feedItems.get(eventDetailDateModel.position)).getListOfPost().get(eventDetailDateModel.adapterPosition)).getPostedOn().setEventStandardDate(eventDetailDateModel);
                    }
                    feedFragment.feedAdapter.e(eventDetailDateModel.position);
                    return;
                }
                return;
            case 1:
                // The caller must supply a position inside the list, because this branch only
                // checks that the list is non-empty.
                if (feedFragment.feedItems.size() > 0) {
                    ((FeedItem2) feedFragment.feedItems.get(eventDetailDateModel.position)).getPostedOn().setEventStandardDate(eventDetailDateModel);
                    feedFragment.feedAdapter.e(eventDetailDateModel.position);
                    return;
                }
                return;
            default:
                if (feedFragment.feedItems.size() > 0) {
                    ((FeedItem2) feedFragment.feedItems.get(eventDetailDateModel.position)).setStandardizedEvent(eventDetailDateModel);
                    feedFragment.feedAdapter.e(eventDetailDateModel.position);
                    return;
                }
                return;
        }
    }

    public StandardizedEventUpdater(FeedFragment feedFragment, EventDetailDateModel eventDetailDateModel, int eventType) {
        this.eventType = eventType;
        this.fragment = feedFragment;
        this.standardizedEvent = eventDetailDateModel;
    }
}
