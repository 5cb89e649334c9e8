/*
 * Wraps the inflated root of this content section as a StaticLayoutBinding. The constructor only
 * forwards its arguments, so child views come from the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_releated_content, which binds no variables. */
public class SfFragmentContentReleatedContentBinding extends StaticLayoutBinding {
  public SfFragmentContentReleatedContentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
