/*
 * Shows events grouped by date, one group per position. Type 0 positions get a date heading plus
 * one inflated child row per event, and other positions get a progress row. Binding the last
 * position starts the next page request when a positive page token is stored, no load is running
 * and the network is up. isLoadingMore blocks repeat requests until t() or finishLoading() clears
 * it. The token is read from shared preferences by period, both at construction and in
 * refreshNextPageToken().
 */
package app.events2;

import app.feed3.AppComponentBuilder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;

import app.binding.BindingUtilsKt;
import app.bootstrap.AppHelper;
import app.calendar.model.EventStandardViewModel;
import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.tasks.TaskRunnable;
import app.ui.AppUtils;
import app.ui.TaskDueBucket;

import app.ui2.ProgressViewHolder;

import com.bumptech.glide.load.engine.t_2;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyClickListener;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;
import com.oblalin.aurora.commons.views.CustomRecyclerView;

import logging.Logger;

import java.util.ArrayList;
import java.util.WeakHashMap;

import model2.EventItem;

import injection.AppComponents;

public final class EventsAdapter extends r0_2 {
    public final Context appContext;
    public final RecyclerView recyclerView;
    /**
     * Each element is cast to ArrayList<EventItem> when bound; a null element makes c() report the
     * progress type.
     */
    public final ArrayList groupedEvents;
    public final EventStandardViewModel eventsRepository;
    /**
     * Null until the first EventViewHolder is built; l() uses it without a null check.
     */
    public Context viewContext;
    /**
     * Not assigned by any code in this class; l() dereferences it when requesting the next page.
     */
    public RestAPIInterface restApi;
    /**
     * Starts at -1 and is replaced by the stored token, which reads -2 when the key is absent; if
     * the period matches none of the three buckets it stays -1. Only values above 0 lead to a
     * request.
     */
    public int nextPageToken = -1;
    /**
     * True from the moment a page request is issued until t() or finishLoading(); while true no
     * further request is made, and the progress row shows if the network is up.
     */
    public boolean isLoadingMore = false;
    public final Fragment fragment;
    public final TaskDueBucket period;
    public final String siteId;

    public EventsAdapter(Fragment fragment, EventStandardViewModel eventsRepository, ArrayList groupedEvents, Context appContext, CustomRecyclerView recyclerView, String siteId, TaskDueBucket period) {
        this.groupedEvents = groupedEvents;
        this.appContext = appContext;
        this.eventsRepository = eventsRepository;
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.period = period;
        this.siteId = siteId;

        AppComponentBuilder componentBuilder = AppComponents.builder();
        componentBuilder.retrofitModule = new retrofit2.a_2();
        componentBuilder.build().inject(this);

        // Period picks the preference key: THISWEEK reads the ThisWeek key, NEXTWEEK the ThisMonth
        // key and LATER the Later key. refreshNextPageToken() repeats this mapping.
        if (TaskDueBucket.THISWEEK == period) {
            nextPageToken = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("getNextPageTokenThisWeek_Calender", -2);
        } else if (TaskDueBucket.NEXTWEEK == period) {
            nextPageToken = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("getNextPageTokenThisMonth_Calender", -2);
        } else if (TaskDueBucket.LATER == period) {
            nextPageToken = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("getNextPageTokenLater_Calendar", -2);
        }
    }


    @Override
    public final RecyclerView.ViewHolder m(RecyclerView parent, int viewType) {

        // viewType comes from c(): 0 for a non-null group, 1 otherwise.
        if (viewType == 0) {
            View v = q_2.b(parent, R.layout.sf_calender_all_adapter_rowtype_event_dynamic, parent, false);
            // Passing the adapter lets the holder set viewContext before any group row is bound.
            return new EventViewHolder(this, v);
        } else {
            View v = q_2.b(parent, R.layout.sf_item_progress_bar, parent, false);
            return new ProgressViewHolder(v);
        }
    }


