/*
 * Holds the views of the survey list screen (the list plus the no-data layout and its two texts)
 * and binds nothing itself. It has no variables and observes nothing, so the caller fills the list
 * and switches between the list and the no-data layout directly.
 */
package app.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

/** Binding of survey_listing: the user's surveys, or a title and text when there are none. */
public class SurveyListingBinding extends ViewDataBinding {
  public final RecyclerView surveyRecyclerView;

  public final View rLayoutNodataAvailable;

  public final TextView noresultstextview;

  public final TextView noresultstextviewText;

  public SurveyListingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    surveyRecyclerView = root.findViewById(R.id.surveyRecyclerView);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
    // The constructor requests no first rebind, since there is nothing to bind.
    setRootTag(root);
  }

  public static SurveyListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.survey_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SurveyListingBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Never reports pending work, so the pending pass before drawing finds nothing to do.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
