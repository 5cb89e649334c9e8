package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_people_content, which binds no variables. */
public class SfListItemHomePeopleContentBinding extends StaticLayoutBinding {
  public SfListItemHomePeopleContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
