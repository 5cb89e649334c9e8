/*
 * Holds the inflated content toolbar root as a StaticLayoutBinding; no views are found and no
 * variables are bound here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_toolbar, which binds no variables. */
public class SfFragmentContentToolbarBinding extends StaticLayoutBinding {
  public SfFragmentContentToolbarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
