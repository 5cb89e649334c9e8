/*
 * Shows one site's members or followers in a pull-to-refresh list. newInstance keeps the caller's
 * member list on the instance and puts the type, owner id and site id in the arguments.
 * onCreateView reads those arguments, inflates the screen, tints the toolbar and progress bar with
 * the brand colour, builds a MemberListAdapter over the passed list and an empty items list, and
 * sends the first request through loadMembers. loadMembers sends the site id, type and a page size
 * of 16 through the host BaseActivity's restInterface. onDestroyView detaches the adapter, list
 * and layouts, then releases their references.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.RenreVoAbout;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.s2_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.s_2;

import app.config2.AppPreferences;
import app.ui.AppUtils;

import analytics2.AnalyticsLogger;
import analytics2.ScreenName;

import com.bumptech.glide.load.engine.t_2;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

import people.MemberListAdapter;
import people.MembersRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SiteAboutMemberFragment extends BaseFragment {
    /**
     * The inflated root is reachable only through this weak reference until onCreateView returns
     * it, and every view lookup there dereferences it.
     */
    public WeakReference viewRef;
    public String contentId;
    /**
     * Static and shared by every instance; the adapter here uses the list held by each instance.
     */
    public static List members;
    private List passedMembers;
    public ProgressBar progressBar;
    public TextView noResultsText, noResultsTitle;
    public RelativeLayout noDataLayout;
    /**
     * Starts true, and loadMembers sets it to false each time it sends a request.
     */
    public boolean loading = true;
    public FragmentActivity activity;
    /**
     * Compared without regard to case against the type argument to choose the header title.
     */
    public final String membersType = "members";
    public PullRefreshLayout refreshLayout;
    public CustomRecyclerView recyclerView;
    /**
     * Created empty in each onCreateView and given to the adapter along with passedMembers, then
     * cleared and released in onDestroyView.
     */
    public ArrayList items;
    public MemberListAdapter adapter;
    public int loadOffset;


    /**
     * The list is kept in this instance's passedMembers field, not the Bundle; only type, owner and site id
     * are kept as arguments. The type must be non-null, because onCreateView compares it.
     */
    public static SiteAboutMemberFragment newInstance(String type, List items, String ownerPeopleId, String passedSiteContentId) {
        SiteAboutMemberFragment siteAboutMemberFragment = new SiteAboutMemberFragment();
        siteAboutMemberFragment.passedMembers = items;
        Bundle args = new Bundle();
        // These keys must match the getString lookups in onCreateView and loadMembers.
        args.putString("contentId", passedSiteContentId);
        args.putString("ownerPeopleId", ownerPeopleId);
        args.putString("type", type);
        siteAboutMemberFragment.setArguments(args);
        return siteAboutMemberFragment;
    }

    @Override
    public void onDestroy() {
        // onDestroyView does not null progressBar, so the reference set in onCreateView is still
        // present here.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the shared static AppPreferences.instance each time the view is torn down.
        AppPreferences.instance = null;
        if (activity != null) {
            activity = null;
        }

        if (viewRef != null) {
            ((View) viewRef.get()).removeCallbacks(null);
            viewRef = null;
        }

        if (items != null) {
            items.clear();
            items = null;
        }

        // The adapter is notified after items has been emptied, and only then released.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter = null;
        }

        // The pool, animator, layout manager and adapter are detached before the field is dropped,
        // so the RecyclerView keeps none of them.
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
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

        noResultsText = null;
        noResultsTitle = null;

        if (contentId != null) {
            contentId = null;
        }

        // Nulling refreshListener directly drops the MembersRefreshListener, which holds a
        // reference to this fragment.
        if (refreshLayout != null) {
            refreshLayout.removeAllViews();
            refreshLayout.refreshListener = null;
            refreshLayout = null;
        }

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // Arguments must be present, as newInstance sets them, because contentId, type and
        // ownerPeopleId are all read from them without a null check.
        contentId = getArguments().getString("contentId");
        // Inflated without a parent, so no layout params from the container are applied.
        viewRef = new WeakReference<>(inflater.inflate(R.layout.sf_activity_site_dashboard_about_members, null));

        Toolbar toolbar = ((View) viewRef.get()).findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(AppPreferences.getBrandColor());
        RelativeLayout backbuttonAction = ((View) viewRef.get()).findViewById(R.id.backbutton_action);
        TextView headerText = ((View) viewRef.get()).findViewById(R.id.textviewHeader);

        // Example: a type of "Members" matches "members" and shows the members title, while
        // "followers" or any other value shows the followers title.
        if (getArguments().getString("type").equalsIgnoreCase(membersType)) {
            headerText.setText(getString(R.string.site_about_members));
        } else {
            headerText.setText(getString(R.string.site_about_followers));
        }

        backbuttonAction.setOnClickListener(new s2_2(this, 7));

        progressBar = ((View) viewRef.get()).findViewById(R.id.progress_bar_top_detail);

        // Adding progress bar tint color.
        ColorStateList colorStateList = ColorStateList.valueOf(AppPreferences.getBrandColor());
        progressBar.setProgressTintList(colorStateList);
        progressBar.setBackgroundTintList(colorStateList);
        progressBar.setIndeterminateTintList(colorStateList);
        progressBar.setIndeterminate(true);

        items = new ArrayList<>();
        noResultsText = ((View) viewRef.get()).findViewById(R.id.noresultstextviewText);
        noResultsTitle = ((View) viewRef.get()).findViewById(R.id.noresultstextview);
        noDataLayout = ((View) viewRef.get()).findViewById(R.id.rLayoutNodataAvailable);
        noDataLayout.setVisibility(View.GONE);
        recyclerView = ((View) viewRef.get()).findViewById(R.id.recycler_view);
        refreshLayout = ((View) viewRef.get()).findViewById(R.id.activity_main_swipe_refresh_layout);
        // Stays the empty string unless AppUtils.isNonEmpty accepts the ownerPeopleId argument.
        String ownerPeopleId = "";
        if (AppUtils.isNonEmpty(getArguments().getString("ownerPeopleId"))) {
            ownerPeopleId = getArguments().getString("ownerPeopleId");
        }

        // The adapter is given this instance's list, so a null list is replaced first.
        if (passedMembers == null) {
            passedMembers = new ArrayList<>();
        }

        // The cast requires the host activity to be a BaseActivity, and the adapter receives its
        // restInterface.
        adapter = new MemberListAdapter(getArguments().getString("type"), passedMembers, activity, items, contentId, ((BaseActivity) getActivity()).restInterface, ownerPeopleId);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.addOnScrollListener(new s_2(this, 5));

        // The first request shows the progress bar, and it is sent before the refresh listener is
        // attached.
        loadMembers(true);
        refreshLayout.setOnRefreshListener(new MembersRefreshListener(this));
        AnalyticsLogger.getInstance().runDelayed(getActivity(), ScreenName.Site_Members_Screen.toString(), null);

        return (View) viewRef.get();
    }

    @Override
    public void onResume() {
        ((NavigationDrawerActivity) getActivity()).updateSnackbar();
        super.onResume();
    }

    /**
     * Load members
     *
     * @param firstRequest Is true for first request, else false
     */
    public void loadMembers(boolean firstRequest) {
        long start = System.currentTimeMillis();
        // loading is cleared as soon as any request starts, whether or not it is the first.
        loading = false;

        // Only the first request shows the progress bar.
        if (firstRequest) {
            progressBar.setVisibility(View.VISIBLE);
        }

        WeakHashMap<String, Object> stringObjectMap = new WeakHashMap<>();
        stringObjectMap.put("size", 16);
        stringObjectMap.put("siteId", contentId);
        // The three entries become the JSON body for getMembersList, and the returned Retrofit
        // call is enqueued, so the reply comes back asynchronously to a callback built with this
        // fragment and 5.
        stringObjectMap.put("type", getArguments().getString("type"));

        ((retrofit2.Call) ((BaseActivity) getActivity()).restInterface.getMembersList(AppUtils.mapToJsonString(stringObjectMap))).enqueue(new t_2(this, 5));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Does not call super; nothing is saved.
    }
}
