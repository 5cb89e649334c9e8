/*
 * Holds the views of one survey row and writes a survey into them. The constructor finds the views
 * by id and marks the binding dirty. setSurvey stores the survey and calls invalidateAll, which
 * sets the dirty flag under the binding's lock and requests a rebind. executeBindings then clears
 * the flag and writes the survey's name. Only the name is bound, so the close-in-days,
 * completion-time and info views are left for the caller to fill.
 */
package surveybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.pulse_survey.*;
import com.simpplr.cb.envestnet.R;

/** Binding of list_item_survey: a row showing its survey. */
public class ListItemSurveyBinding extends ViewDataBinding {

  public final TextView txtSurveyName;

  public final TextView txtCloseInDays;

  public final TextView txtCompletionTime;

  /** The info icon: a tap tells that responses are anonymous. */
  public final View infoView;

  private Survey survey;

  private boolean dirty = true;

  public ListItemSurveyBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 tells ViewDataBinding there are no observable fields to track, which is why
    // onFieldChange never asks for a rebind.
    super(bindingComponent, root, 0);
    txtSurveyName = root.findViewById(R.id.txtSurveyName);
    txtCloseInDays = root.findViewById(R.id.txtCloseInDays);
    txtCompletionTime = root.findViewById(R.id.txtCompletionTime);
    infoView = root.findViewById(R.id.infoView);
    // The layout's tag is cleared and the root is tagged with this binding, so the binding can be
    // found again from its root view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ListItemSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ListItemSurveyBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public Survey getSurvey() {
    return survey;
  }

  public void setSurvey(Survey survey) {
    this.survey = survey;
    invalidateAll();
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
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // A null survey writes nothing, so a recycled row keeps the previous name until a survey is
    // set.
    if (survey != null) {
      txtSurveyName.setText(survey.getName());
    }
  }
}
