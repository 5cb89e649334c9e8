/*
 * Runs the global search results screen for the term passed in the "searchStrings" argument.
 * onCreateView inflates the layout and keeps it in a weak reference. With a network, it sets up
 * the toolbar, pager and tabs and starts a search. Without one, it shows the error view instead.
 * setupViews must run before setupTabs, because setupTabs uses the viewPager and viewPagerAdapter
 * that setupViews creates. The term lives in a static field shared by every instance, and
 * onDestroyView releases the adapter's pages and the event subscription made for the current view.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Search;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.f;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.config2.AppPreferences;
import app.controllers.AppEventManager;
import app.calendar.model.EventStandardViewModel;
import app.eventdetail.ui.ErrorConsumer;
import app.favourites.listeners.FileListObserver;
import app.globalsearch2.GlobalSearchViewModel;
import app.ui.AppUtils;
import app.util.ViewClickListener;
import app.viewmodel.RepositoryViewModelFactory;

import analytics.events.AnalyticsEvent;
import analytics.events.AnalyticsTracker;

import com.google.android.material.tabs.TabLayout;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.commons.interfaces.StatusBarColorChangeOnAppConfigEvent;
import com.oblalin.aurora.sfcore.globalsearchfiles.top.model.TopResponse;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter;
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

import logging.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlinx.coroutines.a0_2;

import org.json.JSONObject;

import search3.SearchPageListener;
import search3.SearchRefreshListener;

public class SearchDetailFragment extends BaseFragment {

    public int currentTabIndex = 0;

    public boolean isSearchLoaded = false;
    public boolean isTopTabLoaded = false;
    public boolean isPeopleTabLoaded = false;
    public boolean isSitesTabLoaded = false;
    public boolean isFilesTabLoaded = false;
    public boolean isNewsTabLoaded = false;



    /**
     * Static, so one term is shared by all instances and outlives any single fragment. It is
     * overwritten only when arguments are present; with null arguments the previous term is
     * reused.
     */
    public static String searchString;
    public TopResponse topResponse;

    /**
     * Every view lookup in setupViews and setupTabs goes through this reference. onDestroyView
     * sets it to null, so those methods can only run between inflation and destroy.
     */
    public WeakReference viewReference;
    /**
     * Holds the event-bus subscription made in each onCreateView, so onDestroyView can end it
     * together with the view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public GlobalSearchViewModel searchViewModel;



    public PullRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;

    public ViewPagerAdapter viewPagerAdapter;
    public TabLayout tabLayout;
    public ViewPagerCustomDuration viewPager;

    public StatusBarColorChangeOnAppConfigEvent statusBarListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The cast requires the host activity to implement
            // StatusBarColorChangeOnAppConfigEvent; any other host throws ClassCastException here.
            statusBarListener = (StatusBarColorChangeOnAppConfigEvent) getActivity();
        }

        if (getArguments() != null) {
            searchString = getArguments().getString("searchStrings");
        }

        // Inflated with a null parent; the fragment manager attaches the returned view to the
        // container itself.
        View inflatedView = inflater.inflate(R.layout.sf_activity_searchdetails, null);
        viewReference = new WeakReference(inflatedView);
        // Both branches call setupViews, but only the online branch calls setupTabs. Offline,
        // searchViewModel, tabLayout and progressBar stay unset and no search request is made.
        if (AppUtils.isNetworkAvailable()) {
            setupViews();
            setupTabs();
        } else {
            setupViews();
            RelativeLayout rLayoutNodataAvailable = ((RelativeLayout) ((View) viewReference.get()).findViewById(R.id.rLayoutNodataAvailable));
            AppCompatTextView noResultsTextView = ((AppCompatTextView) ((View) viewReference.get()).findViewById(R.id.noresultstextview));
            AppCompatTextView noResultsTextViewText = (AppCompatTextView) ((View) viewReference.get()).findViewById(R.id.noresultstextviewText);

            showErrorView(new Throwable("ERROR_INTERNETCONNECTION"), 0, rLayoutNodataAvailable, noResultsTextView, noResultsTextViewText);
        }

        // A new subscription is made on every view creation. Adding it to disposables lets
        // onDestroyView end it, so recreated views do not stack subscribers.
        Disposable disposable = ((PublishSubject) AppEventManager.getInstance().target).subscribe(new ErrorConsumer(this,4));

        disposables.add(disposable);
        return inflatedView;
    }

    /**
     * Read in onResume; while it is true, every resume moves the pager back to page 0.
     */
    public boolean needsResetToFirstTab = false;

    @Override
    public final void onDestroyView() {
        AppPreferences.instance = null;

        if(viewReference!=null) {
            ((View) viewReference.get()).removeCallbacks(null);
            viewReference = null;
        }

        // The adapter's child fragments are cleared and the pager notified before the reference is
        // dropped. The next onCreateView builds a fresh adapter in setupViews.
        if (viewPagerAdapter != null) {
            viewPagerAdapter.clearFragments();
            viewPagerAdapter.notifyDataSetChanged();
            viewPagerAdapter = null;
        }

        // clear() disposes the current subscriptions but keeps the composite usable for the next view.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsResetToFirstTab) {
            // viewPager is assigned in setupViews, so this relies on onCreateView having run for
            // the current view.
            viewPager.setCurrentItem(0);
        }
    }

    public final void setupTabs() {
        EventStandardViewModel eventStandardViewModel = new f(this).B(EventStandardViewModel.class);
        searchViewModel = new f(this, new RepositoryViewModelFactory("global_search_top", 0)).B(GlobalSearchViewModel.class);
        viewPager.setScrollDurationFactor(0.2);
        tabLayout = (TabLayout) ((View) viewReference.get()).findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(AppPreferences.getBrandColor());
        viewPager.setOffscreenPageLimit(10);
        // viewPagerAdapter was created in setupViews with the child fragment manager, so it must
        // already exist when this is called.
        viewPager.setAdapter(viewPagerAdapter);
        progressBar = ((View) viewReference.get()).findViewById(R.id.progress_bar_top_detail);
        // One brand-colour list tints the progress, background and indeterminate drawables, so the
        // bar matches the toolbar and tab indicator.
        ColorStateList colorState = ColorStateList.valueOf(AppPreferences.getBrandColor());
        progressBar.setProgressTintList(colorState);
        progressBar.setBackgroundTintList(colorState);
        progressBar.setIndeterminateTintList(colorState);
        progressBar.setIndeterminate(true);


        progressBar.setVisibility(View.VISIBLE);
        // Tying the observer to getViewLifecycleOwner removes it when the view is destroyed, and
        // the next view registers its own.
        searchViewModel.getTermLiveData().observe(getViewLifecycleOwner(), new FileListObserver(this, 5));
        // The search request is only sent while the fragment is attached to an activity; the
        // progress bar is shown either way.
        if(getActivity() != null)
            searchViewModel.search(searchString, false);


        // TabLayout builds its tabs from the pager's adapter and follows its page changes, so this
        // call comes after setAdapter.
        tabLayout.setupWithViewPager(viewPager);

    }



    public Toolbar toolbar;
    /**
     * Looks up the toolbar, header, back button, pager and pull-to-refresh views, and tracks a
     * search analytics event. It also creates the pager adapter, locks the drawer on a
     * SearchDetailBase_Activity host, and attaches the refresh and page listeners.
     */
    public final void setupViews() {
        toolbar = (Toolbar) ((View) viewReference.get()).findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(AppPreferences.getBrandColor());

        RelativeLayout actionbar_back = (RelativeLayout) ((View) viewReference.get()).findViewById(R.id.backbutton_action);
        TextView headerText = (TextView) ((View) viewReference.get()).findViewById(R.id.textviewHeader);

        viewPager = (ViewPagerCustomDuration) ((View) viewReference.get()).findViewById(R.id.viewpager);


        String searchTerm = searchString;
        JSONObject props = new JSONObject();
        // A failed put is logged and skipped; the analytics event below is still sent with
        // whatever properties were added.
        try {
            props.put("keyword", searchTerm);
            props.put("source", "search_global");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(e);
        }
        AnalyticsTracker.trackEvent(AnalyticsEvent.search, props);

        actionbar_back.setOnClickListener(new ViewClickListener(this,15));

        ((View) viewReference.get()).findViewById(R.id.tabsFrame).setVisibility(View.GONE);

        //PULL to refresh functionality
        swipeRefreshLayout = (PullRefreshLayout) ((View) viewReference.get()).findViewById(R.id.activity_main_swipe_refresh_layout);

        // Using the child fragment manager makes the tab pages children of this fragment, so they
        // go away with it and are cleared in onDestroyView.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        if (swipeRefreshLayout != null) {
            // Pull-to-refresh starts disabled; the SearchRefreshListener is still attached further
            // down.
            swipeRefreshLayout.setEnabled(false);
        }

        // Only a SearchDetailBase_Activity host gets its drawer locked; other hosts are left
        // unchanged.
        if (getActivity() instanceof SearchDetailBase_Activity) {
            ((SearchDetailBase_Activity) getActivity()).lockDrawer();
        }

        headerText.setText(searchString);

        swipeRefreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        ArrayList enterpriseSearchList = a0_2.D();

        // The page-change listener receives this fragment and the list built just above.
        viewPager.addOnPageChangeListener(new SearchPageListener(this, enterpriseSearchList));

    }
}
