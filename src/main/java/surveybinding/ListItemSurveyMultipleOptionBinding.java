/*
 * Holds the views of one option row of a multiple-choice question and writes the option's text
 * into tvOption. setMultiOption stores the option and calls invalidateAll. That sets the dirty
 * flag under the binding's lock and requests a rebind. executeBindings clears the flag before it
 * reads the option, so an option set during binding marks the binding dirty again and gets its own
 * rebind. The tick image and checkbox layout are exposed but never changed here.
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

/** Binding of list_item_survey_multiple_option: a row showing its multiOption. */
public class ListItemSurveyMultipleOptionBinding extends ViewDataBinding {

  public final LinearLayout optionView;

  public final LinearLayout layCheckbox;

  public final ImageView imgTickSelect;

  public final TextView tvOption;

  private SurveyQuestionOptions multiOption;

  private boolean dirty = true;

  public ListItemSurveyMultipleOptionBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 means no observable fields are tracked, so changes inside the option never trigger a
    // rebind on their own.
    super(bindingComponent, root, 0);
    optionView = root.findViewById(R.id.optionView);
    layCheckbox = root.findViewById(R.id.layCheckbox);
    imgTickSelect = root.findViewById(R.id.imgTickSelect);
    tvOption = root.findViewById(R.id.tvOption);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ListItemSurveyMultipleOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and then added by hand, so the parent's layout params apply.
    // The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_survey_multiple_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ListItemSurveyMultipleOptionBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public SurveyQuestionOptions getMultiOption() {
    return multiOption;
  }

  public void setMultiOption(SurveyQuestionOptions multiOption) {
    this.multiOption = multiOption;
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
    // With no option, tvOption keeps whatever text it had.
    if (multiOption != null) {
      tvOption.setText(multiOption.getText());
    }
  }
}
