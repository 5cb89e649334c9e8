package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_content_approve_reject, which binds no variables. */
public class FragmentContentApproveRejectBinding extends StaticLayoutBinding {
  /**
   * Wraps the content approve/reject layout's inflated root for data binding, forwarding the
   * component and root to StaticLayoutBinding and adding no views.
   */
  public FragmentContentApproveRejectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
