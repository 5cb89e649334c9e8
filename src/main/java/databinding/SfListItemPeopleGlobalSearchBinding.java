package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_people_global_search, which binds no variables. */
public class SfListItemPeopleGlobalSearchBinding extends StaticLayoutBinding {
  public SfListItemPeopleGlobalSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
