/*
 * Hands the component and root to the base binding and adds nothing else: no fields, no lookups
 * and no setters of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/question_detail_answer_actions, which binds no variables. */
public class QuestionDetailAnswerActionsBinding extends StaticLayoutBinding {
  public QuestionDetailAnswerActionsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
