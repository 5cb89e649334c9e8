/*
 * Wraps the inflated rejected-content top bar root; nothing is bound and no views are looked up
 * beyond what StaticLayoutBinding does.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_rejected_topbar, which binds no variables. */
public class SfFragmentContentRejectedTopbarBinding extends StaticLayoutBinding {
  public SfFragmentContentRejectedTopbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
