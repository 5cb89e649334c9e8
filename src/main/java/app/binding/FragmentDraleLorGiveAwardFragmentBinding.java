/*
 * Wraps the give-award fragment layout's root as a binding with no variables; its constructor only
 * forwards the component and root to StaticLayoutBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_recognition_hub_give_award_fragment, which binds no variables. */
public class FragmentDraleLorGiveAwardFragmentBinding extends StaticLayoutBinding {
  public FragmentDraleLorGiveAwardFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
