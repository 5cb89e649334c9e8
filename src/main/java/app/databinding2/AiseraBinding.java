/*
 * Binds a layout with no variables. The constructor looks up the two views, marks the binding
 * dirty and requests a rebind, and executeBindings only clears the flag again. The dirty flag is
 * the whole state, read and written under the binding's own lock.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of fragment_aisera: the chat assistant's web view and its progress bar. */
public class AiseraBinding extends ViewDataBinding {
  public final ProgressBar progressBar;
  public final WebView webView;

  /**
   * Starts true, so hasPendingBindings reports work until the first executeBindings.
   */
  private boolean dirty = true;

  public AiseraBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    progressBar = root.findViewById(R.id.progressBar);
    webView = root.findViewById(R.id.webView);
    // Clears any existing tag on the root before setRootTag registers this binding on it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static AiseraBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return new AiseraBinding(null, inflater.inflate(R.layout.fragment_aisera, parent, attachToParent));
  }

  public static AiseraBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AiseraBinding bind(View view) {
    return new AiseraBinding(null, view);
  }

  /**
   * There are no variables, so every id is refused.
   */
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
    // The lock keeps this write consistent with hasPendingBindings and executeBindings running on
    // other threads.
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
