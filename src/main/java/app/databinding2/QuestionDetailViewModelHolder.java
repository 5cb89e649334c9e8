package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/sf_question_detail_ans_layout: an answer under its question. */
public class QuestionDetailViewModelHolder extends AnswerIncludeBindingImpl {
  public QuestionDetailViewModelHolder(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
