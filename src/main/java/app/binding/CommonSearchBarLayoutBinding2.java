package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/common_search_bar_layout, which binds no variables. */
public class CommonSearchBarLayoutBinding2 extends StaticLayoutBinding {
  public CommonSearchBarLayoutBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
