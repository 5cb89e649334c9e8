/*
 * Wraps the root of sf_question_sort_bottom_layout in StaticLayoutBinding with no view fields,
 * setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_question_sort_bottom_layout, which binds no variables. */
public class SfQuestionSortBottomLayoutBinding extends StaticLayoutBinding {
  public SfQuestionSortBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
