package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/**
 * Binding of layout/manage_award_parent_layout: a recognition dashboard section with its title, its item count,
 * "view all" and the list of its first items.
 */
public class ManageAwardParentLayoutBinding extends StaticLayoutBinding {
  public final View clBorderAbove;
  public final TextView tvTitle;
  public final TextView tvCount;
  public final TextView tvViewAll;
  public final ImageView ivViewAll;
  public final RecyclerView recyclerView;

  public ManageAwardParentLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    clBorderAbove = root.findViewById(R.id.clBorderAbove);
    tvTitle = root.findViewById(R.id.tvTitle);
    tvCount = root.findViewById(R.id.tvCount);
    tvViewAll = root.findViewById(R.id.tvViewAll);
    ivViewAll = root.findViewById(R.id.ivViewAll);
    recyclerView = root.findViewById(R.id.recyclerView);
  }

  /** Shows the section's item count beside its title. */
  public void setCount(int count) {
    tvCount.setText("(" + count + ")");
  }
}
