/*
 * Wraps the award layout's root as a StaticLayoutBinding and exposes no views beyond that root.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_award_layout, which binds no variables. */
public class PeerAwardItemBinding extends StaticLayoutBinding {
  public PeerAwardItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