    @Override
    public final void l(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EventViewHolder) {

            ArrayList<EventItem> eventItems = (ArrayList<EventItem>) groupedEvents.get(position);
            if (eventItems != null && eventItems.size() > 0) {

                // The heading text comes from the first event's group date and stands for the
                // whole group. It is shown only when that event has a non-empty start.
                if (eventItems.get(0).getStartsAt() != null && !eventItems.get(0).getStartsAt().isEmpty()) {
                    ((EventViewHolder) holder).titleDateView.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).titleDateView.setText(AppUtils.formatDateLong(eventItems.get(0).getGroupDate()));
                    ((EventViewHolder) holder).titleDateView.setContentDescription(((EventViewHolder) holder).titleDateView.getText() + viewContext.getString(R.string.accessibility_heading));
                } else {
                    ((EventViewHolder) holder).titleDateView.setVisibility(View.GONE);
                }
                ((EventViewHolder) holder).eventsContainer.removeAllViews();
                // The container was emptied just above because holders are recycled; otherwise a
                // reused row would keep the previous group's events and append these after them.
                for (int i = 0; i < eventItems.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) viewContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent; layout params are applied when addView puts it
                    // into the container.
                    View convertView = inflater.inflate(R.layout.sf_event_list_item, null);

                    TextView mustReadTextView = convertView.findViewById(R.id.must_read_textview);
                    TextView titleTextview = convertView.findViewById(R.id.title_textview);

                    titleTextview.setMaxLines(1);
                    titleTextview.setEllipsize(TextUtils.TruncateAt.END);
                    TextView eventTimeTextview = convertView.findViewById(R.id.date_textview);

                    // The badge appears only for a must-read event the user has not read.
                    if (eventItems.get(i).getIsMustRead()
                            && !eventItems.get(i).getHasRead()) {
                        mustReadTextView.setVisibility(View.VISIBLE);
                    }

                    if (eventItems.get(i).getTitle() != null && !eventItems.get(i).getTitle().isEmpty()) {

                        titleTextview.setText(eventItems.get(i).getTitle());
                    }


                    eventTimeTextview.setTag(viewContext.getString(R.string.accessibility));
                    try {
                        // An event with a timezone name shows the precomputed standardized start
                        // when present, or asks the view model to compute it. An event without one
                        // shows the event_from string, a space and startsAt formatted with AM/PM.
                        if (AppUtils.isNonEmpty(eventItems.get(i).getTimezoneName())) {
                            // Use the precomputed time text if present, otherwise compute it for this row
                            if (eventItems.get(i).getStandardizedEvent() != null && AppUtils.isNonEmpty(eventItems.get(i).getStandardizedEvent().getStartDate())) {
                                eventTimeTextview.setVisibility(View.VISIBLE);


                                eventTimeTextview.setText(eventItems.get(i).getStandardizedEvent().getStartDate());
                            } else {

                                // The child index i and group position go along with the timezone
                                // fields, all-day and multi-day flags, locale and the user's time
                                // zone. This branch sets no text on the row.
                                eventsRepository.loadEventDateTime(eventItems.get(i).getTimezoneIso(), appContext, i, position, eventItems.get(i).getTimezoneName(), eventItems.get(i).getTimezoneOffset(), eventItems.get(i).getStartsAt(), eventItems.get(i).getEndsAt(), eventItems.get(i).getIsAllDay(), eventItems.get(i).getIsMultiDay(), AppHelper.getLocale(BaseApplication.instance), AppPreferences.getCurrentUserTimeZone());
                            }
                        } else {
                            eventTimeTextview.setVisibility(View.VISIBLE);

                            eventTimeTextview.setText(new StringBuilder().append(viewContext.getResources().getString(R.string.event_from)).append(" ").append(AppUtils.formatTimeAmPm(eventItems.get(i).getStartsAt())).toString());
                        }


                    } catch (Exception e) {
                        // A formatting failure is logged and the row is still added, just without
                        // time text.
                        e.printStackTrace();
                        Logger.logException(e);
                    }

                    ((EventViewHolder) holder).eventsContainer.addView(convertView);
                    // The listener gets the whole group and the child index i, so a tap refers to
                    // that event in the group.
                    convertView.setOnClickListener(new ReplyClickListener(this, eventItems, i, 2));
                }
            }
        } else {
            // The progress spinner shows only while a page is loading and the network is up;
            // otherwise the row collapses.
            if (isLoadingMore && AppUtils.isNetworkAvailable()) {
                ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            } else {
                ((ProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
            }
        }

        // Runs for both row types whenever the last position is bound. For example, with 5 groups
        // and a token of 20, binding position 4 issues a request, while a token of 0, -1 or -2
        // ends paging.
        if ((position >= a() - 1) && !isLoadingMore && AppUtils.isNetworkAvailable()) {
            if (nextPageToken > 0) {
                // The flag is set before the request, so binding the last row again meanwhile does
                // not send a duplicate.
                isLoadingMore = true;
                if (null != recyclerView) {
                    // post queues the runnable on the list's message queue, so it runs after this
                    // bind returns.
                    recyclerView.post(new TaskRunnable(this, 8));
                }
                // The body starts with an empty search term; siteId goes into both the path map
                // and the body.
                WeakHashMap mapBody = BindingUtilsKt.weakMapOf("term", "");

                WeakHashMap<String, String> mapPath = new WeakHashMap<>();
                mapPath.put("siteId", siteId);
                mapBody.put("siteId", siteId);


                mapBody.put("peopleId", AppPreferences.getPeopleId());
                mapBody.put("filter", "future");
                // API period values: THISWEEK sends this_week, NEXTWEEK sends this_month and LATER
                // sends after_this_month; any other period sends no period key.
                if (TaskDueBucket.THISWEEK == period) {
                    mapBody.put("period", "this_week");
                } else if (TaskDueBucket.NEXTWEEK == period) {
                    mapBody.put("period", "this_month");
                } else if (TaskDueBucket.LATER == period) {
                    mapBody.put("period", "after_this_month");
                }

                mapBody.put("sortBy", "");
                // The token and the configured page size are sent as decimal strings. The body is
                // then converted to JSON and the call is enqueued asynchronously.
                mapBody.put("nextPageToken", Integer.toString(nextPageToken));
                mapBody.put("size", Integer.toString(AppPreferences.getListingCount()));


                ((retrofit2.Call) restApi.getEvents_Site_ObvaFen(mapPath, AppUtils.mapToJson(mapBody))).enqueue(new t_2(this, 4));
            }
        }
    }

    /** The page load has ended: the progress row stops. */
    public final void t() {
        // Clearing the flag lets the next bind of the last position request again; EventsObserver
        // calls this after it appends each group.
        isLoadingMore = false;
    }

    @Override
    public final int a() {
        // A null list counts as zero positions.
        return (null != groupedEvents) ? groupedEvents.size() : 0;
    }

    @Override
    public final int c(int position) {
        // For example, groups [A, null] give types 0 and 1, so a null entry placed at the end
        // renders as the progress row.
        return (groupedEvents != null) && (groupedEvents.size() > 0) && (groupedEvents.get(position) != null) && (groupedEvents.get((position)) != null) ? 0 : 1;
    }

    /**
     * Scans groups in order and stops at the first event whose content id matches, marking it
     * unread and returning true. It returns false when nothing matches. It does not redraw the
     * list.
     */
    public final boolean markEventUnread(String contentId, boolean isYammer) {
        for (int i = 0; i < groupedEvents.size(); i++) {

            ArrayList<EventItem> postItems = (ArrayList<EventItem>) groupedEvents.get(i);
            if (postItems != null && postItems.size() > 0) {

                for (var item : postItems) {
                    if (item.getContentId().equals(contentId)) {
                        item.setHasRead(false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rereads the stored token for this adapter's period with the same key mapping as the
     * constructor; a stored 0 or the -2 default stops further paging.
     */
    public final void refreshNextPageToken() {
        if (TaskDueBucket.THISWEEK == period) {
            nextPageToken = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("getNextPageTokenThisWeek_Calender", -2);
        } else if (TaskDueBucket.NEXTWEEK == period) {
            nextPageToken = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("getNextPageTokenThisMonth_Calender", -2);
        } else if (TaskDueBucket.LATER == period) {
            nextPageToken = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("getNextPageTokenLater_Calendar", -2);
        }
    }

    /** A page load has answered: paging may start again. */
    public final void finishLoading() {
        // Clears the same flag as t(), so either call reopens paging.
        isLoadingMore = false;
    }

    /** Redraws every row after the groups changed. */
    public final void notifyChanged() {
        d();
    }
}
