package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_question_detail_page_text_row_layout, which binds no variables. */
public class SfQuestionDetailPageTextRowLayoutBinding extends StaticLayoutBinding {
  /** The row's line of text. */
  public final android.widget.TextView textRow;

  public SfQuestionDetailPageTextRowLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    textRow = root.findViewById(com.simpplr.cb.envestnet.R.id.textRow);
  }
}
