/*
 * Lists one site's upcoming events for a single period, grouped by date, with pull-to-refresh and
 * a shimmer skeleton while the first page loads. onCreateView takes the site id from
 * ObvaFenBaseFragment.currentSiteId, builds the view model and an EventsAdapter over
 * groupedEvents, and sends the first request. It then observes the view model's eventGroups and
 * eventUpdates and subscribes to the app event bus. loadEvents posts a JSON body with the site id,
 * period and listing count through the host BaseActivity's restInterface. groupEvents either hands
 * grouping to the view model or groups events by formatted start date, appending one group per
 * date through addDateGroup. Teardown is split between onDestroyView, which disposes the
 * subscription, and onDestroy.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoEvents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.f;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.s_2;

import app.bootstrap.AppHelper;
import app.calendar.model.EventStandardViewModel;
import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.dispatch2.EventDispatcher;
import app.renrevo.SitesListObserver;
import app.renrevo.SitesRefreshListener;
import app.tasks.Utils;
import app.ui.AppUtils;
import app.ui.TaskDueBucket;

import app.events2.EventsAdapter;

import analytics2.AnalyticsLogger;
import analytics2.EventScreen;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

import eventbus.AppEventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import model2.EventItem;

import app.callbacks2.CallbackHandler;

public class Sites_DashBoard_Event_Listing_Fragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    public String siteId;
    /** The period listed; the dashboard's events tab lists this week's. */
    public TaskDueBucket period = TaskDueBucket.THISWEEK;
    public EventsAdapter eventsAdapter;
    public CustomRecyclerView recyclerView;
    public PullRefreshLayout refreshLayout = null;
    public ArrayList events = new ArrayList<>();
    /**
     * Each element is one date's list of EventItem, appended by addDateGroup, and this list is
     * what the adapter is built over.
     */
    public ArrayList groupedEvents = new ArrayList<>();
    public TextView noResultsText, noResultsTitle;
    public RelativeLayout noDataLayout;
    public boolean loading = true;
    public FragmentActivity activity;
    public ShimmerFrameLayout skeletonLayout;
    /**
     * Distinct formatted dates in insertion order, so the first appearance of each date in the
     * events decides the order of the groups.
     */
    public LinkedHashSet<String> dateGroups;
    public ImageView refreshImage;
    public WeakReference viewRef;

    public EventStandardViewModel viewModel;
    /**
     * Created in onCreateView and disposed in onDestroyView, so each view creation must be matched
     * by one teardown.
     */
    public Disposable subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewRef = new WeakReference<>(inflater.inflate(R.layout.sf_fragment_common_listing_categories, null));

        recyclerView = ((View) viewRef.get()).findViewById(R.id.recycler_view);
        skeletonLayout = ((View) viewRef.get()).findViewById(R.id.skeletonLayout);
        noResultsText = ((View) viewRef.get()).findViewById(R.id.noresultstextviewText);
        noResultsTitle = ((View) viewRef.get()).findViewById(R.id.noresultstextview);
        noDataLayout = ((View) viewRef.get()).findViewById(R.id.rLayoutNodataAvailable);
        noDataLayout.setVisibility(View.GONE);
        refreshImage = (ImageView) ((View) viewRef.get()).findViewById(R.id.imageViewRefresh);
        // The site id comes from a static field on ObvaFenBaseFragment rather than from arguments,
        // and it is read again on every view creation.
        siteId = ObvaFenBaseFragment.currentSiteId;

        // The same view model instance is passed to the adapter and observed below.
        viewModel = new f(this).B(EventStandardViewModel.class);

        recyclerView.setHasFixedSize(true);
        boolean loggingEnabled = BaseApplication.loggingEnabled;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout = ((View) viewRef.get()).findViewById(R.id.activity_main_swipe_refresh_layout);
        RelativeLayout relativeLayout = ((View) viewRef.get()).findViewById(R.id.relativelayout);
        dateGroups = new LinkedHashSet<>();
        // Assigned again here because onDestroyView nulls activity, and onCreate does not run
        // again when only the view is recreated.
        activity = getActivity();
        // onDestroyView nulls both lists, so a recreated view needs fresh lists before the adapter
        // is built over groupedEvents.
        if (events == null) events = new ArrayList<>();
        if (groupedEvents == null) groupedEvents = new ArrayList<>();

        eventsAdapter = new EventsAdapter(this, viewModel, groupedEvents, activity, recyclerView, siteId, period);
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setAdapter(eventsAdapter);
        loadEvents(true);

        // Both observers are bound to the view lifecycle, so they stop once the view is destroyed,
        // and the second constructor argument tells them apart.
        viewModel.eventGroups.observe(getViewLifecycleOwner(), new SitesListObserver(this, 0));
        viewModel.eventUpdates.observe(getViewLifecycleOwner(), new SitesListObserver(this, 1));
        refreshLayout.setOnRefreshListener(new SitesRefreshListener(this));

        recyclerView.addOnScrollListener(new s_2(this, 6));

        // The returned Disposable is kept so that onDestroyView can end the subscription.
        subscription = ((PublishSubject) AppEventBus.getInstance().subject).subscribe(new EventDispatcher(this, 8));

        return (View) viewRef.get();
    }

    /**
     * Collects every non-null event whose formatted getGroupDate equals date, ignoring case, into
     * a new group and appends it to groupedEvents. It then notifies the adapter and calls
     * refreshNextPageToken. groupEvents calls it once per date, building those dates from
     * getStartsAt rather than getGroupDate.
     */
    public void addDateGroup(String date, ArrayList agendas) {
        List<EventItem> group = new ArrayList<>();
        for (EventItem agendaModelclass : (ArrayList<EventItem>) agendas) {
            if (agendaModelclass != null && AppUtils.formatDateLong(agendaModelclass.getGroupDate()).equalsIgnoreCase(date)) {
                group.add(agendaModelclass);
            }
        }
        // groupedEvents is never cleared here, so each call adds its group after any groups
        // already present.
        groupedEvents.add(group);
        if (eventsAdapter != null) {
            eventsAdapter.notifyDataSetChanged();
            eventsAdapter.refreshNextPageToken();
        }
    }

    @Override
    public void onDestroy() {
        // Runs after onDestroyView, so most fields checked below are already null and their null
        // checks skip them, while dateGroups is released only here.
        if (dateGroups != null) {
            dateGroups.clear();
            dateGroups = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (refreshLayout != null) {
            refreshLayout.refreshListener = null;
            refreshLayout.removeAllViews();
            refreshLayout = null;
        }

        if (events != null) {
            events.clear();
            events = null;
        }

        if (groupedEvents != null) {
            groupedEvents.clear();
            groupedEvents = null;
        }

        if (eventsAdapter != null) {
            eventsAdapter.notifyDataSetChanged();
            eventsAdapter = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(null);
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (noDataLayout != null) {
            noDataLayout.removeAllViews();
            noDataLayout = null;
        }

        AppPreferences.instance = null;


        if (refreshImage != null) {
            refreshImage.clearColorFilter();
            refreshImage.setOnClickListener(null);
            refreshImage.setImageDrawable(null);
            refreshImage = null;
        }
        if (noResultsText != null) noResultsText = null;
        if (noResultsTitle != null) noResultsTitle = null;

        if (viewRef != null) {
            ((View) viewRef.get()).removeCallbacks(null);
            viewRef = null;
        }


        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        activity = null;

        if (refreshLayout != null) {
            refreshLayout.clearAnimation();
            refreshLayout.removeAllViews();
            refreshLayout.refreshListener = null;
            refreshLayout = null;
        }

        if (events != null) {
            events.clear();
            events = null;
        }
        if (groupedEvents != null) {
            groupedEvents.clear();
            groupedEvents = null;
        }
        if (eventsAdapter != null) {
            eventsAdapter.notifyDataSetChanged();
            eventsAdapter = null;
        }
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(null);
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (viewRef != null) {
            ((View) viewRef.get()).removeCallbacks(null);
            viewRef = null;
        }

        if (noDataLayout != null) {
            noDataLayout.removeAllViews();
            noDataLayout = null;
        }

        if (refreshImage != null) {
            refreshImage.clearColorFilter();
            refreshImage.setImageDrawable(null);
            refreshImage = null;
        }

        AppPreferences.instance = null;

        noResultsText = null;
        noResultsTitle = null;

        // subscription is assigned in onCreateView, which always runs before this teardown.
        subscription.dispose();

        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (eventsAdapter != null) {
            // Gives the adapter the current activity on every resume.
            eventsAdapter.viewContext = getActivity();
        }
    }

    /**
     * load Event information
     */
    public void loadEvents(boolean isFirstRequest) {
        if (isFirstRequest) {
            // The shimmer starts only for the first request and only while the fragment is
            // attached.
            if (skeletonLayout != null && this.isAdded()) {
                skeletonLayout.setVisibility(View.VISIBLE);
                skeletonLayout.startShimmer();
            }
        }
        // loading is cleared as soon as any request starts.
        loading = false;
        Map<String, String> queryParams = new WeakHashMap<>();

        // allSites is spliced into the JSON body below without extra quoting and is also passed to
        // the callback.
        String allSites = Utils.appendStringAndChar(new StringBuilder("\""), siteId, '"');

        String dateFilter = "";
        // The fragment's period picks the value. Each value carries its own quotes for the JSON body.
        if (TaskDueBucket.THISWEEK == period) {
            dateFilter = "\"this_week\"";
        } else if (TaskDueBucket.NEXTWEEK == period) {
            dateFilter = "\"this_month\"";
        } else if (TaskDueBucket.LATER == period) {
            dateFilter = "\"after_this_month\"";
        }

        // siteId is also sent raw as a query parameter.
        queryParams.put("siteId", siteId);
        // With period THISWEEK the body contains "period":"this_week", and size takes the value of
        // AppPreferences.getListingCount(). The resulting Retrofit call is enqueued, so its reply
        // arrives asynchronously at a CallbackHandler built with 7, this fragment and allSites.
        String eventListBody = "{\"filter\":\"future\",\"peopleId\":\"\",\"siteId\":" + allSites + ",\"period\":" + dateFilter + ",\"term\":\"\",\"size\":" + AppPreferences.getListingCount() + "}";

        ((retrofit2.Call) ((BaseActivity) getActivity()).restInterface.getEvents_Site_ObvaFen(queryParams, eventListBody)).enqueue(new CallbackHandler(7, this, allSites));
    }

    /**
     * Logs only when becoming visible, using the same bucket checks as loadEvents. NEXTWEEK logs
     * this month; LATER logs later; otherwise nothing is logged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // analytics logger
        if (isVisibleToUser) {
            if (TaskDueBucket.NEXTWEEK == period) {
                AnalyticsLogger.getInstance().runDelayed(getActivity(), EventScreen.SiteEvent_ThisMonth.toString(), null);
            } else if (TaskDueBucket.LATER == period) {
                AnalyticsLogger.getInstance().runDelayed(getActivity(), EventScreen.SiteEvent_Later.toString(), null);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /* Groups the events by start date, or lets the view model group them when a user time zone is set. */
    public void groupEvents(ArrayList<EventItem> events) {
        // When a user time zone name is set, grouping goes to the view model, and this method then
        // leaves dateGroups and groupedEvents untouched.
        if (AppUtils.isNonEmpty(AppPreferences.getUserTimezoneName())) {
            viewModel.groupByTimeZone(events, AppHelper.getLocale(getContext()), AppPreferences.getCurrentUserTimeZone());
        } else {
            // Null events are skipped. dateGroups is cleared first, so only the dates of these
            // events get a new group on each call.
            dateGroups.clear();
            // Example: events starting on days A, A and B give dateGroups {A, B}, then
            // addDateGroup(A) and addDateGroup(B) append two groups in that order.
            for (int i = 0; i < events.size(); i++) {
                if (events.get(i) != null) {
                    dateGroups.add(AppUtils.formatDateLong(events.get(i).getStartsAt()));
                }
            }
            for (String date : dateGroups) {
                addDateGroup(date, events);
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only at offset 0, with the app bar fully expanded, and any
        // other offset disables it.
        refreshLayout.setEnabled(verticalOffset == 0);
    }
}
