package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** The app's binding inflater: a layout's binding, found through the binding mappers. */
public final class p_2 {
  private p_2() {
  }

  public static <T extends ViewDataBinding> T i(LayoutInflater inflater, int layoutId, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }
}
