/*
 * Wraps the inflated content topics root; the constructor only forwards its arguments and the
 * class keeps no fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_topics, which binds no variables. */
public class SfFragmentContentTopicsBinding extends StaticLayoutBinding {
  public SfFragmentContentTopicsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
