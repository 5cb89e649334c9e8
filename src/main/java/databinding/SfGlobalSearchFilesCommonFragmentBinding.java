/*
 * Looks up the file search results list, its refresh layout and the no-results view with its two
 * labels, and exposes them as final fields. setIsEmpty switches between the list and the
 * no-results view in a single call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_global_search_files_common_fragment: the file results and their no-results view. */
public class SfGlobalSearchFilesCommonFragmentBinding extends StaticLayoutBinding {
  public final PullRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final View rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;

  public SfGlobalSearchFilesCommonFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Each lookup searches the whole root tree, and a field is null when the layout lacks that id.
    super(bindingComponent, root);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }

  public static SfGlobalSearchFilesCommonFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The component is always null here, and the attach flag goes straight to LayoutInflater.
    return new SfGlobalSearchFilesCommonFragmentBinding(null, inflater.inflate(R.layout.sf_global_search_files_common_fragment, parent, attachToParent));
  }

  /** An empty result shows the no-results view in place of the list. */
  public void setIsEmpty(boolean isEmpty) {
    // The two visibilities are always set together, so exactly one of the two views takes layout
    // space. For example, setIsEmpty(true) makes the no-results view VISIBLE and the list GONE,
    // and false does the reverse.
    rLayoutNodataAvailable.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
  }
}
