package activitybinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;
import app.help.feedback.HelpFeedbackViewModel;

/**
 * Binding of help_feedback_activity. The screen looks its form views up itself; the binding keeps
 * the survey alert slot and the view model.
 */
public abstract class HelpFeedbackActivityBinding extends StaticLayoutBinding {
  public final View surveyAlertInHnF;

  protected HelpFeedbackViewModel mViewModel;

  protected HelpFeedbackActivityBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    surveyAlertInHnF = root.findViewById(R.id.surveyAlertInHnF);
  }

  public HelpFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(HelpFeedbackViewModel viewModel) {
    mViewModel = viewModel;
  }
}
