/*
 * Holds the views of the survey outcome screen and binds only one of them from a SurveyViewModel:
 * the other-surveys list is shown or hidden as the model's loader flag changes. The image, texts,
 * dividers and no-data views are found once, in the constructor, and are left to the caller to
 * fill. Setting the model or a change in the loader flag marks the binding dirty and schedules
 * executeBindings.
 */
package app.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.envestnet.R;

import survey.SurveyViewModel;

/**
 * Binding of survey_complete: the outcome (image, title, description, completion date) with the
 * done button, the no-data error and the list of other surveys, which shows while the view model
 * is not loading.
 */
public class SurveyCompleteBinding extends ViewDataBinding {
  public final View mainLayout;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView txtDate;

  public final TextView button;

  public final RecyclerView recyclerView;

  /** The list's frame and the dividers around the done button and the list. */
  public final View layRecyclerView;

  public final View divBtnDone;

  public final View divBig;

  public final View divBottom;

  public final View layNoData;

  public final TextView tvNoData;

  public final TextView tvNoDataDesc;

  private SurveyViewModel viewModel;

  private boolean dirty = true;

  public SurveyCompleteBinding(DataBindingComponent bindingComponent, View root) {
    // One observed slot, slot 0, for the loader flag registered in executeBindings.
    super(bindingComponent, root, 1);
    mainLayout = root.findViewById(R.id.mainLayout);
    imageView = root.findViewById(R.id.imageView);
    titleText = root.findViewById(R.id.titleText);
    descriptionText = root.findViewById(R.id.descriptionText);
    txtDate = root.findViewById(R.id.txtDate);
    button = root.findViewById(R.id.button);
    recyclerView = root.findViewById(R.id.recyclerView);
    layRecyclerView = root.findViewById(R.id.layRecyclerView);
    divBtnDone = root.findViewById(R.id.divBtnDone);
    divBig = root.findViewById(R.id.divBig);
    divBottom = root.findViewById(R.id.divBottom);
    layNoData = root.findViewById(R.id.layNoData);
    tvNoData = root.findViewById(R.id.tvNoData);
    tvNoDataDesc = root.findViewById(R.id.tvNoDataDesc);
    setRootTag(root);
    invalidateAll();
  }

  public static SurveyCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent so its layout parameters resolve, but it is added
    // separately; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.survey_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SurveyCompleteBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public SurveyViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(SurveyViewModel viewModel) {
    // Null is allowed; the next pass then returns early and leaves the list's visibility
    // unchanged.
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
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
      // Cleared before the flag is read, so a change during binding triggers another pass.
      dirty = false;
    }
    if (viewModel == null) {
      return;
    }
    // Registering again in slot 0 replaces the previous model's LiveData, so only the current
    // model drives the list.
    updateLiveDataRegistration(0, viewModel.getShouldShowLoader());
    Boolean loading = viewModel.getShouldShowLoader().getValue();
    // Only an explicit TRUE hides the list: true gives GONE, while false or a value not yet set
    // (null) gives VISIBLE.
    recyclerView.setVisibility(Boolean.TRUE.equals(loading) ? View.GONE : View.VISIBLE);
  }
}
