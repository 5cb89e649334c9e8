/*
 * Wraps the root of sf_skeleton_page_detail in StaticLayoutBinding, adding no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_skeleton_page_detail, which binds no variables. */
public class SfSkeletonPageDetailBinding extends StaticLayoutBinding {
  public SfSkeletonPageDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
