package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.simpplr.cb.envestnet.R;

import app.binding.StaticLayoutBinding;

/** Binding of the maintenance screen: the message that tells why the app is closed. */
public abstract class MaintenanceBinding extends StaticLayoutBinding {
  public final TextView messageText;

  protected MaintenanceBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    messageText = root.findViewById(R.id.messageText);
  }
}
