/*
 * Binds the hires-and-celebrations screen: a SwipeRefreshLayout around a RecyclerView whose data
 * comes from the view model's tiles LiveData. executeBindings registers that LiveData in slot 0.
 * Each change then goes through onFieldChange, marks the binding dirty and triggers another bind,
 * which passes the current list to UiUtils.setRecyclerData. Each of the three setters stores its
 * value and requests a rebind.
 */
package app.databinding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.awards.UiUtils;
import com.simpplr.cb.envestnet.R;
import java.util.ArrayList;
import viewmodels.HireCelebrationViewModel;

/** Binding of sf_fragment_hire_and_celebration: a pull-to-refresh list of people, the view model's people (tiles) bound to the list's adapter. */
public class HireAndCelebrationBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView recyclerView;

  /**
   * Typed as Object. executeBindings reads it only when it is a HireCelebrationViewModel; any
   * other value binds the same as null.
   */
  private Object viewModel;

  private Boolean showHeader;

  private Boolean disableEmptyUI;

  private boolean dirty = true;

  public HireAndCelebrationBinding(DataBindingComponent bindingComponent, View root) {
    // One local field slot, holding the tiles LiveData registered in executeBindings.
    super(bindingComponent, root, 1);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public Object getViewModel() {
    return viewModel;
  }

  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  public Boolean getShowHeader() {
    return showHeader;
  }

  public void setShowHeader(Boolean showHeader) {
    this.showHeader = showHeader;
    invalidateAll();
  }

  public Boolean getDisableEmptyUI() {
    return disableEmptyUI;
  }

  public void setDisableEmptyUI(Boolean disableEmptyUI) {
    this.disableEmptyUI = disableEmptyUI;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The view model's people (field 0) changed: the list is bound again.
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
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    LiveData<?> tiles = viewModel instanceof HireCelebrationViewModel ? ((HireCelebrationViewModel) viewModel).getTiles() : null;
    updateLiveDataRegistration(0, tiles);
    // With no tiles LiveData the registration is cleared and the list is left as it was, not
    // emptied.
    if (tiles != null) {
      // The unchecked cast treats the LiveData's value as an ArrayList of objects. A new UiUtils,
      // built with argument 0, is created on every bind to hand that list to the RecyclerView.
      new UiUtils(0).setRecyclerData(recyclerView, (ArrayList<Object>) tiles.getValue());
    }
  }
}
