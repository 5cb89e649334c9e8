/*
 * Exposes the links screen's refresh layout and list as final fields, found once by id in the
 * constructor. The static inflate builds the view tree and then the binding, always with a null
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;
import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of layout/sf_links_fragment, which binds no variables. */
public class SfLinksFragmentBinding extends StaticLayoutBinding {
  public final PullRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;

  public SfLinksFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Both lookups search the whole root tree, and a field is null if its id is absent from the
    // layout.
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  public static SfLinksFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach flag goes straight to LayoutInflater, and the result of inflate becomes the
    // binding's root.
    return new SfLinksFragmentBinding(null, inflater.inflate(R.layout.sf_links_fragment, parent, attachToParent));
  }
}
