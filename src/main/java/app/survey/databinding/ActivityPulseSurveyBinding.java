/*
 * Keeps the pulse survey screen's header title and both loading skeletons in step with a
 * SurveyViewModel. Setting the model, or a change in either LiveData it watches, marks the binding
 * dirty and asks for a rebind. executeBindings then registers both LiveData again and copies their
 * current values into the views. Until a model is set, the views keep their layout values.
 */
package app.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;

import survey.SurveyViewModel;

/**
 * Binding of activity_pulse_survey: the header (close button, title) over the fragment container
 * and the two loading skeletons (survey home, question). The title follows the view model's page
 * title and the skeletons its progress flag.
 */
public class ActivityPulseSurveyBinding extends ViewDataBinding {
  /** The skeleton shown while the survey home loads. */
  public static final class HomeSkeleton {
    public final View skeletonLayoutHome;

    HomeSkeleton(View skeletonLayoutHome) {
      this.skeletonLayoutHome = skeletonLayoutHome;
    }
  }

  /** The skeleton shown while a question loads. */
  public static final class QuestionSkeleton {
    public final View skeletonLayoutQuestion;

    QuestionSkeleton(View skeletonLayoutQuestion) {
      this.skeletonLayoutQuestion = skeletonLayoutQuestion;
    }
  }

  public final ImageView closeButton;

  public final TextView toolbarTitle;

  public final HomeSkeleton surveySkeleton;

  public final QuestionSkeleton surveyQuestionSkeleton;

  private SurveyViewModel viewModel;

  /**
   * Starts true so the first pass counts as pending; it is read and written only under the
   * binding's lock.
   */
  private boolean dirty = true;

  public ActivityPulseSurveyBinding(DataBindingComponent bindingComponent, View root) {
    // Two observed slots: 0 for the page title and 1 for the progress flag, the ids that
    // executeBindings registers under.
    super(bindingComponent, root, 2);
    closeButton = root.findViewById(R.id.closeButton);
    toolbarTitle = root.findViewById(R.id.textviewHeader);
    surveySkeleton = new HomeSkeleton(root.findViewById(R.id.skeletonLayoutHome));
    surveyQuestionSkeleton = new QuestionSkeleton(root.findViewById(R.id.skeletonLayoutQuestion));
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityPulseSurveyBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_pulse_survey, null, false);
    return new ActivityPulseSurveyBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public SurveyViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(SurveyViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Takes no variable by id and returns false, so the model can only be set through
    // setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirty = true;
    }
    return true;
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
      // Cleared before the values are read, so a change that lands during binding sets it again
      // and gets its own pass.
      dirty = false;
    }
    if (viewModel == null) {
      return;
    }
    // Registering in the same slot drops the previous model's LiveData, so a swapped-out model
    // stops driving the views. Updates arrive only while a lifecycle owner is set on the binding.
    updateLiveDataRegistration(0, viewModel.getPageTitle());
    updateLiveDataRegistration(1, viewModel.getShowProgressBar());
    String title = viewModel.getPageTitle().getValue();
    // A null title leaves the text already shown.
    if (title != null) {
      toolbarTitle.setText(title);
    }
    Boolean loading = viewModel.getShowProgressBar().getValue();
    // One flag drives both skeletons: true shows both, false hides both with GONE, and null leaves
    // them as they are.
    if (loading != null) {
      surveySkeleton.skeletonLayoutHome.setVisibility(loading ? View.VISIBLE : View.GONE);
      surveyQuestionSkeleton.skeletonLayoutQuestion.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
  }
}
