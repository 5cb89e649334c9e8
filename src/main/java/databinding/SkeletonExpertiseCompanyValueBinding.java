/*
 * Gives skeleton_expertise_company_value a binding type; its root goes to StaticLayoutBinding and
 * no view inside the layout is looked up.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/skeleton_expertise_company_value, which binds no variables. */
public class SkeletonExpertiseCompanyValueBinding extends StaticLayoutBinding {
  public SkeletonExpertiseCompanyValueBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
