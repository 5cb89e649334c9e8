package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_item_progress_bar, which binds no variables. */
public class SfItemProgressBarBinding extends StaticLayoutBinding {
  public SfItemProgressBarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
