package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_site_about, which binds no variables. */
public class SfListItemSiteAboutBinding extends StaticLayoutBinding {
  public SfListItemSiteAboutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
