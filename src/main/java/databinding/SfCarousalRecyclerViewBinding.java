/*
 * Looks up the carousel's container, list, two arrow images and divider once, in the constructor,
 * and keeps them as public final fields for the screen that drives the carousel; no data is bound
 * here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StaticLayoutBinding;
import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_carousal_recycler_view, which binds no variables: the carousel list, its arrows and divider. */
public class SfCarousalRecyclerViewBinding extends StaticLayoutBinding {
  public final LinearLayout carousalLayout;
  public final RecyclerView recyclerViewCarousal;
  public final ImageView arrowLeft;
  public final ImageView arrowRight;
  public final View divider;

  public SfCarousalRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    carousalLayout = root.findViewById(R.id.carousalLayout);
    // Field names differ from ids here: recyclerViewCarousal reads R.id.recyclerView, and the
    // arrows read leftArrow and rightArrow.
    recyclerViewCarousal = root.findViewById(R.id.recyclerView);
    arrowLeft = root.findViewById(R.id.leftArrow);
    arrowRight = root.findViewById(R.id.rightArrow);
    divider = root.findViewById(R.id.divider);
  }
}
