package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/company_values_list_item, as the mapper makes it; the variables are in DorlaZaItemBinding. */
public class DorlaZaItemBindingImpl extends DorlaZaItemBinding {
  public DorlaZaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
