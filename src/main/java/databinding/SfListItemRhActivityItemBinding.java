package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_rh_activity_item, which binds no variables. */
public class SfListItemRhActivityItemBinding extends StaticLayoutBinding {
  public SfListItemRhActivityItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
