/*
 * Wraps the root of sf_question_delete_bottomsheet_layout in StaticLayoutBinding with no view
 * fields, setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_question_delete_bottomsheet_layout, which binds no variables. */
public class SfQuestionDeleteBottomsheetLayoutBinding extends StaticLayoutBinding {
  public SfQuestionDeleteBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
