/*
 * Binds the survey confirm layout: it finds the check box and the submit button, hooks a click
 * action on the box, and keeps only a dirty flag. invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it without touching any view, so the views' state comes from
 * the click listener alone.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of survey_submit_confirm: the confirm box and the submit button it enables. */
public class SurveyBinding extends ViewDataBinding {

  public final CheckBox confirmCheckBox;

  public final Button submitButton;

  private boolean dirty = true;

  public SurveyBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0);
    confirmCheckBox = root.findViewById(R.id.confirmCheckBox);
    submitButton = root.findViewById(R.id.submitButton);
    // Ticking the box enables the submit button, unticking disables it.
    confirmCheckBox.setOnClickListener(new app.recognition.handlers.ClickActionListener(this, 8));
    // Clearing the inflated root's tag before setRootTag lets the root carry this binding, so the
    // library can map the view back to it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static SurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards returns the layout's own root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.survey_submit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SurveyBinding(DataBindingUtil.getDefaultComponent(), root);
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
  }
}
