/*
 * Holds the inflated approve-or-reject root for content with no fields of its own; all behavior
 * comes from StaticLayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_approve_reject, which binds no variables. */
public class SfFragmentContentApproveRejectBinding extends StaticLayoutBinding {
  public SfFragmentContentApproveRejectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
