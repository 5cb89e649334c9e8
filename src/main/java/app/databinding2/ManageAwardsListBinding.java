/*
 * Wraps the manage-awards list layout and exposes its RecyclerView for the caller to fill. inflate
 * builds the view from manage_awards_list and wraps it with no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/manage_awards_list: the dashboard's row of awards the user manages. */
public class ManageAwardsListBinding extends StaticLayoutBinding {
  public final RecyclerView list;

  public ManageAwardsListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Looked up once by id; if the layout has no R.id.list view, the field stays null.
    list = root.findViewById(R.id.list);
  }

  public static ManageAwardsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ManageAwardsListBinding(null, inflater.inflate(R.layout.manage_awards_list, parent, attachToParent));
  }
}
