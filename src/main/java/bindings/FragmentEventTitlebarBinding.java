/*
 * Wraps an inflated fragment_event_titlebar root in a binding that declares no views or fields of
 * its own.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_event_titlebar, which binds no variables. */
public class FragmentEventTitlebarBinding extends StaticLayoutBinding {
  public FragmentEventTitlebarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
