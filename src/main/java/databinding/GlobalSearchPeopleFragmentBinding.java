package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/global_search_people_fragment, which binds no variables. */
public class GlobalSearchPeopleFragmentBinding extends StaticLayoutBinding {
  public GlobalSearchPeopleFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
