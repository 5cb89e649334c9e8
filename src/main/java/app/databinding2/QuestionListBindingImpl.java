/*
 * Builds the question list fragment's binding by passing the component and inflated root to its
 * parent unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_fragment_question_list, which binds no variables. */
public class QuestionListBindingImpl extends databinding.SfFragmentQuestionListBinding {
  public QuestionListBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
