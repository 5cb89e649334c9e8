/*
 * Resolves data-binding classes for this module's seven layouts. getDataBinder maps a layout
 * resource id to a local code from 1 to 7 through layoutIds, checks that the root view's tag
 * equals the expected tag string, and then constructs the matching binding. getLayoutId goes the
 * other way, from a tag string to a layout id. Layout ids missing from the table yield null or 0,
 * and collectDependencies returns the two mappers this one depends on.
 */
package com.oblalin.aurora.surveys;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.q_2;

import com.simpplr.cb.envestnet.R;

import app.survey.databinding.PulseSurveyItemBindingImpl;
import app.survey.databinding.ShimmerFrameBindingImpl;
import app.survey.databinding.ShimmerLayoutBindingImpl;
import app.survey.databinding.ShimmerLinearBindingImpl;
import app.survey.databinding.SurveyDialogBindingImpl;

import surveybinding.ListItemSurveyMultipleOptionBinding;
import surveybinding.ListItemSurveyOptionsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps the pulse-survey module's layouts to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, and the codes start at 1, so 0 means the
   * layout is not one of this module's.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(R.layout.pulse_survey_list_item, 1);
    layoutIds.put(R.layout.survey_leave_dialog, 2);
    layoutIds.put(R.layout.survey_shimmer_frame, 3);
    layoutIds.put(R.layout.survey_shimmer_layout, 4);
    layoutIds.put(R.layout.survey_shimmer_linear, 5);
    layoutIds.put(R.layout.list_item_survey_options, 6);
    layoutIds.put(R.layout.list_item_survey_multiple_option, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module with an untagged root cannot be matched, so this throws instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.survey_shimmer_frame gives code 3, and only a root tagged
      // "layout/survey_shimmer_frame_0" gets a ShimmerFrameBindingImpl.
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/pulse_survey_list_item_0".equals(tag)) {
            return new PulseSurveyItemBindingImpl(component, view);
          }
          // A known layout with a different tag throws, with the received tag in the message.
          throw new IllegalArgumentException(q_2.n("The tag for pulse_survey_list_item is invalid. Received: ", tag));
        }
        case 2: {
          if ("layout/survey_leave_dialog_0".equals(tag)) {
            return new SurveyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(q_2.n("The tag for survey_leave_dialog is invalid. Received: ", tag));
        }
        case 3: {
          if ("layout/survey_shimmer_frame_0".equals(tag)) {
            return new ShimmerFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(q_2.n("The tag for survey_shimmer_frame is invalid. Received: ", tag));
        }
        case 4: {
          if ("layout/survey_shimmer_layout_0".equals(tag)) {
            return new ShimmerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(q_2.n("The tag for survey_shimmer_layout is invalid. Received: ", tag));
        }
        case 5: {
          if ("layout/survey_shimmer_linear_0".equals(tag)) {
            return new ShimmerLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException(q_2.n("The tag for survey_shimmer_linear is invalid. Received: ", tag));
        }
        case 6: {
          if ("layout/list_item_survey_options_0".equals(tag)) {
            return new ListItemSurveyOptionsBinding(component, view);
          }
          throw new IllegalArgumentException(q_2.n("The tag for list_item_survey_options is invalid. Received: ", tag));
        }
        case 7: {
          if ("layout/list_item_survey_multiple_option_0".equals(tag)) {
            return new ListItemSurveyMultipleOptionBinding(component, view);
          }
          throw new IllegalArgumentException(q_2.n("The tag for list_item_survey_multiple_option is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layouts missing from layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup.
    if (views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the first view's tag is checked; this method returns null for every layout, since no
    // binding here is built from several root views.
    if (localizedLayoutId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns the layout id for a known tag, or 0 for an unknown one, the same 0 that layoutIds
    // gives for an unknown id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The lookup tables sit in nested classes, so each is filled on the first use of its class,
     * not when the mapper class loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      // These seven tags are the same strings the cases in getDataBinder compare against; a tag
      // changed in one place must be changed in the other.
      sKeys.put("layout/pulse_survey_list_item_0", R.layout.pulse_survey_list_item);
      sKeys.put("layout/survey_leave_dialog_0", R.layout.survey_leave_dialog);
      sKeys.put("layout/survey_shimmer_frame_0", R.layout.survey_shimmer_frame);
      sKeys.put("layout/survey_shimmer_layout_0", R.layout.survey_shimmer_layout);
      sKeys.put("layout/survey_shimmer_linear_0", R.layout.survey_shimmer_linear);
      sKeys.put("layout/list_item_survey_options_0", R.layout.list_item_survey_options);
      sKeys.put("layout/list_item_survey_multiple_option_0", R.layout.list_item_survey_multiple_option);
    }
  }
}
