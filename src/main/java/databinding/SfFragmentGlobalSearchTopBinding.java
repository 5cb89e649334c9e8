package databinding;

import app.databinding2.GlobalSearchTopBinding;
import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/sf_fragment_global_search_top; the views and variables are those of GlobalSearchTopBinding. */
public class SfFragmentGlobalSearchTopBinding extends GlobalSearchTopBinding {
  public SfFragmentGlobalSearchTopBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
