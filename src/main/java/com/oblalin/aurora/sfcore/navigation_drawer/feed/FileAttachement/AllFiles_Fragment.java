/*
 * A fragment showing the file list of one source for one tab ("all" or "owned_by_me"), as given by
 * its arguments. onCreateView builds the views and the adapters, and creates a fragment-scoped
 * FileListViewModel. Its filesResults is a switchMap over filesQuery, observed for the view's
 * lifetime, and loadFiles starts the first fetch. The items list is the one FilesAdapter was built
 * with; resetSearch refills it from pendingItems, and reloadFiles empties it and fetches again
 * using the current search text. RxBus2 events are received while the view exists and UserEventBus
 * events only while the fragment is resumed.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.b3_2;
import androidx.appcompat.widget.f2_2;
import androidx.appcompat.widget.x2_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.listeners.MultiTypeListAdapter;
import app.ui.AppUtils;
import app.controllers.SearchResultMapper;
import app.events.UserEventBus;
import app.home2.ProfileLoadTask;
import app.polls.FileListViewModel;
import app.paging2.LoadMoreListener;
import app.context.BaseApplication;
import app.config2.AppPreferences;
import app.tasks.TaskRunnable;
import app.viewmodel.RepositoryViewModelFactory;

import feed.attachment.FileListClickListener;
import feed.attachment.FileEventConsumer;
import feed.attachment.FilesAdapter;
import feed.attachment.RefreshListener;

import analytics2.AnalyticsLogger;
import app.analytics.FileListCategory;

import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

import networkevents.RxBus2;

import app.util.ListUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AllFiles_Fragment extends BaseFragment implements TextWatcher {

    public RecyclerView recyclerView;
    public FilesAdapter filesAdapter;
    public ArrayList items;
    /**
     * When this holds entries, resetSearch copies them back into items; when it is empty,
     * resetSearch shows the no-data layout instead.
     */
    public ArrayList pendingItems;
    public String searchQuery = "";
    public String pendingQuery = "";
    public ImageView clearSearchButton;
    public ProgressBar progressBar;
    public WeakReference<View> rootViewRef;
    public LinearLayoutManager layoutManager;
    public LoadMoreListener scrollListener;
    public static final int DEFAULT_INDEX =
            0;
    public FragmentActivity activity;
    /**
     * While true, hideEmptyViews leaves the recent-search row as it is; reloadFiles and
     * showResults set it back to false.
     */
    public boolean hasRecentSearch = false;
    public PullRefreshLayout swipeRefreshLayout;
    public MultiTypeListAdapter listHelper;
    public ArrayList searchResults;
    public TextView cancelAction;
    public RelativeLayout noDataLayout;
    public LinearLayout recentSearchLayout;
    public TextView noResultsText;
    public TextView noResultsDescription;
    public TextView seeMoreText;
    public String tabType;
    public String fileType;
    public FileListViewModel fileListViewModel;
    public EditText searchEditText;
    /**
     * Holds the RxBus2 subscription made in onCreateView. onDestroyView calls clear rather than
     * dispose, so the same composite can accept a new subscription when the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Non-null only between onResume and onPause.
     */
    private Disposable userEventSubscription;
    /**
     * resetSearch scrolls to the index one past this value once items holds at least value + 1
     * entries, e.g. 3 with 10 items scrolls to index 4.
     */
    public int scrollPosition = 0;
    public b1_2 filesObserver;
    /**
     * Stays empty unless the "itemType" argument equals "site" ignoring case; it is passed to
     * every loadFiles call.
     */
    public String siteId="";
    /**
     * Set to true just before each loadFiles request, in both onCreateView and reloadFiles.
     */
    public boolean isInitialLoad = true;

    /**
     * Stores an empty "itemType" and no "rootDirectory" or "id", so Bundle.getString returns null
     * for those two keys later.
     */
    public static AllFiles_Fragment newInstance(String tabId,String fileType) {
        AllFiles_Fragment fragment = new AllFiles_Fragment();
        Bundle args = new Bundle();
        args.putString("tabType", tabId);
        args.putString("fileType", fileType);
        args.putString("itemType", "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onCreateView, which uses it for the layout manager and the icon tint colour.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The arguments and both strings must be present, because tabType and fileType are used
        // with equalsIgnoreCase below and a null would throw.
        tabType = getArguments().getString("tabType");
        fileType = getArguments().getString("fileType");
        // The non-empty check runs first, so equalsIgnoreCase is never called on a missing
        // itemType.
        if (AppUtils.isNonEmpty(getArguments().getString("itemType"))) {
            if (getArguments().getString("itemType").equalsIgnoreCase("site")) {
                siteId = getArguments().getString("id");
            }
        }
        new ProfileLoadTask(this);
        // Only the "all" tab logs its screen here; the "owned_by_me" tab logs in
        // setUserVisibleHint when it becomes visible. A fileType matching none of the three
        // branches logs nothing.
        if (tabType.equalsIgnoreCase("all")) {
            if (fileType.equalsIgnoreCase("intranet")) {
                AnalyticsLogger.getInstance().runDelayed(getActivity(), FileListCategory.Intranet_AllFiles.toString(), null);
            } else if (fileType.equalsIgnoreCase("crm")) {
                AnalyticsLogger.getInstance().runDelayed(getActivity(), FileListCategory.CRM_AllFiles.toString(), null);
            }else if (AppUtils.isGoogleDriveSource(fileType)) {
                AnalyticsLogger.getInstance().runDelayed(getActivity(), FileListCategory.GoogleDrive_AllFiles.toString(), null);
            }
        }
        // Inflated with no parent; every later lookup goes through rootViewRef.get().
        rootViewRef = new WeakReference<>(inflater.inflate(R.layout.sf_feed_files_attachment_searching, null));

        progressBar = rootViewRef.get().findViewById(R.id.progress_bar_top_detail);
        // One brand-colour list tints the progress bar's progress, background and indeterminate
        // drawables.
        ColorStateList colorStateList = ColorStateList.valueOf(AppPreferences.getBrandColor());
        progressBar.setProgressTintList(colorStateList);
        progressBar.setBackgroundTintList(colorStateList);
        progressBar.setIndeterminateTintList(colorStateList);
        progressBar.setIndeterminate(true);

        swipeRefreshLayout = rootViewRef.get().findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        cancelAction = rootViewRef.get().findViewById(R.id.cancel_action);

        noDataLayout = rootViewRef.get().findViewById(R.id.rLayoutNodataAvailable);
        recentSearchLayout = rootViewRef.get().findViewById(R.id.recentSearch_TextView_RL);
        noResultsText = rootViewRef.get().findViewById(R.id.noresultstextview);
        noResultsDescription = rootViewRef.get().findViewById(R.id.noresultstextviewText);
        seeMoreText = rootViewRef.get().findViewById(R.id.textViewseemore_results);

        searchEditText = rootViewRef.get().findViewById(R.id.postCommentEditText);
        searchEditText.setHint(getString(R.string.peopleFilter_search___));

        // Index 0 of getCompoundDrawablesRelative is the start drawable, so the layout must give
        // the search field one or the tint call fails on null.
        Drawable search = searchEditText.getCompoundDrawablesRelative()[0];
        search.setColorFilter(new PorterDuffColorFilter(
                ContextCompat.getColor(activity, R.color.systemgrey2),
                PorterDuff.Mode.SRC_IN)
        );

        clearSearchButton = rootViewRef.get().findViewById(R.id.clearsearch);

        // Fresh lists on every view creation. items is the instance handed to FilesAdapter, so
        // later clear and addAll calls act on that same list.
        this.items = new ArrayList<>();
        this.pendingItems = new ArrayList<>();
        this.searchResults = new ArrayList<>();
        recyclerView = rootViewRef.get().findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        if (BaseApplication.loggingEnabled) {
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Change animations are disabled and the change duration set to 0, so updated rows redraw
        // without an animated transition.
        recyclerView.getItemAnimator().setChangeDuration(0);

        // specify an adapter
        this.items.clear();
        filesAdapter = new FilesAdapter(tabType, fileType, this, items);
        listHelper = new MultiTypeListAdapter(this, searchResults, 3);

        recyclerView.setAdapter(filesAdapter);
        // The see-more link starts disabled and greyed, and is hidden again before the first load.
        seeMoreText.setEnabled(false);
        seeMoreText.setTextColor(getResources().getColor(R.color.systemgrey3));
        clearSearchButton.setVisibility(View.GONE);
        clearSearchButton.setOnClickListener(new FileListClickListener(this, 0));
        searchEditText.setOnTouchListener(new f2_2(this, 3));
        searchEditText.setOnFocusChangeListener(new x2_2(this, 1));
        searchEditText.addTextChangedListener(this);
        cancelAction.setOnClickListener(new FileListClickListener(this, 1));
        // Scoped to this fragment's own ViewModelStore, so the two tab fragments each hold a
        // separate model.
        fileListViewModel = new ViewModelProvider(getViewModelStore(), new RepositoryViewModelFactory("attachRepository", 0))
                .get(FileListViewModel.class);

        filesObserver = new b1_2(this, 5);
        // filesResults is rebuilt on each onCreateView and observed with the view lifecycle owner,
        // so the observer stops when the view is destroyed.
        fileListViewModel.filesResults = ListUtils.switchMap(fileListViewModel.filesQuery, new SearchResultMapper(fileListViewModel));
        fileListViewModel.filesResults.observe(getViewLifecycleOwner(), filesObserver);
        // Loading state: empty views hidden, list and see-more hidden, progress shown. reloadFiles
        // repeats the same sequence.
        hideEmptyViews();
        recyclerView.setVisibility(View.GONE);
        seeMoreText.setVisibility(View.GONE);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        isInitialLoad = true;
        // First fetch with an empty query; "rootDirectory" and "itemType" come from the arguments.
        fileListViewModel.loadFiles(getArguments().getString("rootDirectory"), getArguments().getString("itemType"), siteId, tabType, null, "", fileType);
        searchEditText.setOnEditorActionListener(new b3_2(this,1));
        // The scroll listener shares layoutManager with the list; resetSearch calls its reset when
        // it restores pending items.
        scrollListener = new LoadMoreListener(this,layoutManager,8);
        recyclerView.addOnScrollListener(scrollListener);


        Disposable fileSubscription = ((PublishSubject) RxBus2.getInstance().subject).subscribe(
                new FileEventConsumer(this, 1));
        disposables.add(fileSubscription);

        return rootViewRef.get();
    }

    @Override
    public void onDestroyView() {
        // Passes true, so the search text is kept while pending items are restored and the field
        // loses focus.
        resetSearch(true);
        recyclerView.setVerticalScrollbarPosition(0);
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disposed and nulled in onPause, so UserEventBus events reach this fragment only while it
        // is resumed.
        userEventSubscription = ((PublishSubject) UserEventBus.getInstance().subject).subscribe(new FileEventConsumer(this, 0));
    }

    @Override
    public void onPause() {
        if (userEventSubscription != null) {
            userEventSubscription.dispose();
            userEventSubscription = null;
        }
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Non-blank text shows the clear button. When the field becomes blank by removing exactly one
     * character (e.g. deleting "a" gives before == 1), a ProfileLoadTask runs. Removing several
     * characters at once, such as cutting "files" (before == 5), does not start it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        if (keyword.trim().length() > 0) {
            clearSearchButton.setVisibility(View.VISIBLE);
            seeMoreText.setVisibility(View.GONE);
        } else {
            clearSearchButton.setVisibility(View.GONE);
            if (before == 1) {
                ProfileLoadTask loadTask = new ProfileLoadTask(this);
                loadTask.execute();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // tabType is null until onCreateView reads the arguments, so the null check keeps an early
        // visibility hint from throwing.
        if (isVisibleToUser && this.tabType != null && this.tabType.equalsIgnoreCase("owned_by_me")) {
            if (fileType.equalsIgnoreCase("intranet")) {
                AnalyticsLogger.getInstance().runDelayed(getActivity(), FileListCategory.Intranet_OwnedByMe.toString(), null);
            } else if (fileType.equalsIgnoreCase("crm")) {
                AnalyticsLogger.getInstance().runDelayed(getActivity(), FileListCategory.CRM_OwnedByMe.toString(), null);
            }else if (AppUtils.isGoogleDriveSource(fileType)) {
                AnalyticsLogger.getInstance().runDelayed(getActivity(), FileListCategory.GoogleDrive_OwnedByMe.toString(), null);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns the list from search mode to its default state. The text is set to null only when
     * clearText is false.
     */
    public void resetSearch(boolean clearText) {
        recyclerView.setAdapter(filesAdapter);
        if (pendingItems != null && pendingItems.size() > 0) {
            if (items != null) {
                items.clear();
            }
            items.addAll(pendingItems);
            showResults();
            hideEmptyViews();
            scrollListener.reset();
            // Lets scrollPosition be restored only when items has at least scrollPosition + 1
            // entries.
            if (this.items.size() >= this.scrollPosition + 1) {
                layoutManager.scrollToPosition(this.scrollPosition + 1);
            }
        } else {
            // No pending items: the no-data layout is shown and the recent-search row is hidden.
            noDataLayout.setVisibility(View.VISIBLE);
            recentSearchLayout.setVisibility(View.GONE);
        }

        recyclerView.setAdapter(filesAdapter);
        cancelAction.setVisibility(View.GONE);
        searchEditText.setHint(getString(R.string.peopleFilter_search___));
        // The field stops taking focus until it is re-enabled elsewhere.
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.setFocusable(false);

        if (!clearText) {
            searchEditText.setText(null);
        }

        clearSearchButton.setVisibility(View.GONE);
        // Posted to run after the current layout pass of the search field.
        searchEditText.post(new TaskRunnable(this, 12));
        seeMoreText.setVisibility(View.GONE);
    }

    /**
     * Unlike the first load, this fetch uses the current search text as its query and clears
     * hasRecentSearch first.
     */
    public void reloadFiles() {
        hasRecentSearch = false;
        hideEmptyViews();
        recyclerView.setVisibility(View.GONE);
        seeMoreText.setVisibility(View.GONE);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (items != null) {
            items.clear();
        }
        isInitialLoad = true;
        recyclerView.setAdapter(filesAdapter);
        fileListViewModel.loadFiles(getArguments().getString("rootDirectory"), getArguments().getString("itemType"), siteId, tabType, null, searchEditText.getText().toString(), fileType);
    }

    public void hideEmptyViews() {
        noDataLayout.setVisibility(View.GONE);
        if (!hasRecentSearch) {
            recentSearchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the list and refreshes the adapter, then drops the recent-search flag and the pending
     * query.
     */
    public void showResults() {
        hideEmptyViews();
        recyclerView.setVisibility(View.VISIBLE);
        seeMoreText.setVisibility(View.GONE);
        filesAdapter.refresh();
        hasRecentSearch = false;
        pendingQuery = "";
    }
}
