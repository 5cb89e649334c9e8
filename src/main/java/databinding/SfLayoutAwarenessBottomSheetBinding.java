package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import answers.AnswerOptionsAdapter;
import app.binding.StaticLayoutBinding;
import app.media.AwarenessAnswerListener;
import app.media.AwarenessSubmissionKt;
import app.media.AwarenessViewModel;
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/sf_layout_awareness_bottom_sheet, the type-1 page's awareness check: shown
 * while the check has questions the reader has not answered, with the current question, its
 * options (the picks kept as the check's answers) and the submit button.
 */
public class SfLayoutAwarenessBottomSheetBinding extends StaticLayoutBinding {
  /** The content's awareness check (app.media.AwarenessViewModel), as the page's binding hands it on. */
  private Object viewModel;

  public final TextView awarenessQuestion;
  public final RecyclerView awarenessOptions;
  public final View awarenessSubmit;

  public SfLayoutAwarenessBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 3);
    awarenessQuestion = root.findViewById(R.id.awarenessQuestion);
    awarenessOptions = root.findViewById(R.id.awarenessOptions);
    awarenessSubmit = root.findViewById(R.id.awarenessSubmit);
  }

  public void setViewModel(Object viewModel) {
    if (this.viewModel != viewModel) {
      this.viewModel = viewModel;
      invalidateAll();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    invalidateAll();
    return false;
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    if (!(viewModel instanceof AwarenessViewModel)) {
      return;
    }
    AwarenessViewModel check = (AwarenessViewModel) viewModel;
    updateLiveDataRegistration(0, check.getValidateAllAdapter());
    updateLiveDataRegistration(1, check.getQuestionLiveData());
    updateLiveDataRegistration(2, check.getSubmitStatus());
    // Due once its questions are loaded and the reader is known not to have taken part; gone while
    // the answers are sent and once they are taken.
    Integer status = check.getSubmitStatus().getValue();
    boolean due = !check.getQuestionList().isEmpty() && Boolean.FALSE.equals(check.getQuestionLiveData().getValue())
        && (status == null || (status != 1 && status != AwarenessSubmissionKt.SUCCESS));
    getRoot().setVisibility(due ? View.VISIBLE : View.GONE);
    if (due && awarenessOptions.getAdapter() == null) {
      QuestionsItem question = check.getCurrentQuestion();
      awarenessQuestion.setText(question.getQuestion());
      awarenessOptions.setLayoutManager(new LinearLayoutManager(getRoot().getContext()));
      awarenessOptions.setAdapter(new AnswerOptionsAdapter(question, new AwarenessAnswerListener(check)));
      awarenessSubmit.setOnClickListener(v -> check.submitAwarenessCheck());
    }
  }
}
