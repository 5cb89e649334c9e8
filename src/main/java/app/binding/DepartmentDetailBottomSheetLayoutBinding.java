/*
 * Adds nothing to DepartmentBottomSheetBinding: the component and root go straight to it, and its
 * lookups supply all of this binding's fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/department_detail_bottom_sheet_layout, which binds no variables. */
public class DepartmentDetailBottomSheetLayoutBinding extends DepartmentBottomSheetBinding {
  public DepartmentDetailBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
