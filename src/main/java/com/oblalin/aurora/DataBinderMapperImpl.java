/*
 * Maps this module's two layouts to their binding classes, and root-view tags back to layout ids.
 * getDataBinder turns an R.layout id into a local code through layoutIds, checks that the root
 * view's tag names the same layout, and builds the matching binding. collectDependencies returns
 * the mappers of four other packages, so the data binding library can consult them alongside this
 * one.
 */
package com.oblalin.aurora;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.q_2;

import com.simpplr.cb.envestnet.R;

import app.ui.binding.ActivityVerifyEmailBinding;
import app.ui.binding.LogoLoaderBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYSPLASHNEW = 1;

  private static final int LAYOUT_ACTIVITYVERIFYEMAIL = 2;

  /**
   * Maps R.layout ids to the local codes above. For example, R.layout.activity_verify_email gives
   * 2.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.activity_splash_new, LAYOUT_ACTIVITYSPLASHNEW);
    layoutIds.put(R.layout.activity_verify_email, LAYOUT_ACTIVITYVERIFYEMAIL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the base-adapters mapper and the commons, sfcore and zeus mappers, in that order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.sfcore.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.zeus.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in layoutIds reads as 0, skips the switch and ends in the null return below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout the view came from. A null tag is rejected before any binding
      // is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASHNEW: {
          // The tag must match this exact string, the same key used in InnerLayoutIdLookup. Any
          // other tag throws, and the message carries the tag received.
          if("layout/activity_splash_new_0".equals(tag)) {
            return new LogoLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(q_2.n("The tag for activity_splash_new is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVERIFYEMAIL: {
          if("layout/activity_verify_email_0".equals(tag)) {
            return new ActivityVerifyEmailBinding(component, view);
          }
          throw new IllegalArgumentException(q_2.n("The tag for activity_verify_email is invalid. Received: ", tag));
        }
      }
    }
    // Null means this module has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a known layout only the first view's tag is checked. Every path through this method
    // returns null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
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
    // For example, "layout/activity_splash_new_0" gives R.layout.activity_splash_new. A tag with
    // no entry gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /** This module registers only binding id 0; other ids give null. */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps binding ids to their names. It holds one entry, id 0 named "_all".
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must match the tag strings checked in getDataBinder, so a change to one needs the same
   * change in the other.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_splash_new_0", R.layout.activity_splash_new);
      sKeys.put("layout/activity_verify_email_0", R.layout.activity_verify_email);
    }
  }
}
