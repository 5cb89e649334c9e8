/*
 * Binding for the recognition post layout, whose root view is itself the swipe-refresh container.
 * It looks up the two lists and the web view once and holds a view model for callers. Setting the
 * view model only stores it and does not request a rebind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.commons.views.ObservableWebView;
import com.simpplr.cb.envestnet.R;
import recognition.RecognitionViewModel;

/**
 * Binding of layout/fragment_recognition_post: a person's award chips above the posts of the
 * chosen award, and the hidden web view that resolves links in them.
 */
public class FragmentRecognitionPostBinding extends StaticLayoutBinding {
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView awardsRecycler;
  public final RecyclerView pageRecycler;
  public final ObservableWebView wbPlaceHolderWebViewForJavaScript;
  private RecognitionViewModel viewModel;

  public FragmentRecognitionPostBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // The cast requires the layout's root element to be a SwipeRefreshLayout; any other root type
    // throws ClassCastException here.
    swipeRefresh = (SwipeRefreshLayout) root;
    awardsRecycler = root.findViewById(R.id.awardsRecycler);
    pageRecycler = root.findViewById(R.id.pageRecycler);
    wbPlaceHolderWebViewForJavaScript = root.findViewById(R.id.wbPlaceHolderWebViewForJavaScript);
  }

  public static FragmentRecognitionPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, and addView is skipped when parent is null,
    // so a null parent is allowed.
    View root = inflater.inflate(R.layout.fragment_recognition_post, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    // No DataBindingComponent is passed, so the binding is built with null.
    return new FragmentRecognitionPostBinding(null, root);
  }

  public RecognitionViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(RecognitionViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
