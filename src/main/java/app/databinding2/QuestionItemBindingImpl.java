package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_autocomplete_question_list, which binds no variables. */
public class QuestionItemBindingImpl extends StaticLayoutBinding {
  public QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
