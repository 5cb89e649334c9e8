package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_links, which binds no variables. */
public class SfListItemLinksBinding extends StaticLayoutBinding {
  public SfListItemLinksBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
