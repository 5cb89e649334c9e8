package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_enterprise_search, which binds no variables; its views are those of EnterpriseSearchFragmentBinding. */
public class FragmentEnterpriseSearchBinding extends EnterpriseSearchFragmentBinding {
  public FragmentEnterpriseSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
