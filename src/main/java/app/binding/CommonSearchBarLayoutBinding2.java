package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The common_search_bar_layout binding that the mapper builds. */
public class CommonSearchBarLayoutBinding2 extends CommonSearchBarLayoutBinding {
  public CommonSearchBarLayoutBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
