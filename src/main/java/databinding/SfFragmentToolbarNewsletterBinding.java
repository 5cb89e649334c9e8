/*
 * Wraps the sf_fragment_toolbar_newsletter root by passing the component and root to
 * StaticLayoutBinding, with no fields or setters added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_toolbar_newsletter, which binds no variables. */
public class SfFragmentToolbarNewsletterBinding extends StaticLayoutBinding {
  public SfFragmentToolbarNewsletterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
