package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/empty_view: the views that EmptyViewBinding names, found by id. */
public class EmptyViewBinding extends databinding.EmptyViewBinding {
  public EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (LinearLayout) root.findViewById(R.id.emptyView));
  }
}
