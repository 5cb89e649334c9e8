package databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import app.binding.CommonErrorLayoutBinding;
import app.binding.CommonErrorLayoutBinding2;
import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_garlanix_search: the search page's web view over the error layout. */
public class FragmentCoveoSearchBinding extends StaticLayoutBinding {
  public final WebView webView;

  public final CommonErrorLayoutBinding errorLayout;

  public FragmentCoveoSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    webView = root.findViewById(R.id.garlanix_web_view);
    errorLayout = new CommonErrorLayoutBinding2(bindingComponent, root.findViewById(R.id.garlanix_error_layout));
  }

  /** Shows or hides the error layout (a View visibility). */
  public void setErrorVisibility(int visibility) {
    errorLayout.getRoot().setVisibility(visibility);
  }
}
