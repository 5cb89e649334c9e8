package databinding;

import app.databinding2.GlobalSearchQuestionBinding;
import android.view.View;

import androidx.databinding.DataBindingComponent;


/** Binding of layout/global_search_question_fragment; the views and variables are those of GlobalSearchQuestionBinding. */
public class GlobalSearchQuestionFragmentBinding extends GlobalSearchQuestionBinding {
  public GlobalSearchQuestionFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
