package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_home_carousal_mobile_standard, which binds no variables. */
public class SfListItemHomeCarousalMobileStandardBinding extends StaticLayoutBinding {
  public SfListItemHomeCarousalMobileStandardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
