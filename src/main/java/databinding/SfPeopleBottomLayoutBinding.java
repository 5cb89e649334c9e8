package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_people_bottom_layout: the title and close of a people sheet and its list. */
public class SfPeopleBottomLayoutBinding extends StaticLayoutBinding {
  public final TextView tvTitle;
  public final ImageView ivClose;
  public final View scrollContainer;
  public final RecyclerView rvPeople;
  /** The list's container, shown once the people have loaded. */
  public final View group;
  /** The placeholder shown while the people load. */
  public final View sfSkeletonPeople;

  public SfPeopleBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    tvTitle = root.findViewById(R.id.tvTitle);
    ivClose = root.findViewById(R.id.ivClose);
    scrollContainer = root.findViewById(R.id.scrollContainer);
    rvPeople = root.findViewById(R.id.rvPeople);
    group = scrollContainer;
    sfSkeletonPeople = root.findViewById(R.id.sfSkeletonPeople);
    // The list is vertical; the sheet reads its orientation for the dividers.
    rvPeople.setLayoutManager(new LinearLayoutManager(root.getContext()));
  }

  public static SfPeopleBottomLayoutBinding inflate(LayoutInflater inflater) {
    return new SfPeopleBottomLayoutBinding(null, inflater.inflate(R.layout.sf_people_bottom_layout, null, false));
  }
}
