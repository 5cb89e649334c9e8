/*
 * Drives the login screen's visibility from four nullable flags. Each flag setter stores its value
 * and calls invalidateAll, which marks the binding dirty and requests a rebind. executeBindings
 * then turns the flags into the visibility of the spinner, error panel, wait panel and web view,
 * and exactly one of the four is visible after each rebind. The view model is stored, but no view
 * reads it here.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;

import viewmodel.LoginViewModel;

/**
 * Binding of sf_activity_login. The flags choose what the screen shows: the spinner while
 * loading, the error panel with its retry button, the wait-for-browser panel in the browser flow,
 * else the sign-in web view.
 */
public class SfActivityLoginBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final Button tryAgainButton;

  public final Button verifyButton;

  public final LinearLayout waitForAuthLayout;

  private final ProgressBar loadingView;

  private final LinearLayout errorLayout;

  private final WebView webView;

  private LoginViewModel viewModel;

  private Boolean isLoading;

  private Boolean isErrorCame;

  private Boolean isLoginWithBrowserFlowEnable;

  private Boolean isComingFromBrowserLogin;

  /**
   * Starts true so the first rebind runs before any flag is set; reads and writes hold this
   * object's lock.
   */
  private boolean dirty = true;

  public SfActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.backButton);
    tryAgainButton = root.findViewById(R.id.tryAgainButton);
    verifyButton = root.findViewById(R.id.verifyButton);
    waitForAuthLayout = root.findViewById(R.id.waitForAuthLayout);
    loadingView = root.findViewById(R.id.loadingView);
    errorLayout = root.findViewById(R.id.errorLayout);
    webView = root.findViewById(R.id.webView);
    // Clearing the plain tag and then calling setRootTag marks the root as owned by this binding,
    // so DataBindingUtil can find the binding from the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public LoginViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(LoginViewModel viewModel) {
    // Unlike the flag setters, this one requests no rebind.
    this.viewModel = viewModel;
  }

  public Boolean getIsLoading() {
    return isLoading;
  }

  public void setIsLoading(Boolean isLoading) {
    this.isLoading = isLoading;
    invalidateAll();
  }

  public Boolean getIsErrorCame() {
    return isErrorCame;
  }

  public void setIsErrorCame(Boolean isErrorCame) {
    this.isErrorCame = isErrorCame;
    invalidateAll();
  }

  public Boolean getIsLoginWithBrowserFlowEnable() {
    return isLoginWithBrowserFlowEnable;
  }

  public void setIsLoginWithBrowserFlowEnable(Boolean isLoginWithBrowserFlowEnable) {
    this.isLoginWithBrowserFlowEnable = isLoginWithBrowserFlowEnable;
    invalidateAll();
  }

  public Boolean getIsComingFromBrowserLogin() {
    return isComingFromBrowserLogin;
  }

  public void setIsComingFromBrowserLogin(Boolean isComingFromBrowserLogin) {
    this.isComingFromBrowserLogin = isComingFromBrowserLogin;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable fields are tracked, so no field change triggers a rebind.
   */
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
    // dirty is cleared before the flags are read, so a setter that runs during the rebind marks it
    // dirty again and its change is not lost.
    synchronized (this) {
      dirty = false;
    }
    // Null flags count as false, and coming back from a browser login counts as loading; for
    // example, isLoading null with isComingFromBrowserLogin true gives loading true.
    boolean loading = Boolean.TRUE.equals(isLoading) || Boolean.TRUE.equals(isComingFromBrowserLogin);
    boolean error = Boolean.TRUE.equals(isErrorCame);
    boolean browserFlow = Boolean.TRUE.equals(isLoginWithBrowserFlowEnable);
    // An error wins over everything, loading wins over the browser flow, and the web view shows
    // only when none apply; for example, error false, loading false and browserFlow true show only
    // waitForAuthLayout.
    loadingView.setVisibility(loading && !error ? View.VISIBLE : View.GONE);
    errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
    waitForAuthLayout.setVisibility(browserFlow && !error && !loading ? View.VISIBLE : View.GONE);
    webView.setVisibility(!browserFlow && !error && !loading ? View.VISIBLE : View.GONE);
  }
}
