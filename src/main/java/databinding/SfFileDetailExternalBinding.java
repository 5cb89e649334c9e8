/*
 * Wraps the inflated external file detail root and adds no fields; view access goes through the
 * root or StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_file_detail_external, which binds no variables. */
public class SfFileDetailExternalBinding extends StaticLayoutBinding {
  public SfFileDetailExternalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
