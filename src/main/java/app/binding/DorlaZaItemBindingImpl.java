package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/company_values_list_item, which binds no variables. */
public class DorlaZaItemBindingImpl extends StaticLayoutBinding {
  public DorlaZaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
