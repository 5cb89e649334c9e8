/*
 * Resolves Android data-binding objects for this module's layouts. A layout resource id is first
 * mapped through layoutIds to a local index from 1 to 13. getDataBinder then checks the root
 * view's tag against the expected "layout/<name>_0" string for that index and constructs the
 * matching binding class. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. A layout not registered here
 * yields null, and the dependency mappers from collectDependencies are returned alongside this
 * one.
 */
package com.oblalin.aurora.recognition_hub;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.q_2;

import app.databinding.ExpertiseItemBindingImpl;
import app.databinding.ExpertiseSelectionBindingImpl;
import app.databinding.ActivityItemBindingImpl;
import app.databinding.AwardItemBinding;
import app.databinding.DorlaZaBindingImpl;
import app.databinding.DashboardActivityBinding;
import app.databinding.FilterBinding;
import app.databinding.RecognitionListBinding;
import app.databinding.SelectedValuesBinding;
import app.databinding.ShimmerSkeletonBindingImpl;
import app.databinding.TitleRowBindingImpl;
import app.databinding.ViewPagerTabsBinding;
import app.databinding.WebViewListBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by R.layout resource id and valued by the switch index used in getDataBinder. A layout
     * added here also needs a matching case and a matching InnerLayoutIdLookup entry, or it will
     * fail the tag check or resolve to null. The capacity of 13 equals the number of entries put
     * below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(13);
    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder treats 0 as unregistered.
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.activity_recognition_base, 1);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.award_filter_list, 2);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.award_types_filter_fragment, 3);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.company_filter_list, 4);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.company_values_filter_fragment, 5);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.dashboard_activity_layout_view, 6);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.expertise_list_item_common, 7);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.fragment_add_experties_common, 8);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.fragment_company_value_common, 9);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.fragment_profile_award_filters, 10);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.list_item_rh_activity_item, 11);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.profile_award_fragment, 12);
        layoutIds.put(com.simpplr.cb.envestnet.R.layout.skeleton_expertise_company_value_common, 13);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Two dependency mappers are returned, the data-binding library's base adapters mapper and
        // the commons module's mapper, so layouts and ids not registered in this class can be
        // resolved by them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.award_filter_list gives 2, while a resource id not put into
        // layoutIds gives 0 and goes straight to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag names the layout file that inflated it, and every case below
            // validates against it. A null tag is therefore thrown as an error rather than
            // answered with null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag string for its layout, compared with equals.
            // Any other tag, such as one from a different layout passed with this id, throws
            // IllegalArgumentException with the received tag in the message.
            switch(localizedLayoutId) {
                // Example: R.layout.activity_recognition_base maps to 1. A root tagged
                // "layout/activity_recognition_base_0" yields a new FilterBinding, and any other
                // tag throws.
                case  1: {
                    if("layout/activity_recognition_base_0".equals(tag)) {
                        return new FilterBinding(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for activity_recognition_base is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/award_filter_list_0".equals(tag)) {
                        return new AwardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for award_filter_list is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/award_types_filter_fragment_0".equals(tag)) {
                        return new RecognitionListBinding(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for award_types_filter_fragment is invalid. Received: ", tag));
                }
                case  4: {
                    if("layout/company_filter_list_0".equals(tag)) {
                        return new TitleRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for company_filter_list is invalid. Received: ", tag));
                }
                case  5: {
                    if("layout/company_values_filter_fragment_0".equals(tag)) {
                        return new DorlaZaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for company_values_filter_fragment is invalid. Received: ", tag));
                }
                case  6: {
                    if("layout/dashboard_activity_layout_view_0".equals(tag)) {
                        return new ActivityItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for dashboard_activity_layout_view is invalid. Received: ", tag));
                }
                case  7: {
                    if("layout/expertise_list_item_common_0".equals(tag)) {
                        return new ExpertiseItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for expertise_list_item_common is invalid. Received: ", tag));
                }
                case  8: {
                    if("layout/fragment_add_experties_common_0".equals(tag)) {
                        return new ExpertiseSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for fragment_add_experties_common is invalid. Received: ", tag));
                }
                case  9: {
                    if("layout/fragment_company_value_common_0".equals(tag)) {
                        return new SelectedValuesBinding(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for fragment_company_value_common is invalid. Received: ", tag));
                }
                case  10: {
                    if("layout/fragment_profile_award_filters_0".equals(tag)) {
                        return new ViewPagerTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for fragment_profile_award_filters is invalid. Received: ", tag));
                }
                case  11: {
                    if("layout/list_item_rh_activity_item_0".equals(tag)) {
                        return new DashboardActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for list_item_rh_activity_item is invalid. Received: ", tag));
                }
                case  12: {
                    if("layout/profile_award_fragment_0".equals(tag)) {
                        return new WebViewListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for profile_award_fragment is invalid. Received: ", tag));
                }
                case  13: {
                    if("layout/skeleton_expertise_company_value_common_0".equals(tag)) {
                        return new ShimmerSkeletonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(q_2.n("The tag for skeleton_expertise_company_value_common is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId, since every case from 1 to 13
        // either returns or throws.
        return null;
    }

    /**
     * Variant for a layout whose root is several views; only the first view's tag is examined.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // An empty array returns null before any lookup, so view[0] is never read out of bounds.
        if(view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // A registered layout still requires a non-null tag on the first view, otherwise a
        // RuntimeException is thrown; past that check this method returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

  /** Turns a root view tag back into an R.layout id; 0 for a null or unknown tag. */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/award_filter_list_0" returns R.layout.award_filter_list. An unknown tag
    // gets null from the map, and the ternary turns it into 0 instead of unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /** This module registers only binding id 0; other ids give null. */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the binding-id-to-name table; as a nested static class it is initialized only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key is exactly one accepted tag string, and
   * each value is the R.layout id that layoutIds maps to the same case, so all three tables must
   * be edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 13 layouts. HashMap.get returns null for an absent tag, which getLayoutId
     * turns into 0.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_recognition_base_0", com.simpplr.cb.envestnet.R.layout.activity_recognition_base);
      sKeys.put("layout/award_filter_list_0", com.simpplr.cb.envestnet.R.layout.award_filter_list);
      sKeys.put("layout/award_types_filter_fragment_0", com.simpplr.cb.envestnet.R.layout.award_types_filter_fragment);
      sKeys.put("layout/company_filter_list_0", com.simpplr.cb.envestnet.R.layout.company_filter_list);
      sKeys.put("layout/company_values_filter_fragment_0", com.simpplr.cb.envestnet.R.layout.company_values_filter_fragment);
      sKeys.put("layout/dashboard_activity_layout_view_0", com.simpplr.cb.envestnet.R.layout.dashboard_activity_layout_view);
      sKeys.put("layout/expertise_list_item_common_0", com.simpplr.cb.envestnet.R.layout.expertise_list_item_common);
      sKeys.put("layout/fragment_add_experties_common_0", com.simpplr.cb.envestnet.R.layout.fragment_add_experties_common);
      sKeys.put("layout/fragment_company_value_common_0", com.simpplr.cb.envestnet.R.layout.fragment_company_value_common);
      sKeys.put("layout/fragment_profile_award_filters_0", com.simpplr.cb.envestnet.R.layout.fragment_profile_award_filters);
      sKeys.put("layout/list_item_rh_activity_item_0", com.simpplr.cb.envestnet.R.layout.list_item_rh_activity_item);
      sKeys.put("layout/profile_award_fragment_0", com.simpplr.cb.envestnet.R.layout.profile_award_fragment);
      sKeys.put("layout/skeleton_expertise_company_value_common_0", com.simpplr.cb.envestnet.R.layout.skeleton_expertise_company_value_common);
    }
  }
}
