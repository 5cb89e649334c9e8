/*
 * Gives the loading row's layout a typed handle on its progress bar, found once by id when the
 * binding is built over the already inflated root view.
 */
package yp;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import app.binding.StaticLayoutBinding;

import com.simpplr.cb.envestnet.R;

/** Binding of the type-2 lists' loading row (layout/item_progress_bar). */
public class ItemProgressBarBinding extends StaticLayoutBinding {
  public final ProgressBar progressBar;

  public ItemProgressBarBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    progressBar = root.findViewById(R.id.progress_bar);
  }
}
