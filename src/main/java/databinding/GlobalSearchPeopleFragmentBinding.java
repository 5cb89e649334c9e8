package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/global_search_people_fragment: the result list and its no-data panel. */
public class GlobalSearchPeopleFragmentBinding extends StaticLayoutBinding {
  public final PullRefreshLayout refreshLayout;
  public final RecyclerView rvSearchResult;
  public final View rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;

  public GlobalSearchPeopleFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    rvSearchResult = root.findViewById(R.id.rvSearchResult);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }
}
