/*
 * Passes the component and root through to the base binding; no child views are found and no state
 * is held.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_attachment_bottom_layout, which binds no variables. */
public class SfAttachmentBottomLayoutBinding extends StaticLayoutBinding {
  public SfAttachmentBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
