package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/item_progress_bar_common as the mapper makes it: the loading row that the
 * list adapters take as databinding.ItemProgressBarCommonBinding. It binds no variables.
 */
public class ItemProgressBarCommonBinding extends databinding.ItemProgressBarCommonBinding {
  private boolean dirty = true;

  public ItemProgressBarCommonBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, (ProgressBar) root.findViewById(R.id.progressBar));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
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
}
