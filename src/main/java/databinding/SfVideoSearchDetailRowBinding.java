package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_video_search_detail_row, which binds no variables. */
public class SfVideoSearchDetailRowBinding extends StaticLayoutBinding {
  public SfVideoSearchDetailRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
