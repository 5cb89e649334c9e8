/*
 * Wraps the root of sf_recent_popular_separator in StaticLayoutBinding, adding no fields, setters
 * or listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_recent_popular_separator, which binds no variables. */
public class SfRecentPopularSeparatorBinding extends StaticLayoutBinding {
  public SfRecentPopularSeparatorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
