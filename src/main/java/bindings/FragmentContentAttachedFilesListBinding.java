package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/fragment_content_attached_files_list; it binds no variables. */
public class FragmentContentAttachedFilesListBinding extends StaticLayoutBinding {
  public final PullRefreshLayout swipeRefreshLayout;
  public final RecyclerView filesRecyclerView;
  /** The refresh layout again, under the name the refresh listener reads. */
  public final PullRefreshLayout swipeRefresh;

  public FragmentContentAttachedFilesListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    filesRecyclerView = root.findViewById(R.id.filesRecyclerView);
    swipeRefresh = swipeRefreshLayout;
  }
}
