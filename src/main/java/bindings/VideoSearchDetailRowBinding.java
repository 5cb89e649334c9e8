package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/video_search_detail_row, which binds no variables. */
public class VideoSearchDetailRowBinding extends StaticLayoutBinding {
  public VideoSearchDetailRowBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
