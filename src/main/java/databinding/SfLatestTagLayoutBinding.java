package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_latest_tag_layout, which binds no variables. */
public class SfLatestTagLayoutBinding extends StaticLayoutBinding {
  public SfLatestTagLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
