/*
 * Wraps the inflated content bottom bar root as a StaticLayoutBinding, forwarding component and
 * root unchanged and declaring no members.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_content_bottombar, which binds no variables. */
public class SfFragmentContentBottombarBinding extends StaticLayoutBinding {
  public SfFragmentContentBottombarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
