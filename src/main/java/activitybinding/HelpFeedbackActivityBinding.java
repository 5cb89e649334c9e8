package activitybinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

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

  /**
   * Binds the form to [viewModel]: the description follows the text field, submit sends it, and
   * the answer thanks the user and closes the screen (or says it failed and allows a retry).
   */
  public void setViewModel(HelpFeedbackViewModel viewModel) {
    mViewModel = viewModel;
    if (viewModel == null) return;
    View root = getRoot();
    EditText description = root.findViewById(R.id.edDescription);
    description.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void afterTextChanged(Editable s) { viewModel.getDescription().setValue(s.toString()); }
    });
    root.findViewById(R.id.submit).setOnClickListener(v -> {
      if (viewModel.submit()) finishWith(root, R.string.help_feedback_sucess_message);
    });
    if (getLifecycleOwner() != null) {
      viewModel.getHelpFeedbackRepository().getSubmitFailed().observe(getLifecycleOwner(), failed -> {
        if (Boolean.FALSE.equals(failed)) {
          finishWith(root, R.string.help_feedback_sucess_message);
        } else {
          Toast.makeText(root.getContext(), R.string.error_something_went_wrong_try_later, Toast.LENGTH_SHORT).show();
          viewModel.getSendEnabled().setValue(true);
        }
      });
    }
  }

  private static void finishWith(View root, int messageId) {
    Toast.makeText(root.getContext(), messageId, Toast.LENGTH_SHORT).show();
    Context context = root.getContext();
    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    if (context instanceof Activity) ((Activity) context).finish();
  }
}
