/*
 * Abstract base that finds the sheet's close button, list container and two text views by id once,
 * after StaticLayoutBinding receives the component and root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of the department sheet: a title, a message and the list that the caller fills. */
public abstract class DepartmentBottomSheetBinding extends StaticLayoutBinding {
  public final ImageView closeButton;

  public final LinearLayout listContainer;

  public final TextView messageView;

  public final TextView titleView;

  protected DepartmentBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    closeButton = root.findViewById(R.id.closeButton);
    // The container is a LinearLayout, so rows added to it stack in its orientation.
    listContainer = root.findViewById(R.id.listContainer);
    messageView = root.findViewById(R.id.messageView);
    titleView = root.findViewById(R.id.titleView);
  }
}
