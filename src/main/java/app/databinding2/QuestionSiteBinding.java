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
import com.simpplr.cb.envestnet.R;

/** Binding of question_site: the site search and list of the question site picker, with Next. */
public class QuestionSiteBinding extends ViewDataBinding {
  public final View surveyAlertInDetails;

  public final TextView surveyBanner;

  public final EditText searchEditText;

  public final ImageView clearSearch;

  public final TextView cancelAction;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView siteRecyclerView;

  public final TextView btnNext;

  private Object viewModel;

  private boolean dirty = true;

  public QuestionSiteBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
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
    View root = inflater.inflate(R.layout.question_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new QuestionSiteBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
  }
}
