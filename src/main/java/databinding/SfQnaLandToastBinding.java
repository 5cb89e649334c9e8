/*
 * Wraps the root of sf_qna_land_toast in StaticLayoutBinding and adds no fields or setters.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_qna_land_toast, which binds no variables. */
public class SfQnaLandToastBinding extends StaticLayoutBinding {
  public SfQnaLandToastBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
