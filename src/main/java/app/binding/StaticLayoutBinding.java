package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout that binds no variables and observes no fields: it ties itself to the root
 * view so that DataBindingUtil finds it again, and executing it only clears the pending state.
 */
public class StaticLayoutBinding extends ViewDataBinding {
  private boolean dirty = true;

  public StaticLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, 0);
  }

  /** A binding that observes [localFieldCount] fields of its variables. */
  protected StaticLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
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
}
