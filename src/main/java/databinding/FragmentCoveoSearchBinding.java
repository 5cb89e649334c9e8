package databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import app.binding.CommonErrorLayoutBinding;
import app.binding.CommonErrorLayoutBinding2;
import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_garlanix_search: the search page and the error panel it may show. */
public class FragmentCoveoSearchBinding extends StaticLayoutBinding {
  public final WebView webView;

  public final CommonErrorLayoutBinding errorLayout;

  protected Integer mErrorVisibility;

  public FragmentCoveoSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    webView = root.findViewById(R.id.webView);
    errorLayout = new CommonErrorLayoutBinding2(bindingComponent, root.findViewById(R.id.errorLayout));
    errorLayout.setHasData(true);
    errorLayout.executePendingBindings();
  }

  /** Shows or hides the error panel's no-data view (a View visibility constant). */
  public void setErrorVisibility(Integer errorVisibility) {
    mErrorVisibility = errorVisibility;
    errorLayout.rLayoutNodataAvailable.setVisibility(safeUnbox(errorVisibility));
  }
}
