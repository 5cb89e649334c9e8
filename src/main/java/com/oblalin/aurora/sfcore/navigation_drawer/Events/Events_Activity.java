/*
 * Hosts the events screen as three swipeable pages (this week, this month, later), each an event
 * listing for one due bucket. onCreateView builds a segmented tab bar from three text views with
 * brand-coloured outlined and filled backgrounds and wires clicks and page changes to the host.
 * selectTab restyles the bar and moves the pager to a given index; trackTab logs an analytics
 * event for the same index. Indices 0, 1 and 2 mean the same tab in selectTab, trackTab, the click
 * listeners and the adapter's page order. showError swaps the whole screen for a 403 or 404 panel,
 * and onHiddenChanged later reads that panel to choose the toolbar title.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.Events;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.config2.AppPreferences;
import app.events2.TabClickListener;
import app.events2.TabPageChangeListener;
import app.ui.AppUtils;
import app.ui.TaskDueBucket;

import analytics.events.AnalyticsEvent;
import app.analytics.AnalyticsLogger;

import com.google.android.material.appbar.AppBarLayout;
import com.simpplr.cb.envestnet.R;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter;

import helpers.AppHelpers;

import java.lang.ref.WeakReference;

public class Events_Activity extends BaseFragment {
   /**
    * Each tab has two backgrounds, filled for the selected state and outlined otherwise.
    * onCreateView builds them once and selectTab swaps them.
    */
   public GradientDrawable monthSelectedBackground;
   public GradientDrawable monthTabBackground;
   public TextView monthTab;
   public TextView noResultsLabel;
   public TextView noResultsTextView;
   public RelativeLayout noDataLayout;
   public LinearLayout completeLayout;
   public AppBarLayout appBarLayout;
   public ViewPagerAdapter pagerAdapter;
   public GradientDrawable laterSelectedBackground;
   public GradientDrawable laterTabBackground;
   public TextView laterTab;
   public GradientDrawable weekSelectedBackground;
   public GradientDrawable weekTabBackground;
   public TextView weekTab;
   public ViewPager viewPager;
   /**
    * Weak handle on the inflated root; every view lookup in onCreateView goes through it.
    */
   public WeakReference viewRef;
   public FragmentActivity hostActivity;

   /**
    * Static so it can be called with any instance. It logs the tab first, then restyles all three
    * tabs so exactly one is selected. An index outside 0..2 still logs nothing and loads the
    * typefaces, but changes no view.
    */
   public static void selectTab(Events_Activity activity, int tab) {
      activity.trackTab(tab);

      // Both typefaces are fetched on every call, before the switch picks which tab gets the
      // medium weight.
      Typeface regular = AppHelpers.getInstance(activity.getContext()).getTypeface("Roboto-Regular.ttf");
      Typeface medium = AppHelpers.getInstance(activity.getContext()).getTypeface("Roboto-Medium.ttf");
      // Example for tab 1: month gets the medium typeface, a filled brand background and white
      // text, while week and later get the regular typeface, outlined backgrounds and
      // brand-coloured text.
      switch(tab) {
      case 0:
         activity.laterTab.setTypeface(regular);
         activity.monthTab.setTypeface(regular);
         activity.weekTab.setTypeface(medium);
         activity.weekTab.setBackground(activity.weekSelectedBackground);
         // -1 is the colour int 0xFFFFFFFF, opaque white, which stands out on the filled brand
         // background.
         activity.weekTab.setTextColor(-1);
         activity.monthTab.setBackground(activity.monthTabBackground);
         activity.monthTab.setTextColor(AppPreferences.getBrandColor());
         activity.laterTab.setBackground(activity.laterTabBackground);
         activity.laterTab.setTextColor(AppPreferences.getBrandColor());
         activity.weekTab.setSelected(true);
         activity.monthTab.setSelected(false);
         activity.laterTab.setSelected(false);
         // Smooth-scrolls the pager to the page added at the same index in onCreateView.
         activity.viewPager.setCurrentItem(0, true);
         break;
      case 1:
         activity.laterTab.setTypeface(regular);
         activity.monthTab.setTypeface(medium);
         activity.weekTab.setTypeface(regular);
         activity.weekTab.setBackground(activity.weekTabBackground);
         activity.weekTab.setTextColor(AppPreferences.getBrandColor());
         activity.monthTab.setBackground(activity.monthSelectedBackground);
         activity.monthTab.setTextColor(-1);
         activity.laterTab.setBackground(activity.laterTabBackground);
         activity.laterTab.setTextColor(AppPreferences.getBrandColor());
         activity.weekTab.setSelected(false);
         activity.monthTab.setSelected(true);
         activity.laterTab.setSelected(false);
         activity.viewPager.setCurrentItem(1, true);
         break;
      case 2:
         activity.laterTab.setTypeface(medium);
         activity.monthTab.setTypeface(regular);
         activity.weekTab.setTypeface(regular);
         activity.weekTab.setBackground(activity.weekTabBackground);
         activity.weekTab.setTextColor(AppPreferences.getBrandColor());
         activity.monthTab.setBackground(activity.monthTabBackground);
         activity.monthTab.setTextColor(AppPreferences.getBrandColor());
         activity.laterTab.setBackground(activity.laterSelectedBackground);
         activity.laterTab.setTextColor(-1);
         activity.weekTab.setSelected(false);
         activity.monthTab.setSelected(false);
         activity.laterTab.setSelected(true);
         activity.viewPager.setCurrentItem(2, true);
         break;
      default:
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Kept so the host is reachable without calling getActivity again; onDestroyView clears it.
      this.hostActivity = this.getActivity();
      // attachToRoot is false because the fragment manager attaches the returned view to the
      // container itself.
      View rootView = inflater.inflate(R.layout.sf_activity_calendar, container, false);
      this.viewRef = new WeakReference(rootView);
      String title = this.getResources().getString(R.string.sitedetail_events);
      AnalyticsLogger.getInstance().getClass();
      AnalyticsLogger.logListView("eventlisting");
      this.getActivity().setTitle(title);

      AppHelpers.getInstance(this.getContext()).getTypeface("Roboto-Regular.ttf");
      AppHelpers.getInstance(this.getContext()).getTypeface("Roboto-Medium.ttf");
      this.noDataLayout = (RelativeLayout)((View)this.viewRef.get()).findViewById(R.id.rLayoutNodataAvailable);
      this.completeLayout = (LinearLayout)((View)this.viewRef.get()).findViewById(R.id.rLayoutComplete);
      this.noResultsTextView = (TextView)((View)this.viewRef.get()).findViewById(R.id.noresultstextviewText);
      this.noResultsLabel = (TextView)((View)this.viewRef.get()).findViewById(R.id.noresultstextview);
      this.appBarLayout = (AppBarLayout)((View)this.viewRef.get()).findViewById(R.id.appBarLayout);
      // The no-data panel starts hidden; only showError makes it visible.
      this.noDataLayout.setVisibility(8);
      this.noResultsTextView.setVisibility(8);
      this.viewPager = (ViewPager)((View)this.viewRef.get()).findViewById(R.id.viewpager);
      // A limit of 3 keeps every other page of this three-page pager alive, so switching tabs
      // never rebuilds a listing.
      this.viewPager.setOffscreenPageLimit(3);
      this.weekTab = (TextView)((View)this.viewRef.get()).findViewById(R.id.thiswe);
      this.monthTab = (TextView)((View)this.viewRef.get()).findViewById(R.id.thismonth);
      this.laterTab = (TextView)((View)this.viewRef.get()).findViewById(R.id.later);
      // GradientDrawable type 0 is a linear gradient and shape 0 is a rectangle. Each background
      // gets a 1 dp brand-coloured stroke, and the selected ones are also filled with the brand
      // colour.
      this.weekSelectedBackground = new GradientDrawable();
      this.weekSelectedBackground.setGradientType(0);
      this.weekSelectedBackground.setStroke(AppUtils.dpToPixels(1.0F), AppPreferences.getBrandColor());
      this.weekSelectedBackground.setShape(0);
      this.weekSelectedBackground.setColor(AppPreferences.getBrandColor());
      // Radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left corners.
      // So [8,8,0,0,0,0,8,8] rounds only the left corners, making week the left end of the bar.
      this.weekSelectedBackground.setCornerRadii(new float[]{8.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F});
      this.weekTabBackground = new GradientDrawable();
      this.weekTabBackground.setGradientType(0);
      this.weekTabBackground.setStroke(AppUtils.dpToPixels(1.0F), AppPreferences.getBrandColor());
      this.weekTabBackground.setShape(0);
      this.weekTabBackground.setCornerRadii(new float[]{8.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F});
      this.monthSelectedBackground = new GradientDrawable();
      this.monthSelectedBackground.setGradientType(0);
      this.monthSelectedBackground.setStroke(AppUtils.dpToPixels(1.0F), AppPreferences.getBrandColor());
      this.monthSelectedBackground.setColor(AppPreferences.getBrandColor());
      this.monthSelectedBackground.setShape(0);
      // The month backgrounds set no radii, so they stay square as the middle segment.
      this.monthTabBackground = new GradientDrawable();
      this.monthTabBackground.setGradientType(0);
      this.monthTabBackground.setStroke(AppUtils.dpToPixels(1.0F), AppPreferences.getBrandColor());
      this.monthTabBackground.setShape(0);
      this.laterSelectedBackground = new GradientDrawable();
      this.laterSelectedBackground.setGradientType(0);
      this.laterSelectedBackground.setStroke(AppUtils.dpToPixels(1.0F), AppPreferences.getBrandColor());
      this.laterSelectedBackground.setShape(0);
      this.laterSelectedBackground.setColor(AppPreferences.getBrandColor());
      // [0,0,8,8,8,8,0,0] rounds only the top-right and bottom-right corners, making later the
      // right end of the bar.
      this.laterSelectedBackground.setCornerRadii(new float[]{0.0F, 0.0F, 8.0F, 8.0F, 8.0F, 8.0F, 0.0F, 0.0F});
      this.laterTabBackground = new GradientDrawable();
      this.laterTabBackground.setGradientType(0);
      this.laterTabBackground.setStroke(AppUtils.dpToPixels(1.0F), AppPreferences.getBrandColor());
      this.laterTabBackground.setShape(0);
      this.laterTabBackground.setCornerRadii(new float[]{0.0F, 0.0F, 8.0F, 8.0F, 8.0F, 8.0F, 0.0F, 0.0F});
      // The starting colours and backgrounds match case 0 of selectTab. Typefaces are not set
      // here, so they stay as the layout defines until selectTab first runs.
      this.weekTab.setBackground(this.weekSelectedBackground);
      this.monthTab.setBackground(this.monthTabBackground);
      this.laterTab.setBackground(this.laterTabBackground);
      this.weekTab.setTextColor(-1);
      this.monthTab.setTextColor(AppPreferences.getBrandColor());
      this.laterTab.setTextColor(AppPreferences.getBrandColor());
      // The index given to each click listener is the tab index that selectTab and trackTab
      // expect.
      this.weekTab.setOnClickListener(new TabClickListener(this, 0));
      this.monthTab.setOnClickListener(new TabClickListener(this, 1));
      this.laterTab.setOnClickListener(new TabClickListener(this, 2));
      this.weekTab.setSelected(true);
      this.monthTab.setSelected(false);
      this.laterTab.setSelected(false);
      this.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
      this.pagerAdapter = new ViewPagerAdapter(this.getChildFragmentManager());
      this.viewPager.setAdapter(this.pagerAdapter);
      // Clearing before the three adds means the adapter holds exactly three pages, in order 0
      // week, 1 month, 2 later.
      this.pagerAdapter.clearFragments();
      this.pagerAdapter.addFragment(new Events_Listing_Fragment(TaskDueBucket.THISWEEK), this.getResources().getString(R.string.events_this_week));
      // The NEXTWEEK bucket backs the "this month" page; the listing maps it to the this_month
      // period.
      this.pagerAdapter.addFragment(new Events_Listing_Fragment(TaskDueBucket.NEXTWEEK), this.getResources().getString(R.string.events_this_month));
      this.pagerAdapter.addFragment(new Events_Listing_Fragment(TaskDueBucket.LATER), this.getResources().getString(R.string.events_later));
      this.pagerAdapter.notifyDataSetChanged();
      ((View)this.viewRef.get()).findViewById(R.id.coordiantor).setVisibility(0);
      // selectTab is not called for the starting tab, so the first this-week view is logged here
      // directly.
      this.trackTab(0);
      // Only a Home_BaseActivity host gets its toolbar refreshed; any other host is left alone.
      if (this.getActivity() instanceof Home_BaseActivity) {
         ((Home_BaseActivity)this.getActivity()).refreshToolbar();
      }

      return rootView;
   }

   @Override
   public final void onDestroy() {
      boolean securityEnabled = AppUtils.securityEnabled;
      // Hides the host's overlay view if one exists. The cast assumes that whenever an activity is
      // present it is a Home_BaseActivity.
      if (this.getActivity() != null && ((Home_BaseActivity)this.getActivity()).overlayView != null) {
         ((Home_BaseActivity)this.getActivity()).overlayView.setVisibility(8);
      }

      super.onDestroy();
   }

   /**
    * Drops the references this fragment holds to views, drawables, the adapter and the host, so
    * the destroyed view tree is not kept alive by the fragment.
    */
   @Override
   public final void onDestroyView() {
      // Clears a shared static cache, which the event listing pages also clear when their views
      // are destroyed.
      AppPreferences.cachedValue = null;
      this.hostActivity = null;
      if (this.viewRef != null) {
         ((View)this.viewRef.get()).removeCallbacks((Runnable)null);
         this.viewRef = null;
      }

      // The adapter is detached before the pager reference is dropped, so the pager stops driving
      // the child page fragments.
      if (this.viewPager != null) {
         this.viewPager.removeAllViews();
         this.viewPager.setAdapter(null);
         this.viewPager = null;
      }

      AppPreferences.cachedValue = null;
      this.hostActivity = null;
      this.viewRef = null;
      if (this.pagerAdapter != null) {
         this.pagerAdapter.notifyDataSetChanged();
         this.pagerAdapter = null;
      }

      if (this.monthTabBackground != null) {
         this.monthTabBackground.clearColorFilter();
         this.monthTabBackground = null;
      }

      if (this.weekSelectedBackground != null) {
         this.weekSelectedBackground.clearColorFilter();
         this.weekSelectedBackground = null;
      }

      if (this.weekTabBackground != null) {
         this.weekTabBackground.clearColorFilter();
         this.weekTabBackground = null;
      }

      if (this.monthSelectedBackground != null) {
         this.monthSelectedBackground.clearColorFilter();
         this.monthSelectedBackground = null;
      }

      // Removing each tab's background breaks the link between the text view and its drawable
      // before both references are dropped.
      if (this.laterTab != null) {
         this.laterTab.setBackground((Drawable)null);
         this.laterTab = null;
      }

      if (this.monthTab != null) {
         this.monthTab.setBackground((Drawable)null);
         this.monthTab = null;
      }

      if (this.weekTab != null) {
         this.weekTab.setBackground((Drawable)null);
         this.weekTab = null;
      }

      super.onDestroyView();
   }

   /**
    * Runs when the fragment is shown again. If showError left the no-data panel up, the toolbar
    * gets the panel label's text (the 403 or 404 string); otherwise it gets the events title.
    */
   @Override
   public final void onHiddenChanged(boolean hidden) {
      if (!hidden) {
         if (this.noDataLayout.getVisibility() == View.VISIBLE) {
            ((Home_BaseActivity)this.getActivity()).setToolbarTitle(this.noResultsLabel.getText().toString());
         } else {
            ((Home_BaseActivity)this.getActivity()).setToolbarTitle(this.getResources().getString(R.string.sitedetail_events));
         }

         super.onHiddenChanged(hidden);
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, after the base class has resumed.
      this.updateActivityUi(false);
   }

   @Override
   public final void onStop() {
      super.onStop();
   }

   /**
    * Only 404 and 403 change the screen; any other code leaves it as it is. Both cases hide the
    * app bar and tab content, show the no-data panel, title the toolbar with the code and show the
    * same not-found message.
    */
   public final void showError(int code) {
      if (code == 404) {
         this.appBarLayout.setVisibility(View.GONE);
         this.completeLayout.setVisibility(View.GONE);
         ((Home_BaseActivity)this.getActivity()).setToolbarTitle("404");
         this.noDataLayout.setVisibility(View.VISIBLE);
         this.noResultsLabel.setText(this.getResources().getString(R.string.error_404));
         // The label is hidden but keeps its text, because onHiddenChanged uses that text as the
         // toolbar title.
         this.noResultsLabel.setVisibility(View.GONE);
         this.noResultsTextView.setVisibility(View.VISIBLE);
         this.noResultsTextView.setText(this.getResources().getString(R.string.error_content_detail_not_found));
      } else if (code == 403) {
         this.appBarLayout.setVisibility(View.GONE);
         this.completeLayout.setVisibility(View.GONE);
         this.noDataLayout.setVisibility(View.VISIBLE);
         ((Home_BaseActivity)this.getActivity()).setToolbarTitle("403");
         this.noResultsLabel.setText(this.getResources().getString(R.string.error_403));
         this.noResultsLabel.setVisibility(View.GONE);
         this.noResultsTextView.setVisibility(View.VISIBLE);
         this.noResultsTextView.setText(this.getResources().getString(R.string.error_content_detail_not_found));
      }

   }

   /**
    * Logs one analytics event per tab index: 0 this week, 1 this month, 2 later. Any other index
    * logs nothing.
    */
   public final void trackTab(int tab) {
      String eventName;
      switch(tab) {
      case 0:
         AnalyticsLogger weekLogger = AnalyticsLogger.getInstance();
         eventName = AnalyticsEvent.Event_ThisWeek.toString();
         weekLogger.trackEvent(this.getActivity(), eventName, null);
         break;
      case 1:
         AnalyticsLogger monthLogger = AnalyticsLogger.getInstance();
         eventName = AnalyticsEvent.Event_ThisMonth.toString();
         monthLogger.trackEvent(this.getActivity(), eventName, null);
         break;
      case 2:
         AnalyticsLogger laterLogger = AnalyticsLogger.getInstance();
         eventName = AnalyticsEvent.Event_Later.toString();
         laterLogger.trackEvent(this.getActivity(), eventName, null);
      }

   }
}
