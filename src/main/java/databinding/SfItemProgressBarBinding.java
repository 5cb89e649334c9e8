/*
 * Takes its views and behaviour from app.databinding2.ProgressBarItemBinding, forwarding only the
 * component and root to that class's constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding2.ProgressBarItemBinding;

/** Binding of layout/sf_item_progress_bar, which binds no variables. */
public class SfItemProgressBarBinding extends ProgressBarItemBinding {
  public SfItemProgressBarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
