/*
 * Gives the video search screen handles to its pull-to-refresh wrapper, results list and
 * no-results area, each found once from the root. It binds no data and has no inflate helper, so
 * the caller inflates the layout and passes the root in.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/fragment_video_search: the results list, its refresh, and the no-results view. */
public class FragmentVideoSearchBinding extends StaticLayoutBinding {
  public final PullRefreshLayout swipeRefreshLayout;

  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so only visibility and other View operations are available on it
   * without a cast.
   */
  public final View rLayoutNodataAvailable;

  public final TextView noresultstextview;

  public final TextView noresultstextviewText;

  public FragmentVideoSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }
}
