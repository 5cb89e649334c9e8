/*
 * Looks up the people search screen's views by id: the list under pull-to-refresh and the no-data
 * panel with its two texts. It keeps no state and binds no data, so callers fill the list and
 * toggle the panel themselves.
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

/** Binding of layout/global_search_people_fragment, which binds no variables. */
public class GlobalSearchPeopleFragmentBinding extends StaticLayoutBinding {
  public final PullRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final View rLayoutNodataAvailable;
  public final TextView noresultstextview;
  public final TextView noresultstextviewText;

  public GlobalSearchPeopleFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    rLayoutNodataAvailable = root.findViewById(R.id.rLayoutNodataAvailable);
    noresultstextview = root.findViewById(R.id.noresultstextview);
    noresultstextviewText = root.findViewById(R.id.noresultstextviewText);
  }

  /**
   * The inflater attaches the view itself and the binding gets a null component; with
   * attachToParent true, LayoutInflater returns parent, so the lookups then search the whole
   * parent.
   */
  public static GlobalSearchPeopleFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new GlobalSearchPeopleFragmentBinding(null, inflater.inflate(R.layout.global_search_people_fragment, parent, attachToParent));
  }
}
