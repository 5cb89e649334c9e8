package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_show_all_people, which binds no variables. */
public class SfListItemShowAllPeopleBinding extends StaticLayoutBinding {
  public SfListItemShowAllPeopleBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
