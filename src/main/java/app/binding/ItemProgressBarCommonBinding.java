package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

/** Binding of layout/item_progress_bar_common: the views that ItemProgressBarCommonBinding names, found by id. */
public class ItemProgressBarCommonBinding extends databinding.ItemProgressBarCommonBinding {
  public ItemProgressBarCommonBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        (ProgressBar) root.findViewById(R.id.progressBar));
  }
}
