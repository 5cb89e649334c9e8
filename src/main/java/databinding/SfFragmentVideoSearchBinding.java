package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_video_search, which binds no variables. */
public class SfFragmentVideoSearchBinding extends StaticLayoutBinding {
  public SfFragmentVideoSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
