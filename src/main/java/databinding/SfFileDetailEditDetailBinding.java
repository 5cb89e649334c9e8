/*
 * Wraps the inflated file detail edit section root; the constructor forwards both arguments to
 * StaticLayoutBinding and keeps no fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_file_detail_edit_detail, which binds no variables. */
public class SfFileDetailEditDetailBinding extends StaticLayoutBinding {
  public SfFileDetailEditDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
