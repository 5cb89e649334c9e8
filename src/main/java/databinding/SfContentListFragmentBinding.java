/*
 * Adds no members to ContentListFragmentBinding; it only gives the content list fragment layout
 * its own binding type with the same constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_content_list_fragment, which binds no variables. */
public class SfContentListFragmentBinding extends app.databinding2.ContentListFragmentBinding {
  public SfContentListFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
