package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_question_detail_page_text_row_layout, which binds no variables. */
public class SfQuestionDetailPageTextRowLayoutBinding extends StaticLayoutBinding {
  public SfQuestionDetailPageTextRowLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
