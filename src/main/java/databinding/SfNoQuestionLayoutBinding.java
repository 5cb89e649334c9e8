/*
 * Wraps the root of sf_no_question_layout in StaticLayoutBinding and adds no fields, setters or
 * listeners.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_no_question_layout, which binds no variables. */
public class SfNoQuestionLayoutBinding extends StaticLayoutBinding {
  public SfNoQuestionLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
