/*
 * Lists upcoming events for one due bucket as a page of the events pager. onCreateView sets up the
 * recycler, pull-to-refresh, a no-data panel and a shared view model. It registers two observers
 * on the view model's events and status streams and subscribes to the app event bus. loadEvents
 * builds a JSON request whose period matches the bucket and enqueues it on the host activity's
 * REST interface. updateList pushes a list into the view model with the user's locale and time
 * zone, where the observers pick it up. onDestroyView releases the views and disposes the bus
 * subscription, so onCreateView can rebuild everything from scratch.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.s2_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.s_2;

import app.bootstrap.AppHelper;
import app.config2.AppPreferences;
import app.context.BaseApplication;
import app.dispatch2.EventDispatcher;
import app.events2.EventsAdapter;
import app.events2.EventsObserver;
import app.events2.EventsRefreshListener;
import app.tasks.Utils;
import app.ui.AppUtils;
import app.ui.TaskDueBucket;

import app.calendar.model.EventStandardViewModel;

import com.bumptech.glide.load.engine.t_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

public class Events_Listing_Fragment extends BaseFragment {
   public FragmentActivity activity;
   public EventsAdapter adapter;
   /**
    * Backing list handed to the adapter. onDestroyView sets it to null, and onCreateView recreates
    * it.
    */
   public ArrayList items = new ArrayList();
   /**
    * Chooses the request's period in loadEvents and is also passed to the adapter.
    */
   public TaskDueBucket period;
   public TextView noResultsText;
   public PullRefreshLayout refreshLayout = null;
   public ImageView refreshImage;
   public RelativeLayout noDataLayout;
   public TextView noResultsLabel;
   /**
    * Starts true and is set to false by the first loadEvents call.
    */
   public boolean firstLoad = true;
   public EventStandardViewModel viewModel;
   public ShimmerFrameLayout shimmerLayout;
   public CustomRecyclerView recyclerView;
   public WeakReference viewRef;
   public LinkedHashSet selectedItems;
   /**
    * Event-bus subscription made in onCreateView and disposed in onDestroyView.
    */
   public Disposable subscription;

   /**
    * The framework recreates fragments through this constructor, so period is null then and
    * loadEvents sends no period key.
    */
   public Events_Listing_Fragment() {
   }

   public Events_Listing_Fragment(TaskDueBucket period) {
      this.period = period;
   }

   /** True while the no-data panel is shown. */
   public final boolean getShowEmptyState() {
      return this.noDataLayout != null && this.noDataLayout.getVisibility() == View.VISIBLE;
   }

   // The no-data panel's views under the names the refresh listener reads.
   public final ImageView getEmptyImage() {
      return this.refreshImage;
   }

   public final TextView getEmptyText() {
      return this.noResultsText;
   }

   public final RelativeLayout getEmptyView() {
      return this.noDataLayout;
   }

   /**
    * The skeleton only shows when requested, present and attached. The response goes to the
    * callback given to enqueue, not back to this method.
    */
   public final void loadEvents(boolean showSkeleton) {
      if (showSkeleton && this.shimmerLayout != null && this.isAdded()) {
         this.shimmerLayout.setVisibility(View.VISIBLE);
         this.shimmerLayout.startShimmer();
      }

      this.firstLoad = false;
      // term and siteId are sent as empty strings, and filter is always "future".
      WeakHashMap params = Utils.createWeakMapOfPairs("term", "", "siteId", "");
      params.put("peopleId", AppPreferences.getPeopleId());
      params.put("filter", "future");
      // Maps the bucket to the server period: THISWEEK to this_week, NEXTWEEK to this_month, LATER
      // to after_this_month. Any other value sends no period.
      if (TaskDueBucket.THISWEEK == this.period) {
         params.put("period", "this_week");
      } else if (TaskDueBucket.NEXTWEEK == this.period) {
         params.put("period", "this_month");
      } else if (TaskDueBucket.LATER == this.period) {
         params.put("period", "after_this_month");
      }

      params.put("sortBy", "");
      // The page size comes from preferences and is sent as a decimal string, e.g. 20 becomes
      // "20".
      params.put("size", Integer.toString(AppPreferences.getListingCount()));
      ((retrofit2.Call)((BaseActivity)this.getActivity()).restInterface.getCalenderList_Calendar(AppUtils.mapToJson(params))).enqueue(new t_2(this, 3));
   }

   /**
    * Events go through the view model, not straight into the adapter, so the events observer set
    * up in onCreateView receives them.
    */
   public final void updateList(ArrayList list) {
      this.viewModel.setEvents(list, AppHelper.getLocale(this.getContext()), AppPreferences.getCurrentUserTimeZone());
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.activity = this.getActivity();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated with no parent, so the root is neither attached nor given layout params from the
      // container.
      View rootView = inflater.inflate(R.layout.sf_fragment_common_listing_categories, (ViewGroup)null);
      this.viewRef = new WeakReference(rootView);
      this.recyclerView = (CustomRecyclerView)((View)this.viewRef.get()).findViewById(R.id.recycler_view);
      this.shimmerLayout = (ShimmerFrameLayout)((View)this.viewRef.get()).findViewById(R.id.skeletonLayout);
      this.recyclerView.setHasFixedSize(true);
      this.viewModel = new androidx.appcompat.app.f(this).B(EventStandardViewModel.class);
      boolean loggingEnabled = BaseApplication.loggingEnabled;
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setItemAnimator(new DefaultItemAnimator());
      this.refreshLayout = (PullRefreshLayout)((View)this.viewRef.get()).findViewById(R.id.activity_main_swipe_refresh_layout);
      EventStandardViewModel model = this.viewModel;
      // onDestroyView sets items to null, so a recreated view needs a new list before the adapter
      // is built.
      if (this.items == null) {
         this.items = new ArrayList();
      }
      ArrayList eventList = this.items;
      // Fetched again because onDestroyView clears the reference.
      this.activity = this.getActivity();
      FragmentActivity host = this.activity;
      CustomRecyclerView recycler = this.recyclerView;
      TaskDueBucket bucket = this.period;
      this.adapter = new EventsAdapter(this, model, eventList, host, recycler, "", bucket);
      this.recyclerView.setAdapter(this.adapter);
      this.noResultsText = (TextView)((View)this.viewRef.get()).findViewById(R.id.noresultstextviewText);
      this.noResultsLabel = (TextView)((View)this.viewRef.get()).findViewById(R.id.noresultstextview);
      this.noDataLayout = (RelativeLayout)((View)this.viewRef.get()).findViewById(R.id.rLayoutNodataAvailable);
      this.refreshImage = (ImageView)((View)this.viewRef.get()).findViewById(R.id.imageViewRefresh);
      // Everything in the no-data panel starts hidden; it only appears on the path where events
      // are turned off below.
      this.noDataLayout.setVisibility(View.GONE);
      this.refreshImage.setVisibility(View.GONE);
      this.noResultsText.setVisibility(View.GONE);
      this.noDataLayout.setVisibility(View.GONE);
      this.refreshImage.setOnClickListener(new s2_2(this, 5));
      this.selectedItems = new LinkedHashSet();
      // Tied to the view lifecycle, so both observers stop when this view is destroyed and are
      // registered again with the next one.
      this.viewModel.eventsLiveData.observe(this.getViewLifecycleOwner(), new EventsObserver(this, 0));
      this.viewModel.statusLiveData.observe(this.getViewLifecycleOwner(), new EventsObserver(this, 1));
      // With events turned off no request is made, and the no-data panel shows the generic
      // empty-list message without the refresh image.
      if (AppPreferences.isEventOn()) {
         this.loadEvents(true);
      } else {
         this.noResultsLabel.setText(this.getResources().getString(R.string.common_no_list_item));
         this.refreshImage.setVisibility(View.GONE);
         this.noResultsText.setVisibility(View.GONE);
         this.noDataLayout.setVisibility(View.VISIBLE);
      }

      this.refreshLayout.setOnRefreshListener(new EventsRefreshListener(this));
      this.recyclerView.addOnScrollListener(new s_2(this, 4));
      // Subscribes to the app-wide event bus subject; the returned handle is kept so onDestroyView
      // can dispose it.
      this.subscription = ((PublishSubject)eventbus.AppEventBus.getInstance().subject).subscribe(new EventDispatcher(this, 2));
      return (View)this.viewRef.get();
   }

   /**
    * Undoes onCreateView: it clears collections, detaches adapters and listeners, drops view
    * references and disposes the bus subscription, all before the base class finishes.
    */
   @Override
   public final void onDestroyView() {
      if (this.selectedItems != null) {
         this.selectedItems.clear();
         this.selectedItems = null;
      }

      this.activity = null;
      if (this.refreshLayout != null) {
         this.refreshLayout.removeAllViews();
         // Removing the listener drops the refresh layout's reference back to this fragment.
         this.refreshLayout.refreshListener = null;
         this.refreshLayout = null;
      }

      if (this.items != null) {
         this.items.clear();
         this.items = null;
      }

      if (this.adapter != null) {
         this.adapter.d();
         this.adapter = null;
      }

      // The pool, animator, layout manager and adapter are all removed so the recycler holds no
      // item views or adapter when the reference is dropped.
      if (this.recyclerView != null) {
         this.recyclerView.getRecycledViewPool().clear();
         this.recyclerView.setItemAnimator(null);
         this.recyclerView.setLayoutManager(null);
         this.recyclerView.removeAllViews();
         this.recyclerView.setAdapter(null);
         this.recyclerView = null;
      }

      if (this.viewRef != null) {
         ((View)this.viewRef.get()).removeCallbacks((Runnable)null);
         this.viewRef = null;
      }

      if (this.noDataLayout != null) {
         this.noDataLayout.removeAllViews();
         this.noDataLayout = null;
      }

      if (this.refreshImage != null) {
         this.refreshImage.clearColorFilter();
         this.refreshImage.setImageDrawable(null);
         this.refreshImage = null;
      }

      // Same shared static cache that the events host clears in its own onDestroyView.
      AppPreferences.cachedValue = null;
      this.noResultsText = null;
      this.noResultsLabel = null;
      // Disposing stops bus events from reaching this fragment once its views are gone.
      this.subscription.dispose();
      super.onDestroyView();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onStop() {
      super.onStop();
   }

}
