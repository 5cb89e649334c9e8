package activitybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.help.feedback.HelpFeedbackViewModel;

/** The help-and-feedback screen (layout help_feedback_activity), bound to its view model. */
public abstract class HelpFeedbackActivityBinding extends ViewDataBinding {
  public final View surveyAlertInHnF;

  protected HelpFeedbackViewModel mViewModel;

  protected HelpFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View surveyAlertInHnF) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surveyAlertInHnF = surveyAlertInHnF;
  }

  public abstract void setViewModel(HelpFeedbackViewModel viewModel);

  public HelpFeedbackViewModel getViewModel() {
    return mViewModel;
  }
}
