package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of the list's loading row (layout/sf_item_progress_bar); it binds no variables. */
public class ProgressBarItemBinding extends StaticLayoutBinding {
  public final ProgressBar progressBar;

  public ProgressBarItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    progressBar = root.findViewById(R.id.progress_bar);
  }
}
