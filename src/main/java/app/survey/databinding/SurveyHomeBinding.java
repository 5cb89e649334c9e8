/*
 * Fills the survey home screen from a SurveyResponse: the name is set directly, and the estimated
 * time and the days until the survey closes are formatted through string resources. Nothing is
 * observed, so the views change only when setSurveyResponse is called, which marks the binding
 * dirty and schedules executeBindings. The help and Start buttons are exposed for the caller to
 * wire.
 */
package app.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse;
import com.simpplr.cb.envestnet.R;

/** Binding of survey_home: the survey's name, how long it takes, when it closes, and Start. */
public class SurveyHomeBinding extends ViewDataBinding {
  public final TextView tvSurveyName;

  public final TextView tvEstimatedTime;

  public final TextView tvClosesIn;

  public final View btnAnonymousHelp;

  public final TextView btnStart;

  private SurveyResponse surveyResponse;

  private boolean dirty = true;

  public SurveyHomeBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed slots: no field change ever reaches this binding.
    super(bindingComponent, root, 0);
    tvSurveyName = root.findViewById(R.id.tvSurveyName);
    tvEstimatedTime = root.findViewById(R.id.tvEstimatedTime);
    tvClosesIn = root.findViewById(R.id.tvClosesIn);
    btnAnonymousHelp = root.findViewById(R.id.btnAnonymousHelp);
    btnStart = root.findViewById(R.id.btnStart);
    setRootTag(root);
    invalidateAll();
  }

  public static SurveyHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.survey_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SurveyHomeBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public void setSurveyResponse(SurveyResponse surveyResponse) {
    // A null response is accepted; the views then keep whatever they showed before.
    this.surveyResponse = surveyResponse;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so there is no change to report.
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
      dirty = false;
    }
    // Without a response the pass ends here and no text is touched.
    if (surveyResponse == null) {
      return;
    }
    tvSurveyName.setText(surveyResponse.getSurveyName());
    tvEstimatedTime.setText(getRoot().getContext().getString(
        R.string.survey_completion_time, String.valueOf(surveyResponse.getEstimatedTime())));
    tvClosesIn.setText(getRoot().getContext().getString(
        R.string.survey_closes_in_days, String.valueOf(surveyResponse.getSurveyClosedInDays())));
  }
}
