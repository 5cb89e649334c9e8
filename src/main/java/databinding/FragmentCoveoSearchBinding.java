package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_garlanix_search, which binds no variables. */
public class FragmentCoveoSearchBinding extends StaticLayoutBinding {
  public FragmentCoveoSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
