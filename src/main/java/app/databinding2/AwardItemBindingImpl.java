/*
 * A binding for the awards list item layout that adds nothing to StaticLayoutBinding; both
 * constructor arguments pass straight through.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_list_item_awards, which binds no variables. */
public class AwardItemBindingImpl extends StaticLayoutBinding {
  public AwardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
