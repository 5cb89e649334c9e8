/*
 * Turns the values sheet's inflated root into a binding with no variables by passing the component
 * and root to StaticLayoutBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/experties_company_values_sheet, which binds no variables. */
public class ExpertiesDorlaZaSheetBinding extends StaticLayoutBinding {
  public ExpertiesDorlaZaSheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
