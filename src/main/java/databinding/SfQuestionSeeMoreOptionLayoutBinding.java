/*
 * Wraps the root of sf_question_see_more_option_layout in StaticLayoutBinding with no view fields,
 * setters or listeners of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_question_see_more_option_layout, which binds no variables. */
public class SfQuestionSeeMoreOptionLayoutBinding extends StaticLayoutBinding {
  public SfQuestionSeeMoreOptionLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
