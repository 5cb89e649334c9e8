package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with no views or variables of its own.
 */
public abstract class AbstractBinding extends ViewDataBinding {
  public AbstractBinding(Object _bindingComponent, View _root) {
    super(_root, 0, _bindingComponent);
  }
  public AbstractBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_root, 0, _bindingComponent);
  }
}
