/*
 * Finds the video list, its pull-to-refresh wrapper, the loader and the empty-state views, and
 * keeps a public adapter slot for screens that update the list from outside.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/sf_fragment_common_listing_video (the favourite videos tab, type 1): the video
 * list under pull-to-refresh, the loader, the empty state, and the list's adapter.
 */
public class SfFragmentCommonListingVideoBinding extends StaticLayoutBinding {
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView recyclerView;
  public final ProgressBar loader;
  public final RelativeLayout rLayoutNodataAvailable;
  public final TextView noresultstextviewText;
  /**
   * This class never attaches the field to recyclerView. Assigning it does not change what the
   * list shows, so the caller also sets it on the list.
   */
  public RecyclerView.Adapter<?> adapter;

  /**
   * No layout manager is set here, unlike the content listing binding.
   */
  public SfFragmentCommonListingVideoBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    loader = root.findViewById(R.id.loader);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }
}
