package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_content_tab, which binds no variables. */
public class SfListItemHomeContentTabBinding extends StaticLayoutBinding {
  public SfListItemHomeContentTabBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
