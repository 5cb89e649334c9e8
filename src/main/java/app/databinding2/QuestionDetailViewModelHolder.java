package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_question_detail_ans_layout, which binds no variables. */
public class QuestionDetailViewModelHolder extends StaticLayoutBinding {
  public QuestionDetailViewModelHolder(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
