/*
 * Base binding that stores the root ConstraintLayout a subclass passes in, watches no observable
 * fields and declines every variable id.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** A row that binds no variables: its root layout only. */
public abstract class BaseDataBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected BaseDataBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
    // The 0 tells ViewDataBinding there are no local observable fields to track.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }
}
