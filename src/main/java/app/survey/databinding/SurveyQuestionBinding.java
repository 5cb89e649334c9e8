/*
 * Binds the survey question screen from three values set by the caller: the SurveyResponse, the
 * 1-based progress number and whether Next may be pressed. Each setter marks the binding dirty and
 * schedules executeBindings, which enables and fades Next and writes the progress count. The
 * options list, comment views and Back button are exposed for the caller to fill and wire.
 */
package app.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of survey_question: the progress bars and count, the question, its options, the
 * comment editor and the back and next buttons. Next is enabled as nextEnabled says.
 */
public class SurveyQuestionBinding extends ViewDataBinding {
  public final LinearLayout progressContainer;

  public final TextView tvProgress;

  public final View nsScrollview;

  public final TextView tvQuestion;

  public final TextView tvInfoChooseMultiple;

  public final RecyclerView recyclerViewAnswerOptions;

  public final View layoutAddComment;

  public final View addCommentButton;

  public final View btnCommentHelp;

  public final View layoutEditComment;

  public final EditText edtAddComment;

  public final TextView btnBack;

  public final TextView btnNext;

  private SurveyResponse surveyResponse;

  /**
   * Shown as-is in the progress text; nothing here checks it against the question count.
   */
  private int progress;

  /**
   * False until set, so Next starts disabled and faded on the first pass.
   */
  private boolean nextEnabled;

  private boolean dirty = true;

  public SurveyQuestionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    progressContainer = root.findViewById(R.id.progressContainer);
    tvProgress = root.findViewById(R.id.tvProgress);
    nsScrollview = root.findViewById(R.id.nsScrollview);
    tvQuestion = root.findViewById(R.id.tvQuestion);
    tvInfoChooseMultiple = root.findViewById(R.id.tvInfoChooseMultiple);
    recyclerViewAnswerOptions = root.findViewById(R.id.recyclerViewAnswerOptions);
    layoutAddComment = root.findViewById(R.id.layoutAddComment);
    addCommentButton = root.findViewById(R.id.addCommentButton);
    btnCommentHelp = root.findViewById(R.id.btnCommentHelp);
    layoutEditComment = root.findViewById(R.id.layoutEditComment);
    edtAddComment = root.findViewById(R.id.edtAddComment);
    btnBack = root.findViewById(R.id.btnBack);
    btnNext = root.findViewById(R.id.btnNext);
    setRootTag(root);
    invalidateAll();
  }

  public static SurveyQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SurveyQuestionBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public SurveyResponse getSurveyResponse() {
    return surveyResponse;
  }

  public void setSurveyResponse(SurveyResponse surveyResponse) {
    this.surveyResponse = surveyResponse;
    invalidateAll();
  }

  public void setProgress(int progress) {
    // Only the count text reads this value, so it appears only once a response is set.
    this.progress = progress;
    invalidateAll();
  }

  public void setNextEnabled(boolean nextEnabled) {
    // Kept as a separate value because Next's state is reapplied on every pass, not only when a
    // response is present.
    this.nextEnabled = nextEnabled;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Observes nothing; only the setters cause a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared first, so a setter called during binding schedules another pass.
      dirty = false;
    }
    // Applied even without a response, so Next can be enabled or disabled before the survey
    // arrives.
    btnNext.setEnabled(nextEnabled);
    // The disabled look is half opacity; enabled is fully opaque.
    btnNext.setAlpha(nextEnabled ? 1f : 0.5f);
    // Without a response the progress text keeps its previous value.
    if (surveyResponse != null) {
      // The total is the response's question count, read again on each pass, so a changed list
      // shows up at the next rebind.
      int count = surveyResponse.getSurveyQuestions().size();
      // Progress and total are passed as integers into the resource: progress 3 with 10 questions
      // fills its two placeholders with 3 and 10.
      tvProgress.setText(getRoot().getContext().getString(R.string.survey_question_progress, progress, count));
    }
  }
}
