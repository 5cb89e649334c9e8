/*
 * Looks up the results list, refresh layout, progress bar, and empty, error and no-results views
 * once by id, and exposes them as final fields. This class adds no setters, so the owning screen
 * chooses which of these views is visible.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_global_search_confluence_fragment, which binds no variables. */
public class SfGlobalSearchConfluenceFragmentBinding extends StaticLayoutBinding {
  public final PullRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;
  public final View emptyLayout;
  public final TextView emptyText;
  public final View errorLayout;
  public final View rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;

  /**
   * Only the root is taken, and StaticLayoutBinding always receives a null component here.
   */
  public SfGlobalSearchConfluenceFragmentBinding(View root) {
    super(null, root);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    progressBar = root.findViewById(R.id.progressBar);
    // Both emptyLayout and rLayoutNodataAvailable are looked up, so the screen has two separate
    // views it can show for an empty result.
    emptyLayout = root.findViewById(R.id.emptyLayout);
    emptyText = root.findViewById(R.id.emptyText);
    errorLayout = root.findViewById(R.id.errorLayout);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }

  public static SfGlobalSearchConfluenceFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach flag goes straight to LayoutInflater, and the result of inflate becomes this
    // binding's root.
    return new SfGlobalSearchConfluenceFragmentBinding(inflater.inflate(R.layout.sf_global_search_confluence_fragment, parent, attachToParent));
  }
}
