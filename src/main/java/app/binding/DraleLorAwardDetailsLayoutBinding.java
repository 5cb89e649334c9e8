/*
 * Sends the component and root unchanged to StaticLayoutBinding; this award details binding keeps
 * no views or state of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_award_details_layout, which binds no variables. */
public class DraleLorAwardDetailsLayoutBinding extends StaticLayoutBinding {
  public DraleLorAwardDetailsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
