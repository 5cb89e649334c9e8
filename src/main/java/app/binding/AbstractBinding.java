/*
 * Base for bindings that hold no views of their own; the first constructor passes zero as the
 * count of observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBinding extends ViewDataBinding {
  public AbstractBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
  public AbstractBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
