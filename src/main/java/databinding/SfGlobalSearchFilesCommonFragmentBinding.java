package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_global_search_files_common_fragment: the result list and its no-data panel. */
public class SfGlobalSearchFilesCommonFragmentBinding extends StaticLayoutBinding {
  public final PullRefreshLayout refreshLayout;
  /** The same view as refreshLayout. */
  public final PullRefreshLayout swipeRefreshLayout;
  public final RecyclerView rvSearchResult;
  public final View rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;

  public SfGlobalSearchFilesCommonFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    swipeRefreshLayout = refreshLayout;
    rvSearchResult = root.findViewById(R.id.rvSearchResult);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }

  /** An empty result shows the no-results panel over the list. */
  public void setIsEmpty(Boolean isEmpty) {
    boolean empty = safeUnbox(isEmpty);
    if (empty) {
      noresultstextview.setText(R.string.common_no_list_item);
      noresultstextviewText.setText(null);
    }
    rLayoutNodataAvailable.setVisibility(empty ? View.VISIBLE : View.GONE);
  }
}
