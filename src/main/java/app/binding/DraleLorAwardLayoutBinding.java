/*
 * Forwards the component and root to StaticLayoutBinding without adding fields, lookups or
 * overrides of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/recognition_hub_award_layout, which binds no variables. */
public class DraleLorAwardLayoutBinding extends StaticLayoutBinding {
  public DraleLorAwardLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
