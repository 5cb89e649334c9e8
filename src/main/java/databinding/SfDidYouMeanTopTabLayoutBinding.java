/*
 * Wraps the inflated top tab layout root as a StaticLayoutBinding, passing component and root
 * through unchanged and declaring no fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_did_you_mean_top_tab_layout, which binds no variables. */
public class SfDidYouMeanTopTabLayoutBinding extends StaticLayoutBinding {
  public SfDidYouMeanTopTabLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
