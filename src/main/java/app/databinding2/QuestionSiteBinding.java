/*
 * Binds the site picker of a new question. The constructor finds its views, tags the root and
 * schedules a first bind. One dirty flag, guarded by the binding's lock, stands for everything.
 * setViewModel, invalidateAll and any change to the observed selected site set it, and
 * executeBindings clears it before reading the view model. Each bind re-registers the selected
 * site under local field 0, then hands btnNext to a_2.i when a site is chosen and to a_2.h
 * otherwise.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.questions.QuestionListViewModel;
import com.simpplr.cb.envestnet.R;
import retrofit2.a_2;

/** Binding of question_site: the site search and list of the question site picker, with Next (enabled once a site is chosen). */
public class QuestionSiteBinding extends ViewDataBinding {
  public final View surveyAlertInDetails;

  public final TextView surveyBanner;

  public final EditText searchEditText;

  public final ImageView clearSearch;

  public final TextView cancelAction;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView siteRecyclerView;

  public final TextView btnNext;

  private QuestionListViewModel viewModel;

  /**
   * Starts true, so hasPendingBindings reports work before any setter runs.
   */
  private boolean dirty = true;

  public QuestionSiteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    surveyAlertInDetails = root.findViewById(R.id.surveyAlertInDetails);
    surveyBanner = root.findViewById(R.id.surveyBanner);
    searchEditText = root.findViewById(R.id.searchEditText);
    clearSearch = root.findViewById(R.id.clearSearch);
    cancelAction = root.findViewById(R.id.cancelAction);
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
    siteRecyclerView = root.findViewById(R.id.siteRecyclerView);
    btnNext = root.findViewById(R.id.btnNext);
    setRootTag(root);
    invalidateAll();
  }

  public static QuestionSiteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.question_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new QuestionSiteBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public QuestionListViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(QuestionListViewModel viewModel) {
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
    // Returning true for any field tells the base class that this change needs a rebind.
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
      dirty = false;
    }
    // The flag is already cleared here, so nothing binds again until setViewModel or a field
    // change sets it.
    if (viewModel == null) {
      return;
    }
    // Registering on every bind moves the observer to the current view model's LiveData after
    // setViewModel replaces it.
    updateLiveDataRegistration(0, viewModel.getSelectedSite());
    if (viewModel.getSelectedSite().getValue() != null) {
      a_2.i(btnNext);
    } else {
      a_2.h(btnNext);
    }
  }
}
