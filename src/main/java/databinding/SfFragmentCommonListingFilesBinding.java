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
 * Binding of layout/sf_fragment_common_listing_files (the favourite files tab, type 1): the file
 * list under pull-to-refresh, the loader and the empty state with its message.
 */
public class SfFragmentCommonListingFilesBinding extends StaticLayoutBinding {
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView recyclerView;
  public final ProgressBar loader;
  public final RelativeLayout rLayoutNodataAvailable;
  public final TextView noresultstextviewText;
  /** The list's adapter, for screens that redraw it from outside. */
  public RecyclerView.Adapter<?> adapter;

  public SfFragmentCommonListingFilesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    loader = root.findViewById(R.id.loader);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }
}
