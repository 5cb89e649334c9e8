/*
 * Wraps the sf_fragment_event_titlebar root by handing the component and root to
 * StaticLayoutBinding, with no view fields or setters added.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_event_titlebar, which binds no variables. */
public class SfFragmentEventTitlebarBinding extends StaticLayoutBinding {
  public SfFragmentEventTitlebarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
