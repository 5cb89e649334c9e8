/*
 * Looks up the picker's title, action, refresh layout and two lists once, and wraps the included
 * search bar in SearchLayout so its four views are found inside that include only. inflate builds
 * the binding from a fresh layout; the view model is stored for readers and drives no views here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.StaticLayoutBinding;
import app.dorlaza.viewmodel.CompanyValueViewModel;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

/** Binding of fragment_company_value: the company value picker with its search bar and two lists. */
public class FragmentCompanyValueBinding extends StaticLayoutBinding {
  public final TextView titleText;
  public final TextView actionText;
  public final SearchLayout searchLayout;
  public final PullRefreshLayout refreshLayout;
  public final RecyclerView listView;
  public final RecyclerView secondListView;
  private CompanyValueViewModel viewModel;

  /** Views of the included search bar. */
  public static class SearchLayout {
    public final EditText searchEditText;
    public final ImageView searchIcon;
    public final ImageView clearSearch;
    public final TextView cancelAction;

    /**
     * root must be the non-null include; a missing searchLayout id makes these lookups throw
     * NullPointerException.
     */
    SearchLayout(View root) {
      searchEditText = root.findViewById(R.id.searchEditText);
      searchIcon = root.findViewById(R.id.searchIcon);
      clearSearch = root.findViewById(R.id.clearSearch);
      cancelAction = root.findViewById(R.id.cancelAction);
    }
  }

  public FragmentCompanyValueBinding(Object component, View root) {
    super((DataBindingComponent) component, root);
    titleText = root.findViewById(R.id.titleText);
    actionText = root.findViewById(R.id.actionText);
    searchLayout = new SearchLayout(root.findViewById(R.id.searchLayout));
    refreshLayout = root.findViewById(R.id.refreshLayout);
    listView = root.findViewById(R.id.listView);
    secondListView = root.findViewById(R.id.secondListView);
  }

  public static FragmentCompanyValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the new layout as the binding root, where LayoutInflater
    // would return the parent; parent still supplies layout params and is added to only when
    // asked, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_company_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentCompanyValueBinding(DataBindingUtil.getDefaultComponent(), root);
  }

  public CompanyValueViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(CompanyValueViewModel viewModel) {
    // Stores only; the lists and texts are not refreshed from it.
    this.viewModel = viewModel;
  }
}
