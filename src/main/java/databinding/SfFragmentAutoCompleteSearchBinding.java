package databinding;

import app.databinding2.AutoCompleteSearchBinding;
import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/sf_fragment_auto_complete_search; the views and variables are those of AutoCompleteSearchBinding. */
public class SfFragmentAutoCompleteSearchBinding extends AutoCompleteSearchBinding {
  public SfFragmentAutoCompleteSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
