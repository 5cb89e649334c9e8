package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/sf_empty_view: the views that SfEmptyViewBinding names, found by id. */
public class SfEmptyViewBinding extends sfdatabinding.SfEmptyViewBinding {
  public SfEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (LinearLayout) root.findViewById(R.id.emptyView));
  }
}
