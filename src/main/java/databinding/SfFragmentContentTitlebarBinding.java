/*
 * Wraps the inflated content title bar root, forwarding component and root to StaticLayoutBinding
 * without looking up any views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_titlebar, which binds no variables. */
public class SfFragmentContentTitlebarBinding extends StaticLayoutBinding {
  public SfFragmentContentTitlebarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
